/*
 * Shows a two-column staggered grid of goods whose title, id and type arrive as intent extras, and
 * closes on the back control. initContent reads the extras. initLoader builds a PageLoader whose
 * callback feeds results into the adapter. initViews sets up the grid and adapter and starts the
 * first refresh. Pull-to-refresh and the adapter's load-more footer both go back through the same
 * loader, and each request picks the quality-goods or plain goods endpoint from the type.
 */
package com.lanrazo.taozhemai.ui.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.adapter.GoodsListAdapter;
import base.BaseActivity;
import recycler.OnItemClickListener;
import recycler.SpaceItemDecoration;
import app.net.ApiClient;
import rx.Observable;
import app.net.api.ApiService;
import callback.PageCallback;
import paging.PageLoader;

import butterknife.BindView;
import butterknife.OnClick;

import utils.DensityUtils;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.goods.GoodsBaseBean;
import com.lanrazo.taozhemai.model.goods.GoodsBean;

public class GoodsActivity extends BaseActivity {

  @BindView(R.id.tv_title) public TextView tvTitle;
  @BindView(R.id.rv_list) public TempRefreshRecyclerView rvList;

  public GoodsListAdapter goodsAdapter;

  public PageLoader<GoodsBean> pageLoader;

  public String title;

  /**
   * Read from the "id" extra, defaulting to 0 when absent, and sent with every list request.
   */
  public int goodsId;

  /**
   * Read from the "type" extra, defaulting to -1; only 1 selects quality goods, so a missing extra
   * falls through to the plain list.
   */
  public int goodsType;

  public void refreshData() {
    pageLoader.requestRefresh();
  }

  private void loadMoreData() {
    pageLoader.requestLoadMore();
  }

  @OnClick(R.id.ll_back)
  public void OnViewClicked(View view) {
    // ll_back is the only view bound to this handler, so any other id is ignored.
    if (view.getId() == R.id.ll_back) {
      finish();
    }
  }

  /**
   * pageLoader must already be built by initLoader, because setupAdapter ends with a refresh
   * request on it; run before initLoader, this would hit a null loader.
   */
  @Override public void initViews() {
    rvList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    // Item spacing is 8 dp, converted to pixels for the device density.
    rvList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(8.0F)));
    setupAdapter();
  }

  @Override public void showTitle() {
    tvTitle.setText(title);
  }

  @Override public void initContent(Bundle savedInstanceState) {
    setContentView(R.layout.a_goods);
    title = getIntent().getStringExtra("title");
    goodsId = getIntent().getIntExtra("id",0);
    goodsType = getIntent().getIntExtra("type",-1);

  }

  @Override public void initLoader() {
    PageCallback<GoodsBean> listener = new PageCallback<GoodsBean>() {

      @Override
      public void dismissPullAbleProgressDialog() {

      }

      // Ignores the status flag and only hides the load-more footer.
      @Override public void loadMoreStatus(boolean status) {
        goodsAdapter.hiddenMore();
      }

      @Override public void onInit(GoodsBean model) {

      }

      @Override public void onLoadMore(GoodsBean model) {

        // Only code 0 appends the returned page; the footer is hidden below either way, so a
        // failed page does not leave it showing.
        if(model.getCode()==0){
          goodsAdapter.updateLoadMore(
            model.getData());
        }

        goodsAdapter.hiddenMore();
      }

      @Override public void onRefresh(GoodsBean model) {
        // Like load more, only a response with code 0 replaces the list.
        if(model.getCode()==0){
          goodsAdapter.updateRefresh(model.getData());
        }
      }

      @Override
      public void refreshStatus(boolean status) {
        // Stops the pull spinner whatever the status flag says.
        rvList.setRefreshing(false);
      }

      @Override public void showPullAbleProgressDialog() {
      }
    };

    pageLoader = new PageLoader<GoodsBean>(listener) {
      // The loader's skip value plus one is sent as the page argument, so skip 0 requests page 1;
      // page and size are not passed on, and the plain list gets an empty string as its first
      // argument.
      @Override public Observable<GoodsBean> createObservable(int page, int size, final int skip) {
        // type 1 lists quality goods, any other type the plain goods list
        if(getGoodsType(GoodsActivity.this)==1 ){
          return ApiClient.createRemoteApi(ApiService.class).getQualityGoodsData(getGoodsId(GoodsActivity.this),skip + 1);
        } else {
          return ApiClient.createRemoteApi(ApiService.class).getGoodsList("",getGoodsId(GoodsActivity.this),skip + 1);
        }
      }
    };
  }

  /**
   * Sends item taps to the detail screen with the tapped item as the "data" extra, routes
   * pull-to-refresh and the footer's load-more into the loader, then attaches the adapter and
   * requests the first page.
   */
  public final void setupAdapter() {
    goodsAdapter = new GoodsListAdapter(this,R.layout.item_goods);
    goodsAdapter.setOnItemClickListener(new OnItemClickListener<GoodsBaseBean>() {
      @Override public void onItemClick(ViewGroup parent, View view, GoodsBaseBean item, int position) {
        Intent intent = new Intent(GoodsActivity.this,GoodsDetailActivity.class);
        intent.putExtra("data",item);
        startActivity(intent);

      }
      @Override public boolean onItemLongClick(ViewGroup parent, View view, GoodsBaseBean item, int position) {
        // Returning false leaves long presses unhandled.
        return false;
      }
    });
    rvList.setRefreshListener(() -> {
      refreshData();
    });
    goodsAdapter.setMore(() -> {
      loadMoreData();
    });
    rvList.setAdapter(goodsAdapter);
    pageLoader.requestRefresh();
  }

  public static GoodsListAdapter getAdapter(GoodsActivity goodsActivity) {
    return goodsActivity.goodsAdapter;
  }

  /**
   * These static accessors let the anonymous loader read the id and type when each request is
   * built, so requests use the current field values.
   */
  public static int getGoodsType(GoodsActivity goodsActivity) {
    return goodsActivity.goodsType;
  }


  public static int getGoodsId(GoodsActivity goodsActivity) {
    return goodsActivity.goodsId;
  }
}
