/*
 * Drives BaseActivity and BaseFragment through Robolectric with subclasses that record each hook
 * call. It checks the order in which the base classes call the hooks, the toolbar they set up, the
 * activity's entry in AppContextHolder, the double-tap guard and the loading-dialog helpers. Each
 * test builds its own activity, so the recorded calls always start empty.
 */
package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanrazo.taozhemai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppContextHolder.class)
public class BaseActivityTest {

    /**
     * Records each hook's name in calls. initLayout sets the toolbar layout so that initTitle can
     * find the title view, and titleSeen keeps what initTitle found.
     */
    public static class HookedActivity extends BaseActivity {
        final List<String> calls = new ArrayList<>();
        View titleSeen;

        @Override public void initLayout(Bundle savedInstanceState) { calls.add("layout"); setContentView(R.layout.toolbar); }
        @Override public void initTitle() { calls.add("title"); titleSeen = findViewById(R.id.toolbar_title); }
        @Override public void initListener() { calls.add("listener"); }
        @Override public void initPresenter() { calls.add("presenter"); }
        @Override public void initView() { calls.add("view"); }
        @Override public void initData() { calls.add("data"); }
        @Override public void initToolbar() { calls.add("toolbar"); }
    }

    /**
     * Records the fragment hooks; createContentView returns an empty FrameLayout so the base
     * fragment has a view to attach.
     */
    public static class HookedFragment extends BaseFragment {
        final List<String> calls = new ArrayList<>();

        @Override public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { calls.add("view hook"); return new FrameLayout(inflater.getContext()); }
        @Override public void initData() { calls.add("data"); }
        @Override public void initView() { calls.add("view"); }
        @Override public void initPresenter() { calls.add("presenter"); }
    }

    @Test
    public void onCreateRunsTheHooksInOrderAndSetsUpTheToolbar() {
        // setup() runs create, start and resume, so every hook that onCreate calls has fired
        // before the assertions.
        HookedActivity a = Robolectric.buildActivity(HookedActivity.class).setup().get();
        // Layout first (so the title hook finds views), presenter before the listeners that may
        // create it, views and data last; the toolbar hook after all of them.
        assertEquals(Arrays.asList("layout", "title", "presenter", "listener", "view", "data", "toolbar"), a.calls);
        assertNotNull(a.titleSeen);
        // A non-null support action bar shows the base class installed the toolbar as the action
        // bar; the title view then holds the app name.
        assertNotNull(a.getSupportActionBar());
        assertEquals(a.getString(R.string.app_name), ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        // Creating the activity registers it in AppContextHolder's activity list.
        assertTrue(AppContextHolder.getInstance().getmList().contains(a));
    }

    @Test
    public void fragmentUsesItsViewHookThenPresenterViewsData() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HookedFragment f = new HookedFragment();
        // commitNow attaches the fragment synchronously, so its view and hooks exist before the
        // asserts; android.R.id.content is the host's root container.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        assertNotNull(f.getView());
        assertEquals(Arrays.asList("view hook", "presenter", "view", "data"), f.calls);
    }

    @Test
    public void secondTapWithinHalfASecondIsSwallowed() throws InterruptedException {
        HookedActivity a = Robolectric.buildActivity(HookedActivity.class).setup().get();
        // The first call passes and starts the half-second window. The call 100 ms later falls
        // inside the window and is swallowed. The call 550 ms after that is past the window and
        // passes again.
        assertFalse(a.isFastDoubleClick());
        // The guard reads the wall clock.
        Thread.sleep(100);
        assertTrue(a.isFastDoubleClick());
        Thread.sleep(550);
        assertFalse(a.isFastDoubleClick());
    }

    @Test
    public void progressHelpersShowAndCloseOneLoadingDialogWithTheirText() {
        HookedActivity a = Robolectric.buildActivity(HookedActivity.class).setup().get();
        // The dialog shows the given text in id_tv_loadingmsg, and dismissProgress must close that
        // same dialog.
        a.showProgress(false, "Paying");
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("Paying", ((TextView) d.findViewById(R.id.id_tv_loadingmsg)).getText().toString());
        a.dismissProgress();
        assertFalse(d.isShowing());
        // A later call shows its own text, not the first dialog's.
        a.showLoading(false);
        Dialog d2 = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.loading), ((TextView) d2.findViewById(R.id.id_tv_loadingmsg)).getText().toString());
        a.hideLoading();
        assertFalse(d2.isShowing());
    }
}
