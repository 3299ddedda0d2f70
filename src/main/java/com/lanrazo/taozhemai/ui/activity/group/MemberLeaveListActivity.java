/*
 * Shows a group's former members on two swipeable tabs, one for each kind of departure. initView
 * inflates the layout and reads the group id from the intent. initData creates the title and
 * fragment lists and then calls setupTabs. setupTabs fills both lists in matching order, hands the
 * fragments to the view pager and links the tab bar to that pager.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.lf.tempcore.tempModule.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.ui.fragment.group.MemberLeaveListFragment;

import base.BaseActivity;

import adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MemberLeaveListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.tab_layout)
    public SlidingTabLayout tabLayout;

    @BindView(R.id.viewPager)
    public TempSideSlipViewPager viewPager;

    /**
     * Taken from the "group_id" extra; it stays null if the extra is absent, and setupTabs passes
     * it to both fragments.
     */
    public String groupId;

    public List<String> titles;

    public List<Fragment> fragments;

    @OnClick({R.id.ll_back})
    public void OnViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.ll_back) {
            finish();
        }
    }

    @Override
    public void initData() {
        // The lists are created only when null, and setupTabs appends to them.
        if (null == titles) {
            titles = new ArrayList<>();
        }

        if (null == fragments) {
            fragments = new ArrayList<>();
        }

        setupTabs();
    }

    @Override
    public void initTitle() {
        tv_title.setText(getString(R.string.out_group_member_1));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.a_inactive_members);
        groupId = getIntent().getStringExtra("group_id");
    }

    @Override
    public void initListener() {

    }

    /**
     * setup top tabs
     */
    public final void setupTabs(){
        // Titles and fragments are added in the same order, so titles.get(i) labels
        // fragments.get(i).
        titles.add(getString(R.string.exit_group));
        titles.add(getString(R.string.kick_out_group));

        // The same fragment type is used for both tabs, and only the code differs: 2 goes with the
        // exit_group tab and 0 with the kick_out_group tab.
        MemberLeaveListFragment leaveListFragment = MemberLeaveListFragment.getMemberLeaveListFragment(groupId, 2);
        MemberLeaveListFragment kickOutFragment = MemberLeaveListFragment.getMemberLeaveListFragment(groupId, 0);

        fragments.add(leaveListFragment);
        fragments.add(kickOutFragment);

        // The adapter is not stored; the view pager is passed to its constructor, and the tab bar
        // below reads its pages from that same pager.
        new TabPagerAdapter(getSupportFragmentManager(), viewPager, fragments);

        // This runs after the pager has its fragments, so the tab bar can pair each title with a
        // page.
        tabLayout.setViewPager(viewPager, titles);
    }
}
