/*
 * Search screen: a two-column staggered grid of goods under a header that holds the search box, a
 * delete icon and a flow of history chips stored per user alias. initCallback builds a paging
 * loader that asks for the goods list with the first stored search key and a one-based page
 * number. initRecycler, called from initData, fills the list through that loader, so goodsPager
 * must exist first. Submitting text saves it as the newest history entry, moves its chip to the
 * front and opens the result screen; tapping a chip opens the same screen.
 */
package com.lanrazo.taozhemai.ui.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.goods.GoodsBaseBean;
import com.lanrazo.taozhemai.model.goods.GoodsBean;
import com.lanrazo.taozhemai.model.realm.SearchRecordRealm;
import com.lanrazo.taozhemai.views.FlowLayout;

import app.net.api.ApiService;
import base.BaseActivity;
import callback.PageCallback;
import db.RealmStore;
import app.ui.adapter.GoodsListAdapter;
import app.net.ApiClient;
import paging.PageLoader;
import recycler.HeaderCreator;
import recycler.OnItemClickListener;
import recycler.SpaceItemDecoration;
import session.UserPreferences;
import utils.CommonUtils;
import utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsSearchActivity extends BaseActivity implements TextView.OnEditorActionListener {


    @BindView(R.id.rv_goods)
    public TempRefreshRecyclerView rvGoods;

    public GoodsListAdapter goodsAdapter;
    public PageLoader<GoodsBean> goodsPager;
    public List<GoodsBaseBean> goodsList;
    public RealmStore searchRecordDb;
    public FlowLayout flHistoryRecord;
    /**
     * Read once in initData and sent with every page request, refresh and load more alike,
     * whatever is typed later.
     */
    public String firstSearchKey;
    /**
     * Bound from the layout first, then replaced by the header's et_search each time the header is
     * bound, so it ends up pointing at the header's field.
     */
    @BindView(R.id.et_search)
    public EditText etSearch;
    public ImageView ivDelete;
    /**
     * Reused for both the result and detail launches; it only holds the latest intent built.
     */
    public Intent detailIntent;

    private void refreshGoods() {
        goodsPager.requestRefresh();
    }

    private void loadMoreGoods() {
        goodsPager.requestLoadMore();
    }

    /**
     * Taps on stored-history chips and on chips added after a search both end in openResults; the
     * view argument is not used.
     */
    private void searchFromRecord(SearchRecordRealm item,View view) {
        String content = item.getSearchKey();
        openResults(content);
    }
    private void searchFromHistory(String historyContent,View view) {
        openResults(historyContent);
    }

    @OnClick(R.id.iv_back)
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initData() {


        goodsList = new ArrayList<>();
        searchRecordDb = new RealmStore();
        // This listener is on the layout's et_search; the header bind later sets the same listener
        // on the header's field.
        etSearch.setOnEditorActionListener(this);
        // Must be read before initRecycler, whose closing requestRefresh sends this key with the
        // first page request.
        firstSearchKey = searchRecordDb.queryFirstSearch();
        initRecycler();
    }

    /**
     * Opens the result screen with the search text under "content", the extra
     * GoodsSearchResultActivity reads as its key.
     */
    public final void openResults(String content) {
        detailIntent = new Intent(this, GoodsSearchResultActivity.class);
        detailIntent.putExtra("content", content);
        startActivity(detailIntent);
    }


    /**
     * Builds the grid, its header and click handling, then asks for the first page; goodsPager
     * must already be set by initCallback or the last line throws.
     */
    public final void initRecycler() {
        //瀑布流布局
        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        rvGoods.setLayoutManager(layoutManager);

        rvGoods.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(8)));

        goodsAdapter = new GoodsListAdapter(this, R.layout.item_goods, goodsList);
        // Header views are looked up inside bindItemValues, so flHistoryRecord, ivDelete and the
        // header's etSearch are null until the header is bound.
        goodsAdapter.addHeader(new HeaderCreator() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // Inflated with a null parent, so layout params on the header root are not applied
                // against the list.
                return getLayoutInflater().inflate(R.layout.header_goods_search, null);
            }

            @Override
            public void bindItemValues(View itemView) {
                ivDelete = itemView.findViewById(R.id.iv_delete);
                etSearch = itemView.findViewById(R.id.et_search);
                etSearch.setOnEditorActionListener(GoodsSearchActivity.this);
                flHistoryRecord = itemView.findViewById(R.id.fl_historyRecord);
                // Mode 1 loads all stored history for the current alias; the content argument is
                // ignored in that mode. The header is bound again as the list changes, so the chips
                // of an earlier bind go first.
                flHistoryRecord.removeAllViews();
                renderHistoryItems(1, "");
                ivDelete.setOnClickListener(view -> clearHistory(view));
            }

            // Clears every stored entry for the current alias, then the chips on screen; the goods
            // list is left as is.
            private void clearHistory(View v) {
                RealmStore db = new RealmStore();
                db.deleteAllSearch(UserPreferences.getAlias());
                flHistoryRecord.removeAllViews();
            }
        });

        goodsAdapter.setOnItemClickListener(new OnItemClickListener<GoodsBaseBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, GoodsBaseBean data, int position) {
                // A tapped goods card opens the detail screen with the whole item under "data".
                detailIntent = new Intent(GoodsSearchActivity.this, GoodsDetailActivity.class);
                detailIntent.putExtra("data",data);
                startActivity(detailIntent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, GoodsBaseBean data, int position) {
                return false;
            }
        });

        rvGoods.setAdapter(goodsAdapter);
        rvGoods.showRecycler();
        rvGoods.setRefreshListener(() -> refreshGoods());
        goodsAdapter.setMore(() -> loadMoreGoods());
        goodsPager.requestRefresh();

    }


    /**
     * Adds history chips to flHistoryRecord, which must be set by the header bind first. Type 1
     * appends one chip per stored entry for the alias in query order. Type 2 takes one new key,
     * drops the first chip with equal text and puts a fresh chip at index 0. Any other type adds
     * nothing. Example: chips [shoe, bag] with content bag become [bag, shoe].
     */
    public final void renderHistoryItems(int type, String content) {

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // Margins are raw pixels, unlike the dp-converted padding: 40 to the right, 10 above and
        // below.
        params.setMargins(0, 10, 40, 10);

        if (type == 1) {
            //查询数据库

            List<SearchRecordRealm> historyList = searchRecordDb.queryAllSearch(UserPreferences.getAlias());
            for (SearchRecordRealm item : historyList) {
                TextView tvHistoryRecord = new TextView(this);
                tvHistoryRecord.setText(item.getSearchKey());
                tvHistoryRecord.setTextColor(getResources().getColor(R.color.color_text_color));
                tvHistoryRecord.setBackgroundResource(R.drawable.round_bg_white);
                tvHistoryRecord.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                tvHistoryRecord.setPadding(DensityUtils.dp2px(16), DensityUtils.dp2px(8), DensityUtils.dp2px(16), DensityUtils.dp2px(8));


                // Each chip keeps its own record and searches with that record's key.
                tvHistoryRecord.setOnClickListener(v -> searchFromRecord(item,v));

                flHistoryRecord.addView(tvHistoryRecord, params);
            }
        } else if (type == 2) {
            //手动输入
            //本地删除是否重复项,以最新为主
            for (int i = 0; i < flHistoryRecord.getChildCount(); i++) {
                // Children are cast to TextView, so only chips may be added to this layout. Only
                // the first match is removed, and the break also stops the loop from skipping a
                // child after the removal.
                TextView tv = (TextView) flHistoryRecord.getChildAt(i);
                if (CommonUtils.equals(content, tv.getText().toString())) {
                    flHistoryRecord.removeViewAt(i);
                    break;
                }
            }

            TextView tvHistoryRecord = new TextView(this);
            tvHistoryRecord.setText(content);
            tvHistoryRecord.setTextColor(getResources().getColor(R.color.color_text_color));
            tvHistoryRecord.setBackgroundResource(R.drawable.round_bg_white);
            tvHistoryRecord.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tvHistoryRecord.setPadding(DensityUtils.dp2px(16), DensityUtils.dp2px(8), DensityUtils.dp2px(16), DensityUtils.dp2px(8));

            // content is captured, so this chip searches the trimmed key as it was submitted.
            tvHistoryRecord.setOnClickListener(v -> searchFromHistory(content,v));
            flHistoryRecord.addView(tvHistoryRecord, 0, params);
        }

    }


    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.a_goods_search);
    }


    @Override
    public void initCallback() {

        // Callbacks the loader invokes; the progress-dialog hooks and onInit do nothing here.
        PageCallback goodsCallback = new PageCallback<GoodsBean>() {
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
                // Stops the pull indicator whether or not the request succeeded.
                rvGoods.setRefreshing(false);
            }

            @Override
            public void loadMoreStatus(boolean isSuccess) {
                goodsAdapter.hiddenMore();
            }

            @Override
            public void onRefresh(GoodsBean goodsBean) {
                // A non-zero code keeps the old items but still shows the list.
                if (goodsBean.getCode() == 0) {
                    goodsAdapter.updateRefresh(goodsBean.getData());
                }
                rvGoods.showRecycler();
            }

            @Override
            public void onLoadMore(GoodsBean goodsBean) {
                // Like refresh, items are appended only when code is 0.
                if (goodsBean.getCode() == 0) {
                    goodsAdapter.updateLoadMore(goodsBean.getData());
                }
            }
        };

        goodsPager = new PageLoader<GoodsBean>(goodsCallback) {
            @Override
            public rx.Observable<GoodsBean> createObservable(int start, int offset, int offsetPage) {
                // offsetPage 0 becomes page 1; start and offset are unused.
                return ApiClient.createRemoteApi(ApiService.class).getGoodsList(firstSearchKey, offsetPage + 1);
            }
        };

    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //Enter键   Button键
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
            // Runs when a KeyEvent is present, or for the search action even without a KeyEvent.
            if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Text is trimmed, so " bag " is saved and searched as "bag", and input of only
                // spaces counts as empty.
                String goalName = v.getText().toString().trim();
                if (CommonUtils.isEmpty(goalName)) {
                    //搜索输入为空不进行搜索
                    showToast(getString(R.string.goods_search_hint));
                    return false;
                }
                SearchRecordRealm srr = new SearchRecordRealm();
                srr.setSearchKey(goalName);
                srr.setAccountId(UserPreferences.getAlias());
                srr.setTimeMillis(System.currentTimeMillis());
                RealmStore db = new RealmStore();
                // Removes any earlier record of this key for the alias before storing the new one,
                // as type 2 does with the chips.
                db.deleteSearch(UserPreferences.getAlias(), goalName);
                db.insertSearch(srr);

                renderHistoryItems(2, goalName);

                openResults(goalName);

                hideInputWindow(this);

                return false;
            }
        }
        return false;
    }
}
