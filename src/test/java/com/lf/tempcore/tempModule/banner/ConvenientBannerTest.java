/*
 * Drives ConvenientBanner inside a Robolectric activity through UrlCreator, a holder creator that
 * writes each page's string into its view's content description so the test can read which item a
 * page shows. The pager is the banner's first child and the dot row its second. dotRes tells which
 * drawable each dot was made from. The main looper is moved by hand, so layout and the turning
 * timer only advance when the test idles it.
 */
package com.lf.tempcore.tempModule.banner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.lanrazo.taozhemai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

import holder.BannerHolder;
import holder.CBViewHolderCreator;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConvenientBannerTest {

    @Test
    public void pagesFollowTheLatestDataAndTurningWrapsAround() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConvenientBanner<String> banner = new ConvenientBanner<>(activity);
        activity.setContentView(banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        LinearLayout dots = (LinearLayout) banner.getChildAt(1);
        int[] indicator = {R.drawable.banner_dot_gray, R.drawable.banner_dot_white};

        // Three pages, the gray and white dot pair and a 3000 ms turn period; the idle that
        // follows runs the pending work so the pager has its first page view.
        banner.setPages(new UrlCreator(), Arrays.asList("a", "b", "c")).setPageIndicator(indicator).startTurning(3000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("a", pager.getChildAt(0).getContentDescription());
        assertEquals(3, dots.getChildCount());
        // White marks the current page, here page 0, and gray the others.
        assertEquals(R.drawable.banner_dot_white, dotRes(dots, 0));

        // Each 3000 ms of idle turns one page, and the white dot moves with it from dot 0 to dot
        // 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.banner_dot_gray, dotRes(dots, 0));
        assertEquals(R.drawable.banner_dot_white, dotRes(dots, 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(2, pager.getCurrentItem());
        // After page 2 of 3 the next turn goes back to 0 rather than past the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(0, pager.getCurrentItem());

        // A new answer replaces the pages and the dots.
        banner.setPages(new UrlCreator(), Arrays.asList("d", "e")).setPageIndicator(indicator).startTurning(3000);
        // Both counts drop from 3 to 2, so the earlier adapter's pages and dots are not kept
        // beside the new ones.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, dots.getChildCount());
    }

    /**
     * The shadow of a dot's drawable gives the resource id it was created from, which is how gray
     * is told from white.
     */
    private static int dotRes(ViewGroup dots, int index) {
        return shadowOf(((ImageView) dots.getChildAt(index)).getDrawable()).getCreatedFromResId();
    }

    /**
     * A new creator is passed on each setPages call; item_banner is the page layout, and updateUI
     * stores the item as content description.
     */
    private static class UrlCreator implements CBViewHolderCreator {
        @Override
        public BannerHolder<String> createHolder(View itemView) {
            return new BannerHolder<String>(itemView) {
                @Override
                public void initView(View itemView) {
                }

                @Override
                public void updateUI(String url) {
                    itemView.setContentDescription(url);
                }
            };
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_banner;
        }
    }
}
