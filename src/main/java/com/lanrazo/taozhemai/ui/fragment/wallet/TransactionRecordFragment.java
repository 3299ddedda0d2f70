/*
 * Builds a tabbed pager of transaction records whose tabs come from the server. initPresenter must
 * run first to create the presenter. initData then prepares the lists, stores the current month
 * and asks for the record types. When the types arrive, initTabs adds one RecordFragment and one
 * title per type, then attaches the pager and the tab strip.
 */
package com.lanrazo.taozhemai.ui.fragment.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.view.TradeRecordTypeView;

import butterknife.BindView;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.wallet.RecordTypeBean;

import adapter.TabPagerAdapter;

import base.BaseFragment;

import presenter.TradeRecordTypePresenter;

import java.util.ArrayList;
import java.util.List;

import utils.TimeUtils;

public class TransactionRecordFragment extends BaseFragment {

    @BindView(R.id.vp_record)
    public TempSideSlipViewPager vpRecord;
    @BindView(R.id.tab_record)
    public SlidingTabLayout tabRecord;

    /**
     * Kept index-aligned with titles: the i-th title labels the i-th fragment, because initTabs
     * appends to both in the same loop.
     */
    public List<Fragment> fragments;
    public List<String> titles;

    public String queryMonth = "";
    /**
     * Passed as the second argument to every RecordFragment created in initTabs.
     */
    public int recordType = 3;

    public TradeRecordTypePresenter presenter;

    @Override
    public void initData() {
        // The lists are created only when null; a later initData call keeps and extends the lists
        // it already has.
        if (titles == null)
            titles = new ArrayList<>();

        if (fragments == null)
            fragments = new ArrayList<>();

        // Formats the current time as year and month with Chinese unit characters, for example
        // "2024年03月".
        queryMonth = TimeUtils.getNowTimeString("yyyy年MM月");

        // Asynchronous; the tabs are built only when onTradeRecordType receives a response with
        // code 0.
        presenter.getTradeRecordType();

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transation_record, null);
    }

    @Override
    public void initPresenter() {
        TradeRecordTypeView tradeRecordTypeView = new TradeRecordTypeView() {
            @Override
            public void onTradeRecordType(RecordTypeBean recordTypeBean) {
                // On any code other than 0 no tabs are built and the server message is toasted.
                if (recordTypeBean.getCode() == 0) {
                    initTabs(recordTypeBean.getData().getList());
                } else {
                    showToast(recordTypeBean.getMsg());
                }
            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void onError(TempErrorCode pErrorCo, String pErrMsg) {

            }

            @Override
            public void setTitle(String pTitle) {

            }

            @Override
            public void showConnectionError() {

            }

            @Override
            public void showPro() {

            }

            @Override
            public void toast(String s) {

            }
        };
        presenter = new TradeRecordTypePresenter(tradeRecordTypeView);
    }

    public final void initTabs(List<RecordTypeBean.DataBean.ListBean> types) {
        // Each type's desc becomes a tab title and its code becomes the RecordFragment's first
        // argument, in server order.
        for (RecordTypeBean.DataBean.ListBean type : types) {

            titles.add(type.getDesc());

            fragments.add(RecordFragment.getRecordFragment(type.getCode(), recordType));
        }
        // The adapter is created with the child fragment manager and the pager, and no reference
        // to it is kept here.
        new TabPagerAdapter(getChildFragmentManager(), vpRecord, fragments);

        // Called after the fragments are added, with titles in the same order as the pages.
        tabRecord.setViewPager(vpRecord, titles);
    }


}
