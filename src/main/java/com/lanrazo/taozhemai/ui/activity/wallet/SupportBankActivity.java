/*
 * Shows the list of supported banks passed in through the "data" intent extra. initLayout sets the
 * layout and reads the list. initView gives the list a single-column vertical layout and attaches
 * a SupportBankAdapter over it. No presenter is used, and the back row simply finishes the screen.
 */
package com.lanrazo.taozhemai.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import base.BaseActivity;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.wallet.SupportBankBean;

import java.util.ArrayList;
import java.util.List;

import adapter.SupportBankAdapter;

/**
 * 支持的银行的卡列表
 */
public class SupportBankActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    public TempRefreshRecyclerView rvList;

    public SupportBankAdapter adapter;
    public List<SupportBankBean.DataBean.ListBean> dataList;

    @OnClick({R.id.ll_back})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        // A span count of 1 makes the staggered grid behave as a plain vertical list.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        initAdapter();
    }

    @Override
    public void updateViewState() {
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.a_support_bank);
        // An unchecked cast of the serialized list. If the extra is absent this yields null, and
        // initView then substitutes an empty list.
        dataList = (List<SupportBankBean.DataBean.ListBean>) getIntent().getSerializableExtra("data");
    }

    public final void initAdapter() {
        // Creates and attaches the adapter only once, over whichever list dataList holds at that
        // moment.
        if (adapter == null) {
            adapter = new SupportBankAdapter(this, R.layout.item_choose_bank_type, dataList);
            rvList.setAdapter(adapter);
        }
    }

    @Override
    public void initPresenter() {

    }
}
