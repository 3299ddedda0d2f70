/*
 * Exercises the two tab layouts: CommonTabLayout on its own with a listener, and SlidingTabLayout
 * bound to a TempSideSlipViewPager whose TabPagerAdapter sets itself on the pager in its
 * constructor. Clicks go through the tab views that are the layouts' children, while setCurrentTab
 * is the programmatic route. The tests pin which of these reach the listener and which move the
 * pager.
 */
package com.lf.tempcore.tempModule.flycoTabLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lf.tempcore.tempModule.flycoTabLayout.listener.CustomTabEntity;
import com.lf.tempcore.tempModule.flycoTabLayout.listener.OnTabSelectListener;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adapter.TabPagerAdapter;
import bean.TabEntityBean;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TabLayoutTest {

    @Test
    public void commonTabsReportSelectAndReselectButNotProgrammaticMoves() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonTabLayout tabs = new CommonTabLayout(activity);
        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        entities.add(new TabEntityBean("wallet", 0, 0));
        entities.add(new TabEntityBean("records", 0, 0));
        tabs.setTabData(entities);
        final List<String> events = new ArrayList<>();
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override public void onTabSelect(int position) { events.add("select " + position); }
            @Override public void onTabReselect(int position) { events.add("reselect " + position); }
        });
        // The first click on tab 1 is a select; the second click on the same tab is a reselect.
        tabs.getChildAt(1).performClick();
        tabs.getChildAt(1).performClick();
        // setCurrentTab moves to 0 with no callback, so the click on tab 0 that follows finds it
        // already current and reports a reselect, not a select.
        tabs.setCurrentTab(0);
        tabs.getChildAt(0).performClick();
        assertEquals(Arrays.asList("select 1", "reselect 1", "reselect 0"), events);
    }

    @Test
    public void slidingTabsTurnThePagerTheAdapterWiresItself() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        SlidingTabLayout tabs = new SlidingTabLayout(activity);
        TempSideSlipViewPager pager = new TempSideSlipViewPager(activity);
        pager.setId(View.generateViewId());
        root.addView(tabs);
        root.addView(pager);
        activity.setContentView(root);
        List<Fragment> fragments = Arrays.asList(new Fragment(), new Fragment(), new Fragment());
        // The adapter is handed the pager and sets itself as its adapter, which assertSame checks;
        // no setAdapter call is made here.
        TabPagerAdapter adapter = new TabPagerAdapter(activity.getSupportFragmentManager(), pager, fragments);
        assertSame(adapter, pager.getAdapter());
        // Titles a, b and c, one for each of the three fragments.
        tabs.setViewPager(pager, Arrays.asList("a", "b", "c"));
        // Swiping is turned off, yet the tab click and setCurrentTab below still move the pager.
        pager.setPagingEnabled(false);

        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        // The tab strip is the layout's first child; clicking its third tab moves the pager to
        // item 2 once the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        // setCurrentTab moves the pager at once, with no idle needed before the check.
        tabs.setCurrentTab(1);
        assertEquals(1, pager.getCurrentItem());
    }
}
