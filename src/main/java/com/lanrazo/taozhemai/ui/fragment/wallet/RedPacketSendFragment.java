/*
 * Shows the signed-in user's sent red-packet records as a paged, pull-to-refresh list, and opens a
 * red-packet detail screen when a row is tapped. initPresenter must run before initData, because
 * initData uses the pageLoader and presenter that initPresenter creates. Requests come from
 * pull-to-refresh, from the adapter's load-more trigger and from the first load in initData. Each
 * goes through pageLoader, whose createObservable builds the redPacketBill call. Its results reach
 * the PageCallback, which refreshes or appends rows in the adapter. A row tap goes through
 * RedPacketPresenter2, whose answer arrives in the RedRecordsView built in initPresenter.
 */
package com.lanrazo.taozhemai.ui.fragment.wallet;

import callback.PageCallback;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.RedRecordsView;

import butterknife.BindView;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.wallet.GrabRedPacketBean;
import com.lanrazo.taozhemai.model.wallet.RedPacketRecordBean;
import com.lanrazo.taozhemai.ui.activity.wallet.GrabRedPacketActivity;

import recycler.OnItemClickListener;
import recycler.ViewHolder;

import rx.Observable;

import base.BaseFragment;

import paging.PageLoader;

import presenter.RedPacketPresenter2;

import session.UserPreferences;

import utils.CommonUtils;
import utils.ImageLoader;

/**
 * 功能描述：红包发送
 *
 */
public class RedPacketSendFragment extends BaseFragment {

    @BindView(R.id.list_record)
    public TempRefreshRecyclerView listRecord;

    /**
     * pageLoader and callback are built together in initPresenter, and the loader hands every page
     * response to callback; adapter is built later in initData, so callback must not fire before
     * initData has run.
     */
    public PageLoader<RedPacketRecordBean> pageLoader;
    public PageCallback<RedPacketRecordBean> callback;
    public BaseRecyclerAdapter<RedPacketRecordBean.DataBean.ListBean> adapter;
    public RedPacketPresenter2 presenter;
    /**
     * Record type, sent unchanged as the last argument of every redPacketBill request.
     */
    public int type;


    /**
     * The type is kept in a field and in the fragment arguments. It is sent as the last argument
     * of every page request.
     */
    public static RedPacketSendFragment getRedPacketSendFragment(int type) {
        RedPacketSendFragment fragment = new RedPacketSendFragment();
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Bound to the list's pull-to-refresh gesture in initData.
     */
    private void refreshRecords() {
        pageLoader.requestRefresh();
    }

    /**
     * Bound to the adapter's load-more trigger in initData.
     */
    private void loadMoreRecords() {
        pageLoader.requestLoadMore();
    }

    @Override
    public void initData() {
        // One span in vertical orientation, so the staggered grid behaves as a plain vertical
        // list.
        listRecord.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // The adapter and its refresh and load-more hooks are created only on the first initData
        // call; a later call keeps the existing adapter and rows.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<RedPacketRecordBean.DataBean.ListBean>(getActivity(), R.layout.item_red_bag_record_send) {
                @Override
                public void bindItemValues(ViewHolder viewHolder, RedPacketRecordBean.DataBean.ListBean data) {
                    // Every row shows the signed-in user's avatar from UserPreferences, not a
                    // value taken from the record.
                    ImageLoader.setCircleHeadImg(UserPreferences.getAvatar(), (ImageView) viewHolder.getView(R.id.iv_avatar));
                    viewHolder.setText(R.id.tv_name, data.getType());
                    // Appends the yuan sign to the amount text, so an amount of "12.5" shows as
                    // "12.5元".
                    viewHolder.setText(R.id.tv_send_money, String.format("%s元", data.getAmount()));
                    viewHolder.setText(R.id.tv_time, data.getAddTime());
                    // Joins the packet count with the localized count label.
                    viewHolder.setText(R.id.tv_packet_num, CommonUtils.append(data.getSize(),getString(R.string.red_packet_count_)));
                }
            };
            listRecord.setRefreshListener(this::refreshRecords);
            adapter.setMore(this::loadMoreRecords);
            listRecord.setAdapter(adapter);
        }
        // Set on every initData call, so the newest listener replaces any earlier one.
        adapter.setOnItemClickListener(new OnItemClickListener<RedPacketRecordBean.DataBean.ListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, RedPacketRecordBean.DataBean.ListBean data, int position) {
                // Returns nothing here; the server's answer for this redId arrives later in
                // onRedRecords.
                presenter.redRecords(UserPreferences.getAlias(), UserPreferences.getToken(), data.getRedId());

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, RedPacketRecordBean.DataBean.ListBean data, int position) {
                return false;
            }
        });
        // Starts the first page load each time initData runs, replacing whatever rows were shown.
        pageLoader.requestRefresh();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_red_packet_record, null);

    }

    @Override
    public void initPresenter() {
        // Reads the type back from the arguments, keeping the current field value if the key is
        // absent, so a recreated fragment still queries the same type.
        if (getArguments() != null) {
            type = getArguments().getInt("type", type);
        }
        callback = new PageCallback<RedPacketRecordBean>() {

            @Override
            public void onInit(RedPacketRecordBean content) {

            }

            @Override
            public void onLoadMore(RedPacketRecordBean content) {
                // Only a response with code 0 appends rows; any other code leaves the list as it
                // is, with no message.
                if (content.getCode() == 0) {
                    adapter.updateLoadMore(content.getData().getList());
                }
            }

            @Override
            public void onRefresh(RedPacketRecordBean content) {
                // With code 0 the returned list replaces the current rows; any other code keeps
                // the old rows.
                if (content.getCode() == 0) {
                    adapter.updateRefresh(content.getData().getList());
                }
            }

            @Override
            public void loadMoreStatus(boolean b) {
                // Hides the load-more footer whatever flag is passed.
                adapter.hiddenMore();
            }

            @Override
            public void refreshStatus(boolean b) {
                // Stops the pull-to-refresh spinner once a refresh finishes, whatever the flag.
                listRecord.setRefreshing(false);
            }

            @Override
            public void showPullAbleProgressDialog() {

            }

            @Override
            public void dismissPullAbleProgressDialog() {

            }
        };
        pageLoader = new PageLoader<RedPacketRecordBean>(callback) {
            @Override
            public Observable<RedPacketRecordBean> createObservable(int page, int pageSize, int total) {
                // The page number is not sent; the offset is total * pageSize and the limit is
                // pageSize. For example, total 2 and pageSize 10 request 10 records starting at
                // 20.
                return ApiClient.createRemoteApi(ApiService.class).redPacketBill(UserPreferences.getAlias(),
                        UserPreferences.getToken(), 1, total * pageSize, pageSize, type);
            }
        };
        RedRecordsView redRecordsView = new RedRecordsView() {

            @Override
            public void onRedRecords(GrabRedPacketBean redBean) {
                // On code 0 the whole response bean goes to GrabRedPacketActivity as "content",
                // with the user's own alias as "friendId"; otherwise the server message is
                // toasted.
                if (redBean.getCode() == 0) {
                    Intent intent = new Intent(getActivity(), GrabRedPacketActivity.class);
                    intent.putExtra("content", redBean);
                    intent.putExtra("friendId",UserPreferences.getAlias());
                    startActivity(intent);
                } else {
                    showToast(redBean.getMsg());
                }

            }

            @Override
            public void toast(String s) {

            }

            @Override
            public void setTitle(String pTitle) {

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
            public void onError(TempErrorCode pErrorCo, String pErrMsg) {

            }
        };
        // The presenter reports only to this view; of its callbacks, only onRedRecords acts.
        presenter = new RedPacketPresenter2(redRecordsView);
    }
}
