/*
 * Holds two tabs over a swipeable pager of red packet records. The first tab is a
 * RedPacketGetFragment and the second a RedPacketSendFragment, both given this fragment's
 * recordType. Titles and fragments are paired by list position.
 */
package com.lanrazo.taozhemai.ui.fragment.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.lf.tempcore.tempModule.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;
import com.lanrazo.taozhemai.R;

import adapter.TabPagerAdapter;

import base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class RedPacketRecordFragment extends BaseFragment  {
    @BindView(R.id.tab_record)
    public SlidingTabLayout tabRecord;
    @BindView(R.id.viewPager_record)
    public TempSideSlipViewPager vpRecord;

    /**
     * Fixed at 1 and passed to both child fragments when initData builds them.
     */
    public int recordType = 1;

    @Override
    public void initData() {
        // Title order must match the order of the fragments added below, since both lists are
        // paired by position.
        List<String> titles = new ArrayList<>();
        titles.add("我收到的");
        titles.add("我发出的");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(RedPacketGetFragment.getRedPacketGetFragment(recordType));
        fragments.add(RedPacketSendFragment.getRedPacketSendFragment(recordType));
        // The adapter is built with this fragment's child fragment manager and vpRecord, and the instance
        // is not kept.
        new TabPagerAdapter(getChildFragmentManager(), vpRecord, fragments, titles);
        tabRecord.setViewPager(vpRecord, titles);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_red_packet_record_main, null);
    }

    @Override
    public void initCallbacks() {

    }
}
