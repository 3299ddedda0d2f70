/*
 * Shows the profile tab: a header with the user's avatar, nickname and account alias, shortcut
 * rows that open the order, wallet, collection, service, about and settings screens, and below
 * them a two-column staggered grid of goods loaded page by page. initView registers with EventBus,
 * prepares the list and calls setupGoodsList. setupGoodsList attaches the header and, outside
 * audit mode, hooks pull-to-refresh and load-more to goodsPager and fires the first refresh.
 * goodsPager is built in initPresenter; it fetches pages through ApiService and hands each
 * response to a callback that pushes the data into adapter. A ChangeInfoMessage of type 1 redraws
 * the user header from UserPreferences.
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.eventBus.ChangeInfoMessage;
import com.lanrazo.taozhemai.model.goods.GoodsBaseBean;
import com.lanrazo.taozhemai.model.goods.GoodsBean;
import com.lanrazo.taozhemai.ui.activity.goods.GoodsDetailActivity;
import com.lanrazo.taozhemai.ui.activity.goods.GoodsOrderActivity;
import com.lanrazo.taozhemai.ui.activity.mine.AboutUsActivity;
import com.lanrazo.taozhemai.ui.activity.mine.MyCollectionActivity;
import com.lanrazo.taozhemai.ui.activity.mine.ServiceActivity;
import com.lanrazo.taozhemai.ui.activity.mine.SettingActivity;
import com.lanrazo.taozhemai.ui.activity.mine.UserInfoActivity;
import com.lanrazo.taozhemai.ui.activity.wallet.WalletActivity;

import app.ui.adapter.GoodsListAdapter;
import app.net.ApiClient;
import app.net.api.ApiService;

import callback.PageCallback;

import org.greenrobot.eventbus.EventBus;

import utils.ScreenUtils;

import recycler.HeaderCreator;
import recycler.OnItemClickListener;
import recycler.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import base.BaseFragment;

import paging.PageLoader;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import session.UserPreferences;

import utils.DensityUtils;
import utils.ImageLoader;

public class MineFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.tv_nickName)
    public TextView tvNickName;
    @BindView(R.id.tv_id)
    public TextView tvId;
    @BindView(R.id.rv_goods)
    public TempRefreshRecyclerView rvGoods;

    /**
     * These header views are filled from header_mine by the adapter's header creator, not by
     * ButterKnife, so they stay null until that header is built.
     */
    public ConstraintLayout clOrder;
    public TextView tvWaitPay, tvWaitShipped, tvWaitReceived, tvMyOrder, tvWallet, tvMyCollect, tvService, tvAboutUs,
            tvSetting, tvRecommend, tvALotOfGoods;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, null);
        return view;
    }

    @Override
    public void initPresenter() {
        // Receives the pager's results. The adapter it uses is created in setupGoodsList before
        // the first request is sent.
        PageCallback<GoodsBean> pagedCallback = new PageCallback<GoodsBean>() {
            @Override
            public void showPullAbleProgressDialog() {
            }

            @Override
            public void onInit(GoodsBean goodsBean) {

            }

            @Override
            public void loadMoreStatus(boolean noMoreData) {
                // Only hides the load-more footer; noMoreData is not consulted.
                adapter.hiddenMore();
            }

            @Override
            public void refreshStatus(boolean noMoreData) {
                rvGoods.setRefreshing(false);
            }

            @Override
            public void onLoadMore(GoodsBean goodsBean) {
                // A non-zero code appends nothing, but the footer is hidden in either case.
                if (goodsBean.getCode() == 0) {
                    adapter.updateLoadMore(goodsBean.getData());
                }
                adapter.hiddenMore();
            }

            @Override
            public void onRefresh(GoodsBean goodsBean) {
                // Like onLoadMore, only a response code of 0 replaces the list.
                if (goodsBean.getCode() == 0) {
                    adapter.updateRefresh(goodsBean.getData());
                }
                // showRecycler runs whatever the code is, so a failed refresh still leaves the
                // list visible.
                rvGoods.showRecycler();
            }

            @Override
            public void dismissPullAbleProgressDialog() {
            }
        };
        // createObservable ignores type and refreshId and passes a fixed 6 plus loadMoreId + 1 as
        // the second argument. For example, loadMoreId 0 sends 1 and loadMoreId 2 sends 3.
        goodsPager = new PageLoader<GoodsBean>(pagedCallback) {
            @Override
            public Observable<GoodsBean> createObservable(int type, int refreshId, int loadMoreId) {
                return ApiClient.createRemoteApi(ApiService.class).getQualityGoodsData(6, loadMoreId + 1);
            }
        };
    }

    /**
     * Shared by every navigation branch and by the item click; each one assigns it just before
     * calling startActivity.
     */
    public Intent intent;
    /**
     * One listener serves all header shortcuts and switches on the view id. Ids with no case do
     * nothing.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // cl_order and tv_myOrder share this branch, so both open GoodsOrderActivity with
                // type 0. tv_waitPay, tv_waitShipped and tv_waitReceived send 1, 2 and 3, and the
                // wallet also gets type 0.
                case R.id.cl_order:
                case R.id.tv_myOrder:
                    intent = new Intent(getActivity(), GoodsOrderActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                    break;
                case R.id.tv_waitPay:
                    intent = new Intent(getActivity(), GoodsOrderActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    break;
                case R.id.tv_waitShipped:
                    intent = new Intent(getActivity(), GoodsOrderActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                    break;
                case R.id.tv_waitReceived:
                    intent = new Intent(getActivity(), GoodsOrderActivity.class);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                    break;
                case R.id.tv_wallet:
                    intent = new Intent(getActivity(), WalletActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                    break;
                case R.id.tv_myCollect:
                    startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                    break;
                case R.id.tv_service:
                    startActivity(new Intent(getActivity(), ServiceActivity.class));
                    break;
                case R.id.tv_aboutUs:
                    startActivity(new Intent(getActivity(), AboutUsActivity.class));
                    break;
                case R.id.tv_setting:
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                    break;
            }
        }
    };

    public PageLoader<GoodsBean> goodsPager;
    /**
     * Backing list handed to the adapter. initView creates it only while it is null, so a repeated
     * initView reuses the same list.
     */
    public List<GoodsBaseBean> goodsList;
    public GoodsListAdapter adapter;

    /**
     * Called from the pull-to-refresh and load-more hooks that setupGoodsList installs.
     */
    private void refreshGoods() {
        goodsPager.requestRefresh();
    }

    private void loadMoreGoods() {
        goodsPager.requestLoadMore();
    }

    /**
     * Must run after initPresenter and after goodsList exists. The adapter is built around
     * goodsList, and outside audit mode goodsPager.requestRefresh is called directly, which throws
     * NullPointerException if the pager is unset.
     */
    public final void setupGoodsList() {
        adapter = new GoodsListAdapter(getActivity(), R.layout.item_goods, goodsList);
        adapter.addHeader(new HeaderCreator() {
            @Override
            public void bindItemValues(View convertView) {

            }

            @Override
            public View onCreateView(ViewGroup parent) {
                // Runs when the adapter asks for its header, which is the first point at which
                // clOrder and the tv* fields get assigned.
                View headerView = getLayoutInflater().inflate(R.layout.header_mine, null);
                clOrder = headerView.findViewById(R.id.cl_order);
                tvWaitPay = headerView.findViewById(R.id.tv_waitPay);
                tvWaitShipped = headerView.findViewById(R.id.tv_waitShipped);
                tvWaitReceived = headerView.findViewById(R.id.tv_waitReceived);
                tvMyOrder = headerView.findViewById(R.id.tv_myOrder);
                tvWallet = headerView.findViewById(R.id.tv_wallet);
                tvMyCollect = headerView.findViewById(R.id.tv_myCollect);
                tvService = headerView.findViewById(R.id.tv_service);
                tvAboutUs = headerView.findViewById(R.id.tv_aboutUs);
                tvSetting = headerView.findViewById(R.id.tv_setting);
                tvRecommend = headerView.findViewById(R.id.tv_recommend);
                tvALotOfGoods = headerView.findViewById(R.id.tv_aLotOfGoods);

                // The wallet row is made visible whatever the audit flag says; only the two
                // recommendation views depend on it.
                tvWallet.setVisibility(View.VISIBLE);
                // in audit mode the recommendation sections are hidden
                if (!session.UserPreferences.getIsAudit()) {
                    tvRecommend.setVisibility(View.VISIBLE);
                    tvALotOfGoods.setVisibility(View.VISIBLE);
                } else {
                    tvRecommend.setVisibility(View.GONE);
                    tvALotOfGoods.setVisibility(View.GONE);
                }

                // tvRecommend and tvALotOfGoods get no listener; every other header view routes to
                // clickListener.
                clOrder.setOnClickListener(clickListener);
                tvWaitPay.setOnClickListener(clickListener);
                tvWaitShipped.setOnClickListener(clickListener);
                tvWaitReceived.setOnClickListener(clickListener);
                tvMyOrder.setOnClickListener(clickListener);
                tvWallet.setOnClickListener(clickListener);
                tvMyCollect.setOnClickListener(clickListener);
                tvService.setOnClickListener(clickListener);
                tvAboutUs.setOnClickListener(clickListener);
                tvSetting.setOnClickListener(clickListener);

                return headerView;
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener<GoodsBaseBean>() {

            @Override
            public void onItemClick(ViewGroup parent, View view, GoodsBaseBean model, int position) {
                // The tapped GoodsBaseBean goes into the "data" extra, which requires it to be
                // Serializable or Parcelable.
                intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("data", model);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, GoodsBaseBean model, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        rvGoods.setAdapter(adapter);
        // In audit mode no refresh or load-more hook is set and nothing is requested, so the grid
        // shows only the header over whatever goodsList already holds.
        if (!session.UserPreferences.getIsAudit()) {
            rvGoods.setRefreshListener(() -> refreshGoods());

            adapter.setMore(() -> loadMoreGoods());

            goodsPager.requestRefresh();
        }
        // Called in both modes. In normal mode, onRefresh calls it again when the first response
        // arrives.
        rvGoods.showRecycler();
    }

    /**
     * Delivered on the main thread, which refreshUserInfo needs because it touches views. Other
     * message types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(ChangeInfoMessage msg) {
        if (msg.getType() == 1)
            refreshUserInfo();
    }

    @OnClick({R.id.iv_avatar})
    public void OnViewClicked(View view) {
        // Only iv_avatar is bound to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.iv_avatar:
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
        }
    }

    /**
     * Reads the avatar, nickname and alias from UserPreferences on every call; the alias fills the
     * account_ format string.
     */
    public final void refreshUserInfo() {
        ImageLoader.setCircleHeadImg(UserPreferences.getAvatar(), ivAvatar);
        tvNickName.setText(UserPreferences.getNickName());
        tvId.setText(getString(R.string.account_, UserPreferences.getAlias()));
    }

    @Override
    public void initView() {
        // EventBus throws if a subscriber registers twice, so the check keeps a repeated initView
        // from registering again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Pushes the title down by the status bar height. The cast requires tvTitle's parent to be
        // a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils.getStatusBarHeight(getActivity()), 0, 0);
        tvTitle.setLayoutParams(layoutParams);
        if (goodsList == null)
            goodsList = new ArrayList<>();
        refreshUserInfo();
        // Two columns, with an item gap of 8dp converted to pixels for the screen density.
        rvGoods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvGoods.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(8.0F)));
        setupGoodsList();
    }

    @Override
    public void onDestroy() {
        // Counterpart of the registration in initView, which would otherwise keep this fragment
        // subscribed after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
