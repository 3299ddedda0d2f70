/*
 * Sets up the shopping cart tab. initView moves the title below the status bar and gives
 * rvShopping a single-column vertical layout, while OnViewClicked receives taps on tv_reset and
 * btn_buyNow. Nothing in this class creates an adapter or requests data.
 */
package com.lanrazo.taozhemai.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

import utils.ScreenUtils;

import base.BaseFragment;

/**
 * The shopping cart tab; its views come from fragment_shopping. Field names differ from the ids: tvTitle is
 * tv_transferAmount, rvShopping is save_non_transition_alpha, cbSelectAll is center, tvTotalAmount
 * is tv_transferTimeTitle.
 */
public class ShoppingFragment extends BaseFragment {
    @BindView(R.id.tv_transferAmount)
    public TextView tvTitle;
    @BindView(R.id.save_non_transition_alpha)
    public TempRefreshRecyclerView rvShopping;
    @BindView(R.id.center)
    public CheckBox cbSelectAll;
    @BindView(R.id.tv_transferTimeTitle)
    public TextView tvTotalAmount;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping, null);
        return view;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * The binding class wires both ids to this method, and the method tells the two apart by view
     * id.
     */
    @OnClick({R.id.tv_reset, R.id.btn_buyNow})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:

                break;
            case R.id.btn_buyNow:
                break;
        }
    }

    @Override
    public void initView() {
        // Uses the same status-bar offset as the profile tab: the top margin equals the status bar
        // height, and the cast requires a ConstraintLayout parent.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils.getStatusBarHeight(getActivity()), 0, 0);
        tvTitle.setLayoutParams(layoutParams);
        // A span count of 1 makes the staggered grid a single vertical column.
        rvShopping.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

    }
}
