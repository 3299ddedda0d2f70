package com.lanrazo.taozhemai.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.ui.fragment.ChatFragment;
import com.lanrazo.taozhemai.ui.fragment.ClassificationFragment;
import com.lanrazo.taozhemai.ui.fragment.HomeFragment;
import com.lanrazo.taozhemai.ui.fragment.MineFragment;
import com.lanrazo.taozhemai.ui.fragment.ShoppingFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import session.UserPreferences;
import utils.ScreenUtils;

/** The main screen's bottom tabs home, category, chats, cart and mine, each showing its fragment. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public StandInServer server = new StandInServer();

    @Test
    public void showsFiveTabsAndEachTabShowsItsFragment() {
        MainActivity activity = start();

        // tl_main holds one child per tab, and each tab's second child is its title TextView.
        ViewGroup tabs = activity.findViewById(R.id.tl_main);
        String[] titles = {"Home", "Category", "Chats", "Cart", "Mine"};
        Class<?>[] pages = {HomeFragment.class, ClassificationFragment.class, ChatFragment.class,
                ShoppingFragment.class, MineFragment.class};
        // One view id per tab index, taken from that fragment's own layout, proves that the
        // fragment's view was really created and not only selected.
        int[] views = {R.id.rv_goods, R.id.vp_classification, R.id.rv_chatList, R.id.save_non_transition_alpha, R.id.tv_nickName};
        assertEquals(5, tabs.getChildCount());
        // Walks from the last tab down to the first, so each click switches away from the previous
        // tab and the loop ends on Home, which the checks after it rely on.
        for (int i = 4; i >= 0; i--) {
            ViewGroup tab = (ViewGroup) tabs.getChildAt(i);
            assertEquals(titles[i], ((TextView) tab.getChildAt(1)).getText().toString());
            tab.performClick();
            // Drains the main looper so the switch queued by the click has run before the current
            // fragment is read.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = activity.tabSwitcher.getCurrentFragment();
            assertEquals(pages[i], shown.getClass());
            // Every fragment the switcher holds must be visible exactly when it is the current
            // one.
            for (Fragment f : activity.tabSwitcher.fragments) {
                assertEquals(f == shown, f.isVisible());
            }
            assertNotNull(shown.requireView().findViewById(views[i]));
        }
        assertFalse(activity.isFinishing());
        assertTrue(activity.tabSwitcher.getCurrentFragment() instanceof HomeFragment);
        // the home answers that come before its list header is laid out show once it is
        HomeFragment home = (HomeFragment) activity.tabSwitcher.getCurrentFragment();
        // Both home adapters must hold their three entries from the answers by now, even though
        // the answers came before the header was laid out.
        assertEquals(3, home.recommendAdapter.getCount());
        assertEquals(3, home.goodsTypeAdapter.getCount());
    }

    /** The cart tab as its fragment has it: a title under the status bar over a one-column list. */
    @Test
    public void cartTabShowsItsTitleBelowTheStatusBarOverAList() {
        MainActivity activity = start();
        ((ViewGroup) activity.findViewById(R.id.tl_main)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShoppingFragment cart = (ShoppingFragment) activity.tabSwitcher.getCurrentFragment();
        assertEquals("Shopping cart", cart.tvTitle.getText().toString());
        // The title sits below the status bar through a top margin equal to the status bar height.
        assertEquals(ScreenUtils.getStatusBarHeight(activity),
                ((ConstraintLayout.LayoutParams) cart.tvTitle.getLayoutParams()).topMargin);
        // rvShopping is a container whose first child is the actual RecyclerView, so the list is
        // reached through getChildAt(0).
        RecyclerView list = (RecyclerView) cart.rvShopping.getChildAt(0);
        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) list.getLayoutManager();
        // One span in vertical orientation makes the staggered grid a single-column list.
        assertEquals(1, manager.getSpanCount());
        assertEquals(StaggeredGridLayoutManager.VERTICAL, manager.getOrientation());
        // Tapping buy now and draining the looper must leave the cart fragment visible.
        cart.requireView().findViewById(R.id.btn_buyNow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cart.isVisible());
    }

    private static MainActivity start() {
        // the main screen opens after consent, which sets up the local store
        JuApplication.getInstance().setRealm();
        UserPreferences.saveIsFirst(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work still queued on the main looper after setup before the screen is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
