/*
 * Shows goods categories as a vertical menu beside a vertical pager holding one GoodsMenuFragment
 * per category, with a search bar that opens GoodsSearchActivity. initPresenter builds a
 * GoodsPresenter3 whose view callback acts only in onGetGoodsCats, and initViews prepares empty
 * lists, builds the menu and requests categories. On a successful reply the shared list is
 * refilled, the menu refreshed and pages created. Menu taps and page swipes keep choosePosition in
 * step both ways.
 */
package com.lanrazo.taozhemai.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempViews.VerticalViewPager;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.goods.GoodsBean;
import com.lanrazo.taozhemai.model.goods.GoodsCatsBean;
import com.lanrazo.taozhemai.ui.activity.goods.GoodsSearchActivity;

import app.adapter.CategorySelectAdapter;
import app.view.GoodsListView;
import presenter.GoodsPresenter3;

import utils.ScreenUtils;

import recycler.OnItemClickListener;

import adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

/**
 * @Description: 分类界面
 */
public class ClassificationFragment extends BaseFragment {
    @BindView(R.id.cl_search)
    public ConstraintLayout clSearch;
    @BindView(R.id.rv_goodsMenu)
    public TempRefreshRecyclerView rvGoodsMenu;
    @BindView(R.id.vp_classification)
    public VerticalViewPager vpClassification;

    /**
     * Set in initPresenter and used by initViews, so initPresenter must run first.
     */
    public GoodsPresenter3 presenter;
    /**
     * One list object shared with the menu adapter and refilled by onGetGoodsCats.
     */
    public List<GoodsCatsBean.GoodsCats> goodsCats;
    /**
     * Page i belongs to category i, so a menu position can be used directly as a page index.
     */
    public List<Fragment> fragments;
    public CategorySelectAdapter menuAdapter;
    /**
     * Selected index for both menu and pager; it starts at 0, which is the adapter's initial
     * highlight.
     */
    public int choosePosition;

    @OnClick({R.id.tv_search})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                startActivity(new Intent(getActivity(), GoodsSearchActivity.class));
                break;
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_classificaion, null);
    }


    @Override
    public void initViews() {
        // Adds a top margin equal to the status bar height so the search bar starts below the
        // status bar.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) clSearch.getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils.getStatusBarHeight(getActivity()), 0, 0);
        clSearch.setLayoutParams(layoutParams);
        // Created only if absent, so an existing goodsCats keeps the reference the adapter holds.
        if (goodsCats == null)
            goodsCats = new ArrayList<>();
        if (fragments == null)
            fragments = new ArrayList<>();
        rvGoodsMenu.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // Runs before data arrives so the adapter exists with the empty list; the call in
        // onGetGoodsCats then only refreshes it.
        setupMenu();
        presenter.getGoodsCats();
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
            public void showConnectionError() {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void toast(String toastStr) {

            }

            @Override
            public void onError(TempErrorCode errorCodes, String msg) {

            }

            @Override
            public void onGetGoodsList(GoodsBean goodsBean) {

            }


            @Override
            public void onGetGoodsCats(GoodsCatsBean bean) {
                // Only code 0 is acted on; any other code leaves the menu and pages as they are.
                if (bean.getCode() == 0) {
                    // Refilled in place rather than reassigned, so the adapter's list is the one
                    // that changes.
                    goodsCats.clear();
                    goodsCats.addAll(bean.getData());
                    setupMenu();
                    for (int i = 0; i < goodsCats.size(); i++) {
                        GoodsMenuFragment fragment = GoodsMenuFragment.getGoodsMenuFragment(goodsCats.get(i).getId());
                        fragments.add(fragment);
                    }
                    // The adapter instance is not stored; it receives the pager and the fragment
                    // list, with the activity's fragment manager.
                    new TabPagerAdapter(getActivity().getSupportFragmentManager(), vpClassification, fragments);
                }
            }
        };
        presenter = new GoodsPresenter3(goodsListView);
    }

    public final void setupMenu() {
        // The first call builds the adapter and both listeners; later calls only notify a data
        // change.
        if (menuAdapter == null) {
            menuAdapter = new CategorySelectAdapter(getActivity(), R.layout.item_goods_menu, choosePosition, goodsCats);
            menuAdapter.setOnItemClickListener(new OnItemClickListener<GoodsCatsBean.GoodsCats>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, GoodsCatsBean.GoodsCats o, int position) {
                    // Tapping item 2 sets choosePosition to 2, highlights it and shows page 2;
                    // onPageSelected(2) then sets the same value again, so menu and pager agree.
                    choosePosition = position;
                    menuAdapter.setChoosePosition(choosePosition);
                    vpClassification.setCurrentItem(position);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, GoodsCatsBean.GoodsCats o, int position) {
                    return false;
                }
            });
            rvGoodsMenu.setAdapter(menuAdapter);
            vpClassification.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Swiping to page 3 highlights menu item 3, the reverse of the menu-tap path.
                    choosePosition = position;
                    menuAdapter.setChoosePosition(choosePosition);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            menuAdapter.notifyDataSetChanged();
        }
    }
}
