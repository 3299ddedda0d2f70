/*
 * Shows one user's orders as a paged, pull-to-refresh list for the list id passed in the "id"
 * argument. Pages come from a PageLoader whose observable calls getOrderList with the stored alias
 * and token. Its callback either feeds the adapter or logs the user out on code 6007. Each row
 * carries a status-dependent button that opens the detail screen, asks to confirm receipt through
 * OrderPresenter2, or opens after-sales. A successful confirmation and an OrderEventMessage with
 * code 1 both reload the list. setupRecyclerView calls pageLoader.requestRefresh, so initPresenter
 * must have built pageLoader before initViews runs.
 */
package com.lanrazo.taozhemai.ui.fragment.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.eventBus.OrderEventMessage;
import com.lanrazo.taozhemai.model.goods.OrderDetailBean;
import com.lanrazo.taozhemai.model.goods.OrderListBean;
import com.lanrazo.taozhemai.ui.activity.goods.AfterSalesActivity;
import com.lanrazo.taozhemai.ui.activity.goods.OrderDetailActivity;
import com.lanrazo.taozhemai.views.CenterItemDialog;

import callback.PageCallback;

import app.net.api.ApiService;

import app.net.ApiClient;

import utils.CommonUtils;
import utils.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import presenter.OrderPresenter2;

import recycler.OnItemClickListener;
import recycler.ViewHolder;

import app.view.OrderActionView;

import session.UserPreferences;

import rx.Observable;

import base.BaseFragment;

import paging.PageLoader;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import chat.SessionManager;

/**
 * 订单列表
 */
public class OrderFragment extends BaseFragment {

    /**
     * Set by OrderFragment_ViewBinding from R.id.rv_list, and set back to null when that binding
     * is unbound.
     */
    @BindView(R.id.rv_list)
    public TempRefreshRecyclerView rvList;

    /**
     * Used here only for confirmReceipt, and its view reacts only to onConfirmReceipt.
     */
    public OrderPresenter2 orderPresenter;
    public BaseRecyclerAdapter<OrderListBean.DataBean> adapter;
    /**
     * Built in initPresenter; requestRefresh and requestLoadMore drive the callbacks that fill the
     * adapter.
     */
    public PageLoader<OrderListBean> pageLoader;
    /**
     * Stays 0 when there are no arguments or no "id" key, and is sent as-is to getOrderList.
     */
    public int listId;
    /**
     * Shared by every click handler and overwritten on each click; it holds only the last launched
     * intent.
     */
    public Intent intent;

    @Override
    public void initViews() {
        if (getArguments() != null) {
            listId = getArguments().getInt("id", 0);
        }
        // A staggered grid with one vertical span lays the orders out as a single column.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rvList.setLayoutManager(manager);
        setupRecyclerView();
    }

    @Override
    public View initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered when the view is made and unregistered when it goes (onDestroyView), so a
        // page whose view is made again registers once.
        EventBus.getDefault().register(this);
        // With a null parent, the layout_* attributes on the layout's root view are not applied.
        return inflater.inflate(R.layout.fragment_order, null);
    }

    @Override
    public void initPresenter() {
        // Only the load results and the two status hooks act; onInit and the progress hooks are
        // left empty.
        PageCallback<OrderListBean> listCallback = new PageCallback<OrderListBean>() {
            @Override
            public void dismissPullAbleProgressDialog() {

            }

            @Override
            public void showPullAbleProgressDialog() {

            }

            @Override
            public void onInit(OrderListBean orderListBean) {

            }

            @Override
            public void onLoadMore(OrderListBean orderListBean) {
                // Code 0 appends the page; code 6007 logs out with the server's message; any other
                // code leaves the list unchanged.
                if (orderListBean.getCode() == 0) {
                    adapter.updateLoadMore(orderListBean.getData());
                } else if (orderListBean.getCode() == 6007) {
                    SessionManager.getInstance().logout(orderListBean.getMsg());
                }
            }

            @Override
            public void onRefresh(OrderListBean orderListBean) {
                if (orderListBean.getCode() == 0) {
                    adapter.updateRefresh(orderListBean.getData());
                } else if (orderListBean.getCode() == 6007) {
                    SessionManager.getInstance().logout(orderListBean.getMsg());
                }
            }

            @Override
            public void loadMoreStatus(boolean b) {
                // Hides the load-more footer whatever the flag says.
                adapter.hiddenMore();
            }

            @Override
            public void refreshStatus(boolean b) {
                // Stops the pull-to-refresh spinner whatever the flag says.
                rvList.setRefreshing(false);
            }
        };
        pageLoader = new PageLoader<OrderListBean>(listCallback) {
            @Override
            public Observable<OrderListBean> createObservable(int currentPage, int totalPage, int page) {
                // currentPage and totalPage are ignored, and the server receives page + 1, so
                // loader page 0 requests page 1.
                return ApiClient.createRemoteApi(ApiService.class).getOrderList(UserPreferences.getAlias(),
                        UserPreferences.getToken(), listId, page + 1);
            }
        };
        OrderActionView actionView = new OrderActionView() {
            @Override
            public void toast(String message) {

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
            public void onError(TempErrorCode errorCode, String message) {

            }

            @Override
            public void setTitle(String title) {

            }

            @Override
            public void onOrderDetail(OrderDetailBean o) {

            }

            @Override
            public void onCancelApply(TempResponse o) {

            }

            @Override
            public void onInputCancel(TempResponse o) {

            }

            @Override
            public void onConfirmReceipt(TempResponse o) {
                // On code 0 the whole list is reloaded so the confirmed order shows its new
                // status; the server message is toasted on success and failure alike.
                if (o.getCode() == 0) {
                    pageLoader.requestRefresh();
                }
                showToast(o.getMsg());
            }

            @Override
            public void showConnectionError() {

            }
        };
        orderPresenter = new OrderPresenter2(actionView);
    }

    @Override
    public void onDestroy() {
        // Closes a still-open confirm dialog and drops the reference before the fragment goes
        // away.
        dismissDialog();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initLayout, so the fragment gets no events while it has
        // no view.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * MAIN mode delivers the event on the UI thread, where pageLoader and the adapter are used;
     * codes other than 1 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEventMessage orderEventMessage) {
        if (orderEventMessage.getCode() == 1) {
            pageLoader.requestRefresh();
        }
    }

    /**
     * The confirm-receipt dialog currently shown, or null; showDialog replaces it with a new one.
     */
    public CenterItemDialog dialog;

    /**
     * Can be called more than once: after the first call dialog is null and nothing happens.
     */
    public final void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    /**
     * Builds the row adapter, wires refresh, load-more and taps to pageLoader and the detail
     * screen, then starts the first load.
     */
    public final void setupRecyclerView() {
        adapter = new BaseRecyclerAdapter<OrderListBean.DataBean>(getActivity(), R.layout.item_order) {

            @Override
            public void bindItemValues(ViewHolder h, OrderListBean.DataBean item) {
                ImageLoader.setImg(8, item.getGoods_pic(), (ImageView) h.getView(R.id.iv_goodsPic));
                h.setText(R.id.tv_goodsName, item.getGoods_name());
                h.setText(R.id.tv_orderNo, getActivity().getString(R.string.goods_order_no,item.getOrder_sn()));
                h.setText(R.id.tv_orderTime, getActivity().getString(R.string.goods_order_time, item.getOrder_create_time()));
                // Each optional row line is hidden when its value is empty; its text is still set
                // so a recycled view shows no stale value.
                h.setVisible(R.id.ll_goodsSpecification, !CommonUtils.isEmpty(item.getGoods_units()));
                h.setText(R.id.tv_goodsSpecification, item.getGoods_units());
                h.setVisible(R.id.ll_goodsNum, !CommonUtils.isEmpty(item.getGoods_num()));
                h.setText(R.id.tv_goodsNum, item.getGoods_num());
                h.setVisible(R.id.ll_goodsAmount, !CommonUtils.isEmpty(item.getOrder_amount()));
                h.setText(R.id.tv_goodsAmount, item.getOrder_amount());
                // The labels here must match the statuses handled in the click handler below: 0
                // pay, 2 confirm, 3 refunds, 8 return; any other status hides the button.
                if (item.getOrder_status() == 0) {
                    h.setVisible(R.id.btn_order, true);
                    h.setText(R.id.btn_order, getActivity().getString(R.string.goods_pay));
                } else if (item.getOrder_status() == 2) {
                    h.setVisible(R.id.btn_order, true);
                    h.setText(R.id.btn_order, getActivity().getString(R.string.goods_confirm));
                } else if (item.getOrder_status() == 3) {
                    h.setVisible(R.id.btn_order, true);
                    h.setText(R.id.btn_order, getActivity().getString(R.string.goods_refunds));
                } else if (item.getOrder_status() == 8) {
                    h.setVisible(R.id.btn_order, true);
                    h.setText(R.id.btn_order, getActivity().getString(R.string.goods_return));
                } else {
                    h.setVisible(R.id.btn_order, false);
                }
                h.setText(R.id.tv_orderStatus, item.getStatus_name());
                // The lambda captures this row's item, so a tap acts on the order bound last to
                // this holder; for example, status 2 with order_sn "A1" opens the confirm dialog
                // for "A1".
                h.setOnClickListener(R.id.btn_order, v -> {
                    if (item.getOrder_status() == 0) {
                        // Same extras as a plain row tap; the "status" key carries the order
                        // number, not the status code.
                        intent = new Intent(getActivity(), OrderDetailActivity.class);
                        intent.putExtra("data", item);
                        intent.putExtra("status", item.getOrder_sn());
                        startActivity(intent);
                    } else if (item.getOrder_status() == 2) {
                        showDialog(getActivity().getString(R.string.goods_confirm_remind), item.getOrder_sn());

                    } else if (item.getOrder_status() == 3||item.getOrder_status() == 8) {
                        // Statuses 3 and 8 share the after-sales screen, and the status extra lets
                        // it tell refund from return.
                        intent = new Intent(getActivity(), AfterSalesActivity.class);
                        intent.putExtra("status", item.getOrder_status());
                        intent.putExtra("orderSn", item.getOrder_sn());
                        intent.putExtra("goods_pic", item.getGoods_pic());
                        intent.putExtra("goods_name", item.getGoods_name());
                        intent.putExtra("goods_specification", item.getGoods_units());
                        intent.putExtra("GOODS_NUMBER", item.getGoods_num());
                        intent.putExtra("amount", item.getOrder_amount());
                        intent.putExtra("address", item.getRefundAddress());
                        startActivity(intent);
                    }
                });
            }
        };
        rvList.setRefreshListener(this::refreshList);
        adapter.setMore(this::loadMoreList);
        rvList.setAdapter(adapter);
        // A row tap opens the detail screen whatever the status; long clicks return false and are
        // not consumed.
        adapter.setOnItemClickListener(new OnItemClickListener<OrderListBean.DataBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, OrderListBean.DataBean item, int position) {
                intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("data", item);
                intent.putExtra("status", item.getOrder_sn());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, OrderListBean.DataBean item, int po) {
                return false;
            }
        });
        pageLoader.requestRefresh();
    }

    public final void showDialog(String message, String orderSn) {
        // Only tv_confirm and tv_cancel are registered as clickable items, so the listener below
        // receives only those two ids.
        dialog = new CenterItemDialog(getActivity(), R.layout.dialog_default_text,
                new int[]{R.id.tv_confirm, R.id.tv_cancel});
        dialog.show();
        // orderSn is captured here, so the dialog confirms the order that opened it.
        dialog.setOnCenterItemClickListener((baseDialog, v) -> {
            if (v.getId() == R.id.tv_confirm) {
                // The dialog has closed itself before this listener runs, and the list reloads
                // through onConfirmReceipt on success.
                orderPresenter.confirmReceipt(orderSn);
            } else if (v.getId() == R.id.tv_cancel) {
                dismissDialog();
            }
        });
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        TextView tv_confirm = dialog.findViewById(R.id.tv_confirm);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        // Texts are set after show(), because the views are looked up from the shown dialog.
        tv_content.setText(message);
        tv_confirm.setText(getString(R.string.confirm));
        tv_cancel.setText(getString(R.string.cancel));
    }

    private void refreshList() {
        // Wrapper so the refresh listener can be passed as a method reference.
        pageLoader.requestRefresh();
    }

    private void loadMoreList() {
        // Wrapper so the adapter's load-more hook can be passed as a method reference.
        pageLoader.requestLoadMore();
    }

}
