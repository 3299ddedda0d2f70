/*
 * Shows a paged list of red packet records for one recordType and opens the details of a tapped
 * packet. initCallbacks restores recordType and builds three things: the paging callback, a
 * PageLoader that requests items by offset, and a RedPacketPresenter2 whose view opens
 * GrabRedPacketActivity. initData then sets up the list, adapter and click handler and requests
 * the first page, so it depends on initCallbacks having run first. A tapped row sends the packet's
 * redId to the presenter, and the reply arrives in onRedRecords.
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

import butterknife.BindView;

import base.BaseFragment;

import utils.ImageLoader;
import utils.CommonUtils;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.model.wallet.GrabRedPacketBean;
import com.lanrazo.taozhemai.model.wallet.RedPacketRecordBean;
import com.lanrazo.taozhemai.ui.activity.wallet.GrabRedPacketActivity;

import presenter.RedPacketPresenter2;

import recycler.ViewHolder;
import recycler.OnItemClickListener;

import app.view.RedRecordsView;

import paging.PageLoader;

import app.net.ApiClient;
import app.net.api.ApiService;

import rx.Observable;

import session.UserPreferences;

public class RedPacketGetFragment extends BaseFragment {
    @BindView(R.id.list_record)
    public TempRefreshRecyclerView listRecord;

    /**
     * Built in initCallbacks and used without null checks by initData, refreshRecords and
     * loadMoreRecords.
     */
    public PageLoader<RedPacketRecordBean> pageLoader;
    public PageCallback<RedPacketRecordBean> pageListener;
    public BaseRecyclerAdapter<RedPacketRecordBean.DataBean.ListBean> recordAdapter;
    public int recordType;

    /**
     * Created in initCallbacks; only the item click handler calls it.
     */
    public RedPacketPresenter2 redPacketPresenter;

    private void refreshRecords() {
        pageLoader.requestRefresh();
    }

    private void loadMoreRecords() {
        pageLoader.requestLoadMore();
    }

    /**
     * Keeps recordType in both the field and the arguments, so initCallbacks can restore it after
     * the system recreates the fragment.
     */
    public static RedPacketGetFragment getRedPacketGetFragment(int recordType) {
        RedPacketGetFragment fragment = new RedPacketGetFragment();
        fragment.recordType = recordType;
        Bundle args = new Bundle();
        args.putInt("recordType", recordType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // Set on every initData call, while the adapter below is built only once.
        listRecord.setLayoutManager(new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL));

        // The null check keeps a single adapter, with its refresh and more listeners, across
        // repeated initData calls.
        if (null == recordAdapter) {
            recordAdapter = new BaseRecyclerAdapter<RedPacketRecordBean.DataBean.ListBean>(getActivity(), R.layout.item_red_bag_record_send) {
                @Override
                public void bindItemValues(ViewHolder holder, RedPacketRecordBean.DataBean.ListBean item) {
                    // Rows from the user show the user's stored avatar. Other rows look up the
                    // member map under a key built from the friend_chat_window_id format and the
                    // alias, and leave the avatar as it is when no member is found.
                    if (CommonUtils.equals(UserPreferences.getAlias(), item.getAlias())) {
                        ImageLoader.setCircleHeadImg(UserPreferences.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
                    } else {
                        MemberBeanRealm friendInfo = JuApplication.getInstance().getMemberMap().get(getString(R.string.friend_chat_window_id, item.getAlias()));
                        if (null != friendInfo) {
                            ImageLoader.setCircleHeadImg(friendInfo.getAvatarUrl(), (ImageView) holder.getView(R.id.iv_avatar));
                        }
                    }
                    holder.setText(R.id.tv_name, item.getNickName());
                    // The amount is shown as returned, with a currency suffix appended.
                    holder.setText(R.id.tv_send_money, String.format("%s元", item.getAmount()));
                    holder.setText(R.id.tv_time, item.getAddTime());
                }
            };
            listRecord.setRefreshListener(() -> refreshRecords());
            recordAdapter.setMore(() -> loadMoreRecords());
            listRecord.setAdapter(recordAdapter);
        }

        // Set on every initData call, replacing any earlier listener; long presses are not
        // consumed.
        recordAdapter.setOnItemClickListener(new OnItemClickListener<RedPacketRecordBean.DataBean.ListBean>() {
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, RedPacketRecordBean.DataBean.ListBean item, int position) {
                return false;
            }

            @Override
            public void onItemClick(ViewGroup parent, View view, RedPacketRecordBean.DataBean.ListBean item, int position) {
                // Looks up the tapped packet by its redId, using the stored alias and token.
                redPacketPresenter.redRecords(UserPreferences.getAlias(), UserPreferences.getToken(), item.getRedId());
            }
        });
        pageLoader.requestRefresh();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_red_packet_record, null);
    }

    @Override
    public void initCallbacks() {
        if (getArguments() != null) {
            recordType = getArguments().getInt("recordType", recordType);
        }
        pageListener = new PageCallback<RedPacketRecordBean>() {
            @Override
            public void onInit(RedPacketRecordBean data) {

            }

            @Override
            public void onRefresh(RedPacketRecordBean data) {
                // A reply with a non-zero code leaves the list unchanged; load-more below does the
                // same.
                if (data.getCode() == 0) {
                    recordAdapter.updateRefresh(data.getData().getList());
                }
            }

            @Override
            public void onLoadMore(RedPacketRecordBean data) {
                if (data.getCode() == 0) {
                    recordAdapter.updateLoadMore(data.getData().getList());
                }
            }

            @Override
            public void refreshStatus(boolean isSuccess) {
                // Stops the spinner whether the request succeeded or failed.
                listRecord.setRefreshing(false);
            }

            @Override
            public void loadMoreStatus(boolean isSuccess) {
                // Hides the load-more footer after every load-more attempt.
                recordAdapter.hiddenMore();
            }

            @Override
            public void showPullAbleProgressDialog() {

            }

            @Override
            public void dismissPullAbleProgressDialog() {
            }
        };
        pageLoader = new PageLoader<RedPacketRecordBean>(pageListener) {
            @Override
            public Observable<RedPacketRecordBean> createObservable(int requestType, int pageSize, int pageIndex) {

                // Sends an offset rather than a page number: pageIndex 2 with pageSize 10 asks for
                // items from offset 20. The constant 2 and recordType are passed unchanged.
                return ApiClient.createRemoteApi(ApiService.class).
                        redPacketBill(UserPreferences.getAlias(), UserPreferences.getToken(), 2, pageIndex * pageSize, pageSize, recordType);
            }
        };
        // Only onRedRecords acts on a result; the other view methods do nothing, and checkNetWork
        // returns null.
        RedRecordsView redRecordsView = new RedRecordsView() {
            @Override
            public TempNetType checkNetWork() {
                return null;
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
            public void setTitle(String title) {

            }

            @Override
            public void toast(String text) {

            }

            @Override
            public void onRedRecords(GrabRedPacketBean grabRedPacketBean) {
                // Code 0 opens GrabRedPacketActivity with the whole reply as "content" and the
                // user's own alias as "friendId". Any other code shows the server's message as a
                // toast.
                if (grabRedPacketBean.getCode() == 0) {
                    Intent intent = new Intent(getActivity(), GrabRedPacketActivity.class);
                    intent.putExtra("content", grabRedPacketBean);
                    intent.putExtra("friendId", UserPreferences.getAlias());
                    startActivity(intent);
                }else {
                    showToast(grabRedPacketBean.getMsg());
                }
            }

            @Override
            public void onError(TempErrorCode errorCode, String message) {

            }
        };
        redPacketPresenter = new RedPacketPresenter2(redRecordsView);
    }
}
