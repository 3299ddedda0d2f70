/*
 * Shows the complaint causes and opens ComplainActivity for the one tapped. initContent sets the
 * layout, reads the group_id and friendId extras and adds the screen to the shared
 * ActivityStack.act list. initPresenter builds a ComplaintPresenter whose callback acts only on
 * the cause-list result. loadData prepares the list and the layout manager, then sends the request
 * with the saved alias and token, so the presenter and the bound rvComplain must exist by then. A
 * successful reply refills causeList and calls updateAdapter, and a tap passes the chosen cause
 * and both ids on to ComplainActivity.
 */
package com.lanrazo.taozhemai.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.im.chat.ComplaintCauseListBean;

import adapter.ComplainCauseAdapter;
import base.BaseActivity;
import recycler.OnItemClickListener;
import presenter.ComplaintPresenter;
import session.UserPreferences;
import stack.ActivityStack;
import app.view.ComplaintView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 投诉原因列表
 */
public class ComplainListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.rv_complain)
    public TempRefreshRecyclerView rvComplain;
    public ComplaintPresenter presenter;
    public ComplainCauseAdapter adapter;
    /**
     * The adapter holds this same list object, so it is refilled in place rather than reassigned;
     * a new list would leave the adapter showing stale data.
     */
    public List<ComplaintCauseListBean.DataBean.ListBean> causeList;
    public Intent jumpIntent;
    public String groupId;
    public String friendId;

    @OnClick({R.id.ll_back})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Undoes the add in initContent before finishing.
                ActivityStack.act.remove(this);
                finish();
                break;
        }
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.a_complain_list);
        groupId = getIntent().getStringExtra("group_id");
        friendId = getIntent().getStringExtra("friendId");
        // Creates the shared list only if no earlier screen has done so.
        if (ActivityStack.act == null) {
            ActivityStack.act = new LinkedList<>();
        }
        ActivityStack.act.add(this);
    }

    @Override
    public void initPresenter() {
        // Most callbacks are empty, so progress, errors and toasts show nothing on this screen.
        presenter = new ComplaintPresenter(new ComplaintView() {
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
            public void toast(String msg) {

            }

            @Override
            public void setTitle(String data) {

            }

            @Override
            public void onComplainCauseList(ComplaintCauseListBean causeListBean) {
                // Only code 0 counts as success; any other code, for example 1, leaves the
                // previous list and adapter untouched.
                if (causeListBean.getCode() == 0) {
                    causeList.clear();
                    causeList.addAll(causeListBean.getData().getList());
                    updateAdapter();
                }
            }

            @Override
            public void onComplain(TempResponse tempResponse) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void onError(TempErrorCode errorCode, String errorStr) {

            }
        });

    }

    @Override
    public void loadData() {
        // Keeps the existing list on a repeat call, because the adapter may already hold it.
        if (causeList == null) {
            causeList = new ArrayList<>();
        }
        // A staggered grid with one span lays the causes out as a single vertical column.
        rvComplain.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        presenter.getComplainCauseList(UserPreferences.getAlias(), UserPreferences.getToken());
    }

    @Override
    public void initView() {
        tv_title.setText(getString(R.string.content_complaint));
    }

    /**
     * The first call creates the adapter over causeList and attaches it; later calls only notify
     * it, since it already holds the refilled list.
     */
    public final void updateAdapter() {
        if (adapter == null) {
            adapter = new ComplainCauseAdapter(this, R.layout.item_complain_cause, causeList);
            adapter.setOnItemClickListener(new OnItemClickListener<ComplaintCauseListBean.DataBean.ListBean>() {
                @Override
                public boolean onItemLongClick(ViewGroup vg, View v, ComplaintCauseListBean.DataBean.ListBean data, int position) {
                    return false;
                }

                @Override
                public void onItemClick(ViewGroup vg, View v, ComplaintCauseListBean.DataBean.ListBean data, int position) {
                    // Sends the cause text as "content" and its code as "id", and forwards the two
                    // ids received by this screen, which are null if they were absent.
                    jumpIntent = new Intent(ComplainListActivity.this, ComplainActivity.class);
                    jumpIntent.putExtra("content", data.getCause());
                    jumpIntent.putExtra("id", data.getCode());
                    jumpIntent.putExtra("group_id", groupId);
                    jumpIntent.putExtra("friendId", friendId);
                    startActivity(jumpIntent);
                }
            });
            rvComplain.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
