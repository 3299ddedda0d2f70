package com.lanrazo.taozhemai.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.ui.fragment.ChatFragment;
import com.lanrazo.taozhemai.ui.fragment.ClassificationFragment;
import com.lanrazo.taozhemai.ui.fragment.HomeFragment;
import com.lanrazo.taozhemai.ui.fragment.MineFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import session.UserPreferences;

/** S4: the main screen's bottom tabs home, category, chats and mine, each showing its fragment. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public StandInServer server = new StandInServer();

    @Test
    public void showsFourTabsAndEachTabShowsItsFragment() {
        // the main screen opens after consent, which sets up the local store
        JuApplication.getInstance().setRealm();
        UserPreferences.saveIsFirst(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup tabs = activity.findViewById(R.id.tl_main);
        String[] titles = {"Home", "Category", "Chats", "Mine"};
        Class<?>[] pages = {HomeFragment.class, ClassificationFragment.class, ChatFragment.class, MineFragment.class};
        int[] views = {R.id.rv_goods, R.id.vp_classification, R.id.rv_chatList, R.id.tv_nickName};
        assertEquals(4, tabs.getChildCount());
        for (int i = 3; i >= 0; i--) {
            ViewGroup tab = (ViewGroup) tabs.getChildAt(i);
            assertEquals(titles[i], ((TextView) tab.getChildAt(1)).getText().toString());
            tab.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = activity.tabSwitcher.getCurrentFragment();
            assertEquals(pages[i], shown.getClass());
            for (Fragment f : activity.tabSwitcher.fragments) {
                assertEquals(f == shown, f.isVisible());
            }
            assertNotNull(shown.requireView().findViewById(views[i]));
        }
        assertFalse(activity.isFinishing());
        assertTrue(activity.tabSwitcher.getCurrentFragment() instanceof HomeFragment);
        // the home answers that come before its list header is laid out show once it is
        HomeFragment home = (HomeFragment) activity.tabSwitcher.getCurrentFragment();
        assertEquals(3, home.recommendAdapter.getCount());
        assertEquals(3, home.goodsTypeAdapter.getCount());
    }
}
