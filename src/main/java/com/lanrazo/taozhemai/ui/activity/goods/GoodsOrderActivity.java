/*
 * Shows the user's orders in five swipeable tabs, each page an OrderFragment told which list to
 * show by an "id" argument. initLayout sets the layout and reads the starting tab from the "type"
 * extra, defaulting to 0. initData builds the titles and fragments in the same order, so tab i
 * shows the fragment with id i. It then ties the tab strip to the pager and selects the starting
 * tab, and the back row closes the screen.
 */
package com.lanrazo.taozhemai.ui.activity.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.lf.tempcore.tempModule.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.ui.fragment.goods.OrderFragment;

import base.BaseActivity;
import adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GoodsOrderActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tab_layout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.vp_list)
    public TempSideSlipViewPager vpList;
    /**
     * Tab index to open first; initData passes it to setCurrentTab with no range check, so callers
     * are expected to send 0 to 4.
     */
    public int orderType;

    @OnClick(R.id.ll_back)
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void initData() {

        List<String> titles = new LinkedList<>();
        List<Fragment> fragments = new ArrayList<>();

        // Title order here must match the fragment ids below: all 0, paid 1, shipped 2, completed
        // 3, refunded 4.
        titles.add(getString(R.string.all));
        titles.add(getString(R.string.paid));
        titles.add(getString(R.string.shipped));
        titles.add(getString(R.string.completed));
        titles.add(getString(R.string.refunded));

        Fragment fragments1 = new OrderFragment();
        Bundle arguments = new Bundle();
        // Each page gets its own Bundle, so setting one page's id leaves the others unchanged.
        arguments.putInt("id",0);
        fragments1.setArguments(arguments);

        Fragment fragments2 = new OrderFragment();
        Bundle arguments2 = new Bundle();
        arguments2.putInt("id",1);
        fragments2.setArguments(arguments2);
        Fragment fragments3 = new OrderFragment();
        Bundle arguments3 = new Bundle();
        arguments3.putInt("id",2);
        fragments3.setArguments(arguments3);
        Fragment fragments4 = new OrderFragment();
        Bundle arguments4 = new Bundle();
        arguments4.putInt("id",3);
        fragments4.setArguments(arguments4);
        Fragment fragments5 = new OrderFragment();
        Bundle arguments5 = new Bundle();
        arguments5.putInt("id",4);
        fragments5.setArguments(arguments5);

        fragments.add(fragments1);
        fragments.add(fragments2);
        fragments.add(fragments3);
        fragments.add(fragments4);
        fragments.add(fragments5);

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), vpList, fragments);
        tabLayout.setViewPager(vpList,titles);
        // With five pages and a limit of 3, only the page four steps away (first against last)
        // is not made ahead; once made, TabPagerAdapter keeps it.
        vpList.setOffscreenPageLimit(3);
        // For example, a "type" extra of 2 opens the third tab, titled shipped, whose fragment has
        // id 2.
        tabLayout.setCurrentTab(orderType);

    }

    @Override
    public void initTitle() {
        tv_title.setText(getString(R.string.my_order));
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.a_goods_order);
        orderType = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initCallback() {

    }

}
