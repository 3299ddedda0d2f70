/*
 * Shows red packet records in two swipeable tabs, one for received packets and one for sent
 * packets. Each tab is a fragment built for the packetType read from the Intent's type extra,
 * which is 0 when absent. createView reads the extra, and initView builds the title and fragment
 * lists in matching order and hands them to a TabPagerAdapter for the pager, which the tab layout
 * then follows. The back icon finishes the activity.
 */
package com.lanrazo.taozhemai.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.lf.tempcore.tempModule.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.ui.fragment.wallet.RedPacketGetFragment;
import com.lanrazo.taozhemai.ui.fragment.wallet.RedPacketSendFragment;

import base.BaseActivity;

import adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RedPacketRecordActivity extends BaseActivity {
    @BindView(R.id.tab_record)
    public SlidingTabLayout tabRecord;
    @BindView(R.id.viewPager_record)
    public TempSideSlipViewPager vpRecord;
    /**
     * Passed unchanged to both fragments. It is set in createView, so initView must run after it.
     */
    public int packetType;
    public String title = "";

    @OnClick({R.id.iv_back})
    public void OnViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        List<String> mTitles = new ArrayList<>();
        mTitles.add("我收到的");
        mTitles.add("我发出的");
        List<Fragment> mFragments = new ArrayList<>();
        // The received fragment is index 0 and the sent fragment is index 1, matching the order of
        // mTitles. Both lists must keep the same order.
        Fragment fragmentGet = RedPacketGetFragment.getRedPacketGetFragment(packetType);
        Fragment fragmentSend = RedPacketSendFragment.getRedPacketSendFragment(packetType);
        mFragments.add(fragmentGet);
        mFragments.add(fragmentSend);
        // The adapter is not stored. Only the pager passed to it is used afterwards, by the tab
        // layout.
        new TabPagerAdapter(getSupportFragmentManager(), vpRecord, mFragments, mTitles);
        tabRecord.setViewPager(vpRecord, mTitles);
    }

    @Override
    public void createView(Bundle savedInstanceState) {
        setContentView(R.layout.a_red_packet_record);
        packetType = getIntent().getIntExtra("type", 0);

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        // Runs the base status bar setup first, then recolours statusBarConfig with bg_color and
        // applies it with init.
        statusBarConfig.barColor(R.color.bg_color).init();
    }
}
