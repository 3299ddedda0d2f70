/*
 * Shows the goods of one category in a three-column grid and opens the detail screen for a tapped
 * item. initPresenter creates the presenter with a view callback; initData restores the category
 * id, sets up the grid and requests the list. The callback replaces the list contents and calls
 * updateAdapter, which builds the adapter on its first call and only notifies it on later calls.
 */
package com.lanrazo.taozhemai.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import utils.DensityUtils;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.goods.GoodsBaseBean;
import com.lanrazo.taozhemai.model.goods.GoodsBean;
import com.lanrazo.taozhemai.model.goods.GoodsCatsBean;
import com.lanrazo.taozhemai.ui.activity.goods.GoodsDetailActivity;

import presenter.GoodsPresenter3;
import recycler.OnItemClickListener;
import recycler.SpaceItemDecoration;

import app.view.GoodsListView;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

import app.ui.adapter.GoodsListAdapter;

public class GoodsMenuFragment extends BaseFragment {

    @BindView(R.id.rv_goods)
    public TempRefreshRecyclerView rvGoods;

    public GoodsPresenter3 presenter;
    public List<GoodsBaseBean> goodsList;
    public GoodsListAdapter adapter;
    public int categoryId;

    /**
     * The category id is stored both in the field and in the arguments Bundle, so it survives
     * recreation of the fragment.
     */
    public static GoodsMenuFragment getGoodsMenuFragment(int categoryId){
        GoodsMenuFragment goodsMenuFragment = new GoodsMenuFragment();
        goodsMenuFragment.categoryId = categoryId;
        Bundle args = new Bundle();
        args.putInt("categoryId", categoryId);
        goodsMenuFragment.setArguments(args);
        return goodsMenuFragment;
    }
    @Override
    public void initData() {
        if (getArguments() != null && getArguments().containsKey("categoryId")) {
            categoryId = getArguments().getInt("categoryId");
        }
        if (goodsList == null) {
            goodsList = new ArrayList<>();
        }
        rvGoods.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // Adds 8 dp of spacing, converted to pixels, between grid items.
        rvGoods.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(8.0F)));
        // The adapter is created here over the still-empty list, before the request, so the later
        // response only has to notify it.
        updateAdapter();
        // Relies on presenter having been created in initPresenter.
        presenter.getGoodsList(categoryId,1);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_menu, null);
        return view;
    }

    @Override
    public void initPresenter() {
        GoodsListView goodsListView = new GoodsListView() {
            @Override
            public void setTitle(String title) {

            }

            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void toast(String text) {

            }

            @Override
            public void onError(TempErrorCode errorCode, String errorMessage) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void showConnectionError() {

            }

            @Override
            public void onGetGoodsCats(GoodsCatsBean goodsCatsBean) {

            }

            @Override
            public void onGetGoodsList(GoodsBean goodsBeans) {
                // A non-zero code leaves the current items in place.
                if (goodsBeans.getCode() == 0){
                    // The list is cleared and refilled rather than replaced, so the list object
                    // passed to the adapter at creation is the one that gets updated.
                    goodsList.clear();
                    goodsList.addAll(goodsBeans.getData());
                    updateAdapter();
                }
            }
        };
        presenter = new GoodsPresenter3(goodsListView);
    }
    public final void updateAdapter() {
        if (adapter == null) {
            adapter = new GoodsListAdapter(getActivity(), R.layout.item_goods_type_detail, goodsList);
            adapter.setOnItemClickListener(new OnItemClickListener<GoodsBaseBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, GoodsBaseBean goodsBaseBean, int position) {
                    Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                    // The tapped item is passed whole under the "data" extra.
                    intent.putExtra("data",goodsBaseBean);
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, GoodsBaseBean o, int position) {
                    // Returning false leaves long presses unhandled.
                    return false;
                }
            });
            rvGoods.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
