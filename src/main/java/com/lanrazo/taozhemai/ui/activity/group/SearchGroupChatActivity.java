/*
 * Hosts a tabbed search screen for a chat. It reads group_id and is_group from the launching
 * intent, builds one fragment per tab and attaches them to the pager and tab strip. The member tab
 * exists only when is_group is true, so there are three pages for a group and two otherwise.
 * Tapping the search field opens SearchAllChatActivity with the same two extras. The activity
 * stays registered on the default EventBus from content setup until it is destroyed.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lf.tempcore.tempModule.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.ui.fragment.group.GroupChatFragment;
import com.lanrazo.taozhemai.ui.fragment.group.GroupMemberFragment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import adapter.TabPagerAdapter;
import base.BaseActivity;
import org.greenrobot.eventbus.EventBus;

public class SearchGroupChatActivity extends BaseActivity {
    @BindView(R.id.tv_search)
    public TextView tvSearch;
    @BindView(R.id.tab_layout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.vp_list)
    public TempSideSlipViewPager vpList;

    public boolean isGroup;
    public String groupId;
    /**
     * Both bound clicks land here, and the view id decides between closing the screen and opening
     * the full search.
     */
    @OnClick({R.id.ll_back, R.id.tv_search})
    public void OnViewClicked(View view){
        if (view.getId() == R.id.ll_back){
            finish();
        }else if (view.getId() == R.id.tv_search){
            Intent intent = new Intent(SearchGroupChatActivity.this, SearchAllChatActivity.class);
            intent.putExtra("group_id", groupId);
            intent.putExtra("is_group", isGroup);
            startActivity(intent);
        }
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.search_chat);
    }

    @Override
    public void initData() {

        // titles and fragments are filled in step, so each title sits at the same index as its
        // page. Adding a tab means adding to both lists in the same order.
        List<String> titles = new LinkedList<>();
        List<Fragment> fragments = new ArrayList<>();

        if (isGroup) {
            titles.add("成员");
            GroupMemberFragment groupMemberFragment = GroupMemberFragment.getGroupMemberFragment(groupId);
            fragments.add(groupMemberFragment);
        }

        titles.add("交易");
        titles.add("名片");

        GroupChatFragment groupRedPacketFragment = GroupChatFragment.getGroupChatFragment(1, 3, 6, groupId);
        GroupChatFragment merchantCardFragment = GroupChatFragment.getGroupChatFragment(3, 101, groupId);
        // Both chat tabs get the same group flag the screen was opened with.
        groupRedPacketFragment.isGroup = isGroup;
        merchantCardFragment.isGroup = isGroup;

        fragments.add(groupRedPacketFragment);
        fragments.add(merchantCardFragment);

        FragmentManager supportFragmentManager = getSupportFragmentManager();

        new TabPagerAdapter(supportFragmentManager, vpList, fragments);
        tabLayout.setViewPager(vpList, titles);
        // The limit of 3 is at least the page count in either case.
        vpList.setOffscreenPageLimit(3);

    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.a_search_group_chat);
        // Registering requires at least one @Subscribe method, which onEvent supplies. The
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        groupId = getIntent().getStringExtra("group_id");
        // Missing extras leave groupId null and isGroup false, which yields the two-tab layout.
        isGroup = getIntent().getBooleanExtra("is_group", false);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Point point) {

    }

}
