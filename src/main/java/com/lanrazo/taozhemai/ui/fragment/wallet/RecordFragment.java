/*
 * Shows one month of wallet transaction records as a paged list, with income and expenditure
 * totals above it. initCallbacks restores recordKey and recordType, listens for month picks and
 * builds the PageLoader. Each request from that loader carries queryMonth, recordKey and
 * recordType as they are at request time. initData then sets the current month, zeroes the totals,
 * builds the adapter and asks for the first page, so it depends on initCallbacks having run first.
 * Replies come back through pageListener, which fills the totals and the adapter. A picked month
 * or a BalanceEventMessage of type 0 starts a new refresh.
 */
package com.lanrazo.taozhemai.ui.fragment.wallet;

import callback.PageCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import base.BaseFragment;

import utils.CommonUtils;
import utils.TimeUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.eventBus.BalanceEventMessage;
import com.lanrazo.taozhemai.model.wallet.CheckedTime;
import com.lanrazo.taozhemai.model.wallet.RecordBean;

import recycler.ViewHolder;

import paging.PageLoader;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

import app.net.ApiClient;
import app.net.api.ApiService;
import session.UserPreferences;
import rx.Observable;

public class RecordFragment extends BaseFragment {

    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.tv_expenditure)
    public TextView tvExpenditure;
    @BindView(R.id.tv_income)
    public TextView tvIncome;

    @BindView(R.id.rv_record)
    public TempRefreshRecyclerView rvRecord;

    /**
     * Built in initCallbacks; initData, refreshRecords, loadMoreRecords and updateMonth call it
     * without a null check, so it must exist before any of them runs.
     */
    public PageLoader<RecordBean> pageLoader;
    public PageCallback<RecordBean> pageListener;
    /**
     * Sent with every request and read only when createObservable runs, so changing it and then
     * refreshing reloads the list for the new month.
     */
    public String queryMonth;
    /**
     * Filter passed unchanged to the bill request; it is set by the factory and restored from the
     * arguments in initCallbacks, as is recordType.
     */
    public String recordKey;
    public int recordType;
    public BaseRecyclerAdapter<RecordBean.DataBean.UserFlowListBean> recordAdapter;

    /**
     * Fields are set directly on the new instance and kept in the fragment arguments.
     */
    public static RecordFragment getRecordFragment(String recordKey, int recordType) {
        RecordFragment fragment = new RecordFragment();
        fragment.recordKey = recordKey;
        fragment.recordType = recordType;
        Bundle args = new Bundle();
        args.putString("recordKey", recordKey);
        args.putInt("recordType", recordType);
        fragment.setArguments(args);
        return fragment;
    }

    private void refreshRecords() {
        pageLoader.requestRefresh();
    }

    private void loadMoreRecords() {
        pageLoader.requestLoadMore();
    }

    /**
     * A null time is ignored; otherwise year and month are joined with a dash, using the values
     * exactly as CheckedTime returns them, and the list reloads.
     */
    private void updateMonth(CheckedTime time) {
        if (null != time) {
            queryMonth = String.format("%s-%s", time.getYear(),time.getMonth());
            pageLoader.requestRefresh();
        }
    }

    @Override
    public void initData() {
        // onDestroy undoes this registration, so BalanceEventMessage events reach onEvent only
        // while the fragment exists.
        EventBus.getDefault().register(this);
        // Starts on the current month, with a four-digit year and a two-digit month.
        queryMonth = TimeUtils.getNowTimeString("yyyy-MM");
        // Totals read zero until a successful refresh returns an income figure.
        tvIncome.setText(getString(R.string.balance, "0.00"));
        tvExpenditure.setText(getString(R.string.balance, "0.00"));
        setupRecycler();
        pageLoader.requestRefresh();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_record, null);
    }

    @Override
    public void initCallbacks() {
        // Restores the filters when the system recreates the fragment and the fields set by the
        // factory are lost. A missing recordType keeps the current field value.
        if (getArguments() != null) {
            recordKey = getArguments().getString("recordKey");
            recordType = getArguments().getInt("recordType", recordType);
        }
        // Observes with the fragment as lifecycle owner, so month picks are delivered only while
        // it is active and the observer ends with the fragment.
        LiveEventBus.get("transaction_record_query_month", CheckedTime.class).observe(this, (time) -> {
            updateMonth(time);
        });

        pageListener = new PageCallback<RecordBean>() {
            @Override
            public void onInit(RecordBean data) {

            }

            @Override
            public void onRefresh(RecordBean data) {
                // A reply with any non-zero code leaves the totals and the list as they were.
                if (data.getCode() == 0) {
                    // The totals row is shown only when an income figure is present; expenditure
                    // is then written as returned, even if it is empty.
                    if (CommonUtils.isNotEmpty(data.getData().getAdd())) {
                        llContent.setVisibility(View.VISIBLE);
                        tvIncome.setText(getString(R.string.balance, data.getData().getAdd()));
                        tvExpenditure.setText(getString(R.string.balance, data.getData().getSub()));
                    } else {
                        llContent.setVisibility(View.GONE);
                    }
                    // An empty or absent list switches to the empty view, but the adapter below
                    // still receives the list in place of the earlier rows.
                    if (CommonUtils.isListNotEmpty(data.getData().getUserFlowList())) {
                        rvRecord.showRecycler();
                    } else {
                        rvRecord.showEmpty();
                    }
                    recordAdapter.updateRefresh(data.getData().getUserFlowList());
                }
            }

            @Override
            public void onLoadMore(RecordBean data) {
                if (data.getCode() == 0) {
                    if (data.getCode() == 0) {
                        // Totals are rewritten from every loaded page, as in onRefresh.
                        if (CommonUtils.isNotEmpty(data.getData().getAdd())) {
                            llContent.setVisibility(View.VISIBLE);
                            tvIncome.setText(getString(R.string.balance, data.getData().getAdd()));
                            tvExpenditure.setText(getString(R.string.balance, data.getData().getSub()));
                        } else {
                            llContent.setVisibility(View.GONE);
                        }
                        // Appends the page's rows; unlike onRefresh, this never switches to the
                        // empty view when a page has no rows.
                        recordAdapter.updateLoadMore(data.getData().getUserFlowList());
                    }
                }
            }

            @Override
            public void refreshStatus(boolean isSuccess) {
                // Stops the pull-to-refresh spinner whether the request succeeded or failed.
                rvRecord.setRefreshing(false);
            }

            @Override
            public void loadMoreStatus(boolean isSuccess) {
                // Hides the load-more footer after every load-more attempt, whatever the outcome.
                recordAdapter.hiddenMore();
            }

            @Override
            public void showPullAbleProgressDialog() {

            }

            @Override
            public void dismissPullAbleProgressDialog() {
                rvRecord.setRefreshing(false);
            }
        };
        // Size and index are sent as strings, with the index shifted by one: pageIndex 0 goes out
        // as "1" and pageIndex 1 as "2".
        pageLoader = new PageLoader<RecordBean>(pageListener) {
            @Override
            public Observable<RecordBean> createObservable(int requestType, int pageSize, int pageIndex) {

                // the server counts pages from 1
                return ApiClient.createRemoteApi(ApiService.class).
                        bill(UserPreferences.getAlias(), UserPreferences.getToken(),
                                queryMonth, recordKey, CommonUtils.toString(pageSize), CommonUtils.toString(pageIndex + 1), recordType);
            }
        };
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread; only type 0 reloads the list, and other types are ignored. The null
     * check guards against an event arriving before the loader exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BalanceEventMessage balanceEventMessage) {
        if (balanceEventMessage.getType() == 0) {
            if (null != pageLoader) {
                pageLoader.requestRefresh();
            }
        }
    }

    public final void setupRecycler() {
        // A one-column vertical staggered grid lays the rows out as a plain vertical list.
        rvRecord.setLayoutManager(new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL));
        // Pull-to-refresh goes through the same pageLoader refresh as a month change.
        rvRecord.setRefreshListener(() -> refreshRecords());
        recordAdapter = new BaseRecyclerAdapter<RecordBean.DataBean.UserFlowListBean>(getActivity(), R.layout.item_record) {
            @Override
            public void bindItemValues(ViewHolder holder, RecordBean.DataBean.UserFlowListBean item) {
                // Chooses the row icon from the record type. Types 2, 3, 4 and 11 share the
                // withdraw icon and 8 to 10 the red packet icon. Types 7 and 15 have their own
                // icons, and any other value, such as 12, falls through to the transfer icon.
                switch (item.getType()) {
                    case 2:
                    case 3:
                    case 4:
                        holder.setImageResource(R.id.iv_pic, R.mipmap.ic_withdraw_record);
                        break;
                    case 7:
                        holder.setImageResource(R.id.iv_pic, R.mipmap.ic_recharge_record);
                        break;
                    case 8:
                    case 9:
                    case 10:
                        holder.setImageResource(R.id.iv_pic, R.mipmap.ic_red_packet_record);
                        break;
                    case 11:
                        holder.setImageResource(R.id.iv_pic, R.mipmap.ic_withdraw_record);
                        break;
                    case 15:
                        holder.setImageResource(R.id.iv_pic, R.mipmap.ic_return);
                        break;
                    default:
                        holder.setImageResource(R.id.iv_pic, R.mipmap.ic_transfer_record);
                }
                holder.setText(R.id.tv_name, item.getTypeDesc());
                // An empty amount, or one that CommonUtils.toFloat reads as 0 such as "0.00",
                // hides both the amount and the balance line.
                if (CommonUtils.isEmpty(item.getAmount()) || CommonUtils.toFloat(item.getAmount()) == 0) {
                    holder.setVisible(R.id.tv_amount, false);
                    holder.setVisible(R.id.tv_balance, false);
                } else {
                    holder.setVisible(R.id.tv_amount, true);
                    // Flag 1 shows the amount in the highlight color inside the account_add
                    // format; any other flag shows the raw amount in the normal text color.
                    if (item.getFlag() == 1) {
                        holder.setTextColorRes(R.id.tv_amount, R.color.color_select_color);
                        holder.setText(R.id.tv_amount, getString(R.string.account_add, item.getAmount()));
                    } else {
                        holder.setTextColorRes(R.id.tv_amount, R.color.color_text_color);
                        holder.setText(R.id.tv_amount, item.getAmount());
                    }
                    holder.setVisible(R.id.tv_balance, true);
                    holder.setText(R.id.tv_balance, getString(R.string.account_balance_, item.getBalance()));
                }
                holder.setText(R.id.tv_time, item.getCreateTime());
            }
        };
        // When the adapter's more trigger fires, the loader asks for the next page.
        recordAdapter.setMore(() -> {
            loadMoreRecords();
        });
        rvRecord.setAdapter(recordAdapter);
    }
}
