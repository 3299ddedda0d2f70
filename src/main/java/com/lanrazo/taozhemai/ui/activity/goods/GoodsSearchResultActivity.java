/*
 * Result screen for one search key taken from the "content" extra: a single-column list of goods
 * paged from the server, with pull-to-refresh and load more. initCallback builds the loader, which
 * asks for the goods list with that key and a one-based page number. initData sets the layout
 * manager and calls initAdapter, whose last step requests the first page, so the loader must exist
 * before then. Tapping an item opens the detail screen with that item.
 */
package com.lanrazo.taozhemai.ui.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.goods.GoodsBaseBean;
import com.lanrazo.taozhemai.model.goods.GoodsBean;

import app.net.api.ApiService;
import base.BaseActivity;
import callback.PageCallback;
import app.net.ApiClient;
import paging.PageLoader;
import recycler.OnItemClickListener;
import app.ui.adapter.GoodsListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsSearchResultActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rv_list)
    public TempRefreshRecyclerView rvList;

    public GoodsListAdapter resultAdapter;
    public PageLoader<GoodsBean> resultPager;
    /**
     * Read in initLayout; null when the extra is missing, and sent as is with every page request.
     */
    public String searchKey;
    public List<GoodsBaseBean> resultList;

    private void refreshResults() {
        resultPager.requestRefresh();
    }

    private void loadMoreResults() {
        resultPager.requestLoadMore();
    }

    @OnClick(R.id.ll_back)
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void initData() {
        resultList = new ArrayList<>();
        // One span makes the staggered grid a plain vertical list.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        initAdapter();

    }


    /**
     * Wires item taps and the refresh and more hooks before setting the adapter, then requests
     * page one; resultPager must already be built or this throws.
     */
    public final void initAdapter() {
        resultAdapter = new GoodsListAdapter(this, R.layout.item_goods_result, resultList);
        resultAdapter.setOnItemClickListener(new OnItemClickListener<GoodsBaseBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, GoodsBaseBean data, int position) {
              // The whole item goes to the detail screen under "data", as on the search screen.
              Intent  detailIntent = new Intent(GoodsSearchResultActivity.this, GoodsDetailActivity.class);
                detailIntent.putExtra("data",data);
                startActivity(detailIntent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, GoodsBaseBean data, int position) {
                return false;
            }
        });
        rvList.setRefreshListener(() -> refreshResults());
        resultAdapter.setMore(() -> loadMoreResults());

        rvList.setAdapter(resultAdapter);
        resultPager.requestRefresh();

    }

    @Override
    public void initTitle() {
        tvTitle.setText(getString(R.string.search_record));
    }


    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.a_goods_result);
        searchKey = getIntent().getStringExtra("content");

    }

    @Override
    public void initCallback() {
        // Only refreshStatus, loadMoreStatus and the two data hooks act; onInit and the dialog
        // hooks are empty.
        PageCallback callback = new PageCallback<GoodsBean>() {
            @Override
            public void onInit(GoodsBean goodsBean) {

            }

            @Override
            public void dismissPullAbleProgressDialog() {

            }

            @Override
            public void showPullAbleProgressDialog() {

            }

            @Override
            public void refreshStatus(boolean isSuccess) {
                // Stops the pull indicator on success or failure alike.
                rvList.setRefreshing(false);
            }

            @Override
            public void loadMoreStatus(boolean isSuccess) {
                resultAdapter.hiddenMore();
            }

            @Override
            public void onRefresh(GoodsBean goodsBean) {
                // Like load more, only a response with code 0 replaces the list.
                if (goodsBean.getCode() == 0) {
                    resultAdapter.updateRefresh(goodsBean.getData());
                }
            }

            @Override
            public void onLoadMore(GoodsBean goodsBean) {
                if (goodsBean.getCode() == 0) {
                    resultAdapter.updateLoadMore(goodsBean.getData());
                }
                // The more footer is hidden here after every page and again in loadMoreStatus.
                resultAdapter.hiddenMore();
            }
        };

        resultPager = new PageLoader<GoodsBean>(callback) {
            @Override
            public rx.Observable<GoodsBean> createObservable(int start, int offset, int offsetPage) {
                // offsetPage 0 asks for page 1; start and offset are unused.
                return ApiClient.createRemoteApi(ApiService.class).getGoodsList(searchKey, offsetPage + 1);
            }
        };
    }
}
