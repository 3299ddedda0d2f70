/*
 * Builds the home screen: a two-column staggered goods feed whose single header holds a banner, a
 * three-column category grid and a horizontal recommendation strip. initCallback creates the
 * presenter and the goods pager. initViews then registers for events, places the search bar, sets
 * up the feed and asks the presenter for banners, categories and recommended goods. Those answers
 * come back through the GoodsHomeView callbacks, which refill shared lists in place and refresh
 * the header parts. Data can arrive before or after the header is bound, so each refresh method
 * returns early while its view is null, and the header's bind replays the setup.
 */
package com.lanrazo.taozhemai.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.banner.ConvenientBanner;
import com.lf.tempcore.tempViews.SubsectionTextView;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.eventBus.ChangeInfoMessage;
import com.lanrazo.taozhemai.model.goods.BannerListBean;
import com.lanrazo.taozhemai.model.goods.GoodsBaseBean;
import com.lanrazo.taozhemai.model.goods.GoodsBean;
import com.lanrazo.taozhemai.model.goods.GoodsCatsBean;
import com.lanrazo.taozhemai.ui.activity.goods.GoodsActivity;
import com.lanrazo.taozhemai.ui.activity.goods.GoodsDetailActivity;
import com.lanrazo.taozhemai.ui.activity.goods.GoodsSearchActivity;
import com.lanrazo.taozhemai.views.BannerViewHolder;

import app.net.api.ApiService;
import app.net.ApiClient;
import app.adapter.CategoryAdapter;
import app.ui.adapter.GoodsListAdapter;
import app.view.GoodsHomeView;
import presenter.HomePresenterImpl;
import session.UserPreferences;
import utils.DensityUtils;
import utils.ImageLoader;

import recycler.HeaderCreator;
import recycler.OnItemClickListener;
import recycler.SpaceItemDecoration;

import utils.ScreenUtils;

import base.BaseFragment;

import paging.PageLoader;

import callback.PageCallback;

import holder.CBViewHolderCreator;
import holder.BannerHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment  {
    @BindView(R.id.cl_search)
    public ConstraintLayout clSearch;
    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.rv_goods)
    public TempRefreshRecyclerView rvGoods;
    /**
     * Reassigned by every click handler just before it starts an activity, so it carries nothing
     * from one click to the next.
     */
    public Intent intent;
    public GoodsListAdapter goodsAdapter;
    /**
     * Handed to goodsAdapter in setupGoodsList; it is created only when null, so a repeated
     * initViews keeps the same list.
     */
    public List<GoodsBaseBean> goodsList;
    public HomePresenterImpl presenter;
    public PageLoader<GoodsBean> goodsPager;
    /**
     * These header views stay null until the header's bindItemValues runs, and the refresh methods
     * check for that.
     */
    public ConvenientBanner banner;
    public TextView goodsName;
    public SubsectionTextView goodsPrice;
    public TempRefreshRecyclerView goodsRecycler;
    public TempRefreshRecyclerView goodsTypeRecycler;
    public TextView moreRecommend;
    public TempRefreshRecyclerView recommendRecycler;
    public CategoryAdapter goodsTypeAdapter;
    public GoodsListAdapter recommendAdapter;
    /**
     * Record which header recycler each adapter was built for, so binding onto a different header
     * view rebuilds the adapter instead of only notifying.
     */
    private TempRefreshRecyclerView recommendAdapterHost;
    private TempRefreshRecyclerView goodsTypeAdapterHost;
    /**
     * The presenter callbacks clear and refill these lists rather than reassigning them, so the
     * references given to the adapters never change.
     */
    public List<String> bannerUrls;
    public List<GoodsCatsBean.GoodsCats> goodsCats;
    public List<GoodsBaseBean> recommendGoods;


    @OnClick(R.id.tv_search)
    public void OnViewClicked(View view){
        // The id check means any other view routed to this handler does nothing.
        if (view.getId()==R.id.tv_search){
            startActivity(new Intent(getActivity(), GoodsSearchActivity.class));
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home,null);
    }

    @Override
    public void initViews() {
        // Guarded because EventBus rejects a second registration of the same subscriber; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Adds a top margin equal to the status bar height so the search bar sits below it.
        ConstraintLayout.LayoutParams search_params = (ConstraintLayout.LayoutParams) clSearch.getLayoutParams();
        search_params.setMargins(0, ScreenUtils.getStatusBarHeight(getActivity()),0,0);
        clSearch.setLayoutParams(search_params);
        if(goodsList == null)
            goodsList = new ArrayList();
        if(bannerUrls == null)
            bannerUrls = new ArrayList<>();
        if (goodsCats == null)
            goodsCats = new ArrayList<>();
        if (recommendGoods == null)
            recommendGoods = new ArrayList<>();
        // Logged-in users see their stored avatar and others see the default head drawable;
        // onEvent reloads the avatar when it changes later.
        if(UserPreferences.getIsLogin()){
            ImageLoader.setCircleHeadImg(UserPreferences.getAvatar(),ivAvatar);
        }else{
            ImageLoader.setCircleHeadImg(R.drawable.ic_default_head,ivAvatar);
        }
        // Relies on presenter and goodsPager from initCallback; if initViews ran first, the
        // presenter calls below and the pager refresh in setupGoodsList would fail on null.
        setupGoodsList();

        //获取Banner
        presenter.getBanners();
        //获取商品类型
        presenter.getGoodsCats();
        //获取精选商品
        presenter.getQualityGoods();
    }

    /**
     * Wires the main feed: layout, spacing, item clicks, the header, pull-to-refresh and
     * load-more, and then starts the first page load through goodsPager.
     */
    public final void setupGoodsList() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvGoods.setLayoutManager(staggeredGridLayoutManager);
        rvGoods.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(8)));
        goodsAdapter = new GoodsListAdapter(getActivity(),R.layout.item_goods,goodsList);
        goodsAdapter.setOnItemClickListener(new OnItemClickListener<GoodsBaseBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, GoodsBaseBean entity, int position) {
                // Opens the detail screen with the tapped item under the "data" extra.
                intent = new Intent(getActivity(),GoodsDetailActivity.class);
                intent.putExtra("data",entity);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, GoodsBaseBean entity, int position) {
                return false;
            }
        });
        // The header's bind can run more than once, possibly with a new view each time, so every
        // view found in it is reassigned and each sub-list is rebuilt or notified as needed.
        goodsAdapter.addHeader(new HeaderCreator() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View headView = getLayoutInflater().inflate(R.layout.header_home,null);
                return headView;
            }

            @Override
            public void bindItemValues(View view) {
                // Computed before banner is overwritten. On the first bind banner is null, so the
                // found view counts as new. A rebind with the same view gives false, and setPages
                // is not called again.
                boolean newBanner = banner != view.findViewById(R.id.banner);
                banner = view.findViewById(R.id.banner);
                goodsName = view.findViewById(R.id.tv_goodsName);
                goodsPrice = view.findViewById(R.id.tv_goodsPrice);
                goodsRecycler = view.findViewById(R.id.rv_goods);
                goodsTypeRecycler = view.findViewById(R.id.rv_goodsType);
                moreRecommend = view.findViewById(R.id.tv_moreRecommend);
                recommendRecycler = view.findViewById(R.id.rv_recommend);
                /*-----------------初始化控件----------------------*/
                /*商品列表*/
                goodsRecycler.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
                goodsRecycler.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(8)));
                /*分类列表*/
                goodsTypeRecycler.setLayoutManager(new GridLayoutManager(getActivity(),3));
                // Builds the category adapter for this header view or, if one was already built
                // for it, only notifies.
                refreshGoodsTypeList();
                /*推荐列表*/
                recommendRecycler.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
                refreshRecommendList();
                if (newBanner && !bannerUrls.isEmpty()) setupBanner(); // the banners came before this header
                //点击事件
                moreRecommend.setOnClickListener((v)->{
                    openGoods(v);
                });
            }
        });

        rvGoods.setAdapter(goodsAdapter);
        // Pull-to-refresh and load-more both go through goodsPager; the callbacks in createFactory
        // stop the spinner and hide the footer.
        rvGoods.setRefreshListener(()->{
            refreshGoods();
        });
        goodsAdapter.setMore(()->{
            loadMoreGoods();
        });
        // Fetches the first feed page now, separately from the header data requests.
        goodsPager.requestRefresh();
    }





    /**
     * Binds bannerUrls to the banner view with a two-dot indicator and starts auto-turning. It is
     * called from onGetBanner and from the header bind, and only the later of the two does the
     * work.
     */
    public final void setupBanner() {
        if (banner == null) return; // the header is not bound yet: its bind sets the banner up
        banner.setPages(new CBViewHolderCreator(){
            @Override
            public BannerHolder<String> createHolder(View itemView) {
                return new BannerViewHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_banner;
            }
        }, bannerUrls).setPageIndicator(new int[]{R.drawable.banner_dot_gray, R.drawable.banner_dot_white}).startTurning(3000);
    }

    /**
     * The first call for each header view builds the adapter and adds the decoration. Later calls only notify, because
     * the adapter already shows recommendGoods, so spacing is not stacked.
     */
    public final void refreshRecommendList() {
        if (recommendRecycler == null) return; // the header is not bound yet: its bind builds the list
        // For example, on the first bind after data has arrived, recommendAdapter is null, so it
        // is built over recommendGoods; a later onGetQualityGoodsData only notifies.
        if (recommendAdapter == null || recommendAdapterHost != recommendRecycler){
            recommendAdapterHost = recommendRecycler;
            recommendRecycler.addItemDecoration(new SpaceItemDecoration(8));
            recommendAdapter = new GoodsListAdapter(getActivity(),R.layout.item_goods_recommend,recommendGoods);
            recommendAdapter.setOnItemClickListener(new OnItemClickListener<GoodsBaseBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, GoodsBaseBean entity, int position) {
                    intent = new Intent(getActivity(),GoodsDetailActivity.class);
                    intent.putExtra("data",entity);
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, GoodsBaseBean entity, int position) {
                    return false;
                }
            });
            recommendRecycler.setAdapter(recommendAdapter);
            recommendRecycler.showRecycler();
        }else{
            recommendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same build-or-notify scheme as refreshRecommendList, applied to the category grid over
     * goodsCats.
     */
    public final void refreshGoodsTypeList() {
        if (goodsTypeRecycler == null) return; // the header is not bound yet: its bind builds the list
        if(goodsTypeAdapter == null || goodsTypeAdapterHost != goodsTypeRecycler){
            goodsTypeAdapterHost = goodsTypeRecycler;
            goodsTypeRecycler.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(8)));
            goodsTypeAdapter = new CategoryAdapter(getActivity(),R.layout.item_home_goods_type,goodsCats);
            goodsTypeAdapter.setOnItemClickListener(new OnItemClickListener<GoodsCatsBean.GoodsCats>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, GoodsCatsBean.GoodsCats entity, int position) {
                    // Opens the goods list for the tapped category, passing its id and its name as
                    // the title.
                    intent = new Intent(getActivity(), GoodsActivity.class);
                    intent.putExtra("id",entity.getId());
                    intent.putExtra("title",entity.getName());
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, GoodsCatsBean.GoodsCats entity, int position) {
                    return false;
                }
            });
            goodsTypeRecycler.setAdapter(goodsTypeAdapter);
            goodsTypeRecycler.showRecycler();
        }else{
            goodsTypeAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Must run before initViews, because it creates the presenter and the pager that initViews and
     * setupGoodsList use.
     */
    @Override
    public void initCallback() {
        GoodsHomeView goodsHomeView = new GoodsHomeView() {
            @Override
            public void onGetBanner(BannerListBean data) {
                // Only a code of 0 counts as success; any other code leaves the previous banners
                // in place.
                if (data.getCode() == 0){
                    // Cleared first so that a repeated response replaces the URLs instead of
                    // appending to them.
                    bannerUrls.clear();
                    for (BannerListBean.Banners banner : data.getData()) {
                        bannerUrls.add(banner.getUrl());
                    }
                    setupBanner();
                }
            }

            @Override
            public void onGetGoodsCats(GoodsCatsBean bean) {
                if (bean.getCode() == 0){
                    goodsCats.clear();
                    goodsCats.addAll(bean.getData());
                    refreshGoodsTypeList();
                }
            }

            @Override
            public void onGetQualityGoodsData(GoodsBean bean) {
                if (bean.getCode() == 0){
                    recommendGoods.clear();
                    // A null data field leaves the list empty but still refreshes, so a successful
                    // response with no items empties the strip.
                    if (bean.getData() != null) recommendGoods.addAll(bean.getData());
                    refreshRecommendList();
                }
            }

            // The remaining view callbacks are empty, so this screen shows no progress, errors or
            // toasts, and checkNetWork returns null.
            @Override
            public void setTitle(String msg) {

            }

            @Override
            public void showConnectionError() {

            }

            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void toast(String content) {

            }

            @Override
            public void onError(TempErrorCode errorCode, String msg) {

            }
        };

        presenter = new HomePresenterImpl(goodsHomeView);
        // The pager holds the paging state; createObservable asks for page+1, so a page value of 0
        // requests page 1.
        goodsPager = new PageLoader<GoodsBean>(createFactory()) {
            @Override
            public rx.Observable<GoodsBean> createObservable(int uid, int limit, int page) {
                return ApiClient.createRemoteApi(ApiService.class).getGoodsList("",page+1);
            }
        };
    }


    /**
     * Connects pager results to the feed adapter and its refresh and load-more indicators.
     */
    private PageCallback<GoodsBean> createFactory() {
        return new PageCallback<GoodsBean>() {
            @Override
            public void onInit(GoodsBean data) {}
            @Override
            public void onRefresh(GoodsBean data) {
                // Responses with a non-zero code are dropped, and the current items stay.
                if (data.getCode() == 0)
                    goodsAdapter.updateRefresh(data.getData());
            }
            @Override
            public void showPullAbleProgressDialog() {}
            @Override
            public void dismissPullAbleProgressDialog() {}
            @Override
            public void loadMoreStatus(boolean status) {
                goodsAdapter.hiddenMore();
            }
            @Override
            public void refreshStatus(boolean status) {
                // Stops the pull spinner whatever the status value is.
                rvGoods.setRefreshing(false);
            }
            @Override
            public void onLoadMore(GoodsBean data) {
                if (data.getCode() == 0)
                    goodsAdapter.updateLoadMore(data.getData());
                // The load-more footer is hidden whether or not the page succeeded.
                goodsAdapter.hiddenMore();
            }
        };
    }

    private void refreshGoods() {
        goodsPager.requestRefresh();
    }

    private void loadMoreGoods() {
        goodsPager.requestLoadMore();
    }

    /**
     * Opens the general goods list with fixed id and type extras and the recommendation title.
     */
    private void openGoods(View view) {
        intent = new Intent(getActivity(), GoodsActivity.class);
        intent.putExtra("id",1);
        intent.putExtra("type",1);
        intent.putExtra("title",getString(R.string.recommendation));
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Pairs with the guarded register call in initViews.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeInfoMessage message){
        // Only type 1 is acted on, reloading the avatar from the stored preferences; other types
        // are ignored.
        switch (message.getType()) {
            case 1:
                ImageLoader.setCircleHeadImg(UserPreferences.getAvatar(), ivAvatar);
                break;
        }
    }
}
