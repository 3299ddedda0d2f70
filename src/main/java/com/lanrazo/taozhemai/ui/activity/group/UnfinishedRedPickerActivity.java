/*
 * Shows the unfinished red packet list for one group. groupId from the launching intent goes into
 * a single UnfinishedRedPacketFragment, which is paged through the same TabPagerAdapter used by
 * SearchGroupChatActivity. With only one page, the tab strip is hidden after being linked to the
 * pager.
 */
package com.lanrazo.taozhemai.ui.activity.group;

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
import com.lanrazo.taozhemai.ui.fragment.chat.UnfinishedRedPacketFragment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import adapter.TabPagerAdapter;
import base.BaseActivity;

public class UnfinishedRedPickerActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tab_layout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.vp_list)
    public TempSideSlipViewPager vpList;

    public String groupId;
    
    
    /**
     * Only the back button is bound to this method, so the id check passes for every bound click.
     */
    @OnClick({R.id.ll_back})
    public void OnViewClicked(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }
    
    @Override
    public void initView() {
        tv_title.setText(getString(R.string.unfinished_red_packet));
    }

    @Override
    public void initData() {

        // Titles and fragments must stay the same length and order. Each holds one entry here.
        List<String> titles = new LinkedList<>();
        List<Fragment> fragments = new ArrayList<>();

        titles.add(getString(R.string.ali));

        UnfinishedRedPacketFragment aliUnfinishRedPacketFragment = UnfinishedRedPacketFragment.getUnfinishedRedPacketFragment(groupId, 2);

        fragments.add(aliUnfinishRedPacketFragment);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        new TabPagerAdapter(supportFragmentManager, vpList, fragments);
        tabLayout.setViewPager(vpList, titles);
        // The strip is hidden because a single tab has nothing to switch between. It stays linked
        // to the pager.
        tabLayout.setVisibility(View.GONE);
        vpList.setOffscreenPageLimit(2);
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.a_unfinished_red_packet);
        // A missing extra leaves groupId null, and it is passed to the fragment as is.
        groupId = getIntent().getStringExtra("group_id");
        getIntent().getIntExtra("user_identity", 0);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
