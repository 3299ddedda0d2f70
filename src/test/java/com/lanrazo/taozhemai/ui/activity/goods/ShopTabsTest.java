package com.lanrazo.taozhemai.ui.activity.goods;

import static com.lanrazo.taozhemai.ui.activity.goods.ShopTesting.click;
import static com.lanrazo.taozhemai.ui.activity.goods.ShopTesting.rowOf;
import static com.lanrazo.taozhemai.ui.activity.goods.ShopTesting.waitFor;
import static com.lanrazo.taozhemai.ui.activity.goods.ShopTesting.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.goods.GoodsBaseBean;
import com.lanrazo.taozhemai.ui.fragment.ClassificationFragment;
import com.lanrazo.taozhemai.ui.fragment.GoodsMenuFragment;
import com.lanrazo.taozhemai.ui.fragment.HomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The home tab (banners, categories, promoted and all goods) and the category tab, as the main screen hosts them. */
@RunWith(RobolectricTestRunner.class)
public class ShopTabsTest {

    @Rule
    public StandInServer server = new StandInServer();

    /**
     * The app theme is applied before the fragment's views inflate, and commitNow attaches it at
     * once so the test can wait on its fields straight away.
     */
    private static AppCompatActivity host(Fragment tab) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return activity;
    }

    @Test
    public void homeTabShowsTheCatalogueAndOpensACategory() {
        HomeFragment home = new HomeFragment();
        AppCompatActivity main = host(home);
        // Two banners, three categories, three promoted goods and five goods in all.
        waitFor(() -> home.bannerUrls.size() == 2 && home.goodsCats.size() == 3 && home.recommendGoods.size() == 3 && home.goodsList.size() == 5);
        assertEquals("banner/spring-tea.png", home.bannerUrls.get(0));
        // Snacks opens the listing for category id 2.
        click(rowOf(withText(home.goodsTypeRecycler, "Snacks")));
        Intent category = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(2, category.getIntExtra("id", 0));
        // More promoted opens the listing with type 1, the promotion mode GoodsTest uses.
        click(home.moreRecommend);
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void categoryTabPagesTheGoodsOfEachCategory() {
        ClassificationFragment categories = new ClassificationFragment();
        AppCompatActivity main = host(categories);
        // One page fragment per category, three in all, each loading its own goods.
        waitFor(() -> categories.fragments.size() == 3);
        GoodsMenuFragment tea = (GoodsMenuFragment) categories.fragments.get(0);
        waitFor(() -> tea.goodsList.size() == 2);
        // Tapping a category in the side menu moves the pager to it, index 1 for Snacks.
        click(rowOf(withText(categories.rvGoodsMenu, "Snacks")));
        assertEquals(1, categories.vpClassification.getCurrentItem());
        GoodsMenuFragment snacks = (GoodsMenuFragment) categories.fragments.get(1);
        waitFor(() -> snacks.goodsList.size() == 2);
        click(rowOf(withText(snacks.rvGoods, "Dried mango")));
        Intent detail = shadowOf(main).getNextStartedActivity();
        // Dried mango reaches the detail as its bean, id 4.
        assertEquals(4, ((GoodsBaseBean) detail.getSerializableExtra("data")).getId());
    }
}
