/*
 * Lists the members still waiting for approval to join a group, and lets the user approve or
 * reject them one at a time. initListener builds the presenter around a view callback object.
 * initData sets up the list and asks the presenter for the pending members. The callback fills the
 * shared members list, fills in names and avatars from the app's cached member map, and redraws. A
 * tap stores its row in position and sends one audit request. The audit response removes that row
 * on success and frees position for the next tap.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.friend.MemberBaseBean;
import com.lanrazo.taozhemai.model.im.group.GroupMemberListBean;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;

import d8.MemberClickListener;

import presenter.GroupMemberAuditPresenterImpl;

import app.view.GroupAuditView;

import base.BaseActivity;

import session.UserPreferences;

import adapter.NonAuditMemberAdapter;

import java.util.ArrayList;
import java.util.List;

public class NonAuditMembersActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.rv_list)
    public TempRefreshRecyclerView rvList;

    public NonAuditMemberAdapter adapter;

    public String groupId;

    /**
     * This same list object is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    public List<MemberBaseBean> members;

    //表示选中第几条数据操作
    public int position = -1;

    /**
     * Created in initListener; initData calls it, so initListener has to have run before initData.
     */
    public GroupMemberAuditPresenterImpl presenter;

    /**
     * Set to 1 by the confirm button and to 2 by the cancel button, then sent as the audit
     * operation.
     */
    public int opType;

    @OnClick({R.id.ll_back})
    public void OnViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.ll_back) {
            finish();
        }
    }

    @Override
    public void initData() {
        if (null == members) {
            members = new ArrayList<>();
        }

        // A staggered grid with one vertical span lays the rows out as a plain vertical list.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // The first call creates the adapter over the still-empty list, so later calls only notify
        // it.
        refreshList();

        // The reply arrives in onGetUnAuditMemberList below.
        presenter.getUnAuditMemberList(UserPreferences.getAlias(),
                UserPreferences.getToken(),
                groupId);
    }

    @Override
    public void initTitle() {
        tv_title.setText(getString(R.string.members_list));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.a_non_audit_members);
        groupId = getIntent().getStringExtra("group_id");
    }

    @Override
    public void initListener() {
        GroupAuditView auditView = new GroupAuditView() {
            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {
                hideProgress();
            }

            @Override
            public void showConnectionError() {
                // Clearing position on a failed request lets the next tap send a new audit.
                position = -1;
            }

            @Override
            public void setTitle(String title) {

            }

            @Override
            public void onError(TempErrorCode errorCode, String msg) {
                position = -1;
            }

            @Override
            public void toast(String msg) {

            }

            @Override
            public void onGetUnAuditMemberList(GroupMemberListBean listBean) {
                // When the code is not 0, the current list is left as it was.
                if(listBean.getCode() == 0) {
                    members.clear();

                    for(MemberBaseBean bean : listBean.getData().getList()) {
                        // Looks up the cache with the friend window id built from the user id;
                        // when a match exists, its nickname, avatar and remark replace the
                        // server's values.
                        MemberBeanRealm beanRealm = JuApplication.getInstance().getMemberMap()
                                .get(getString(R.string.friend_chat_window_id, bean.getUserId()));

                        if(beanRealm != null) {
                            bean.setNickName(beanRealm.getNickName());
                            bean.setAvatarUrl(beanRealm.getAvatarUrl());
                            bean.setFriendRemark(beanRealm.getFriendRemark());
                        }

                        members.add(bean);
                    }

                    refreshList();
                }
            }

            @Override
            public void onAudit(TempResponse response) {
                // Removes the tapped row; other taps are ignored until this response arrives. The
                // message is shown whatever the code.
                if(response.getCode() == 0 && position != -1) {
                    // position is the adapter index captured when the row was tapped; no reload
                    // happens while it is set, because taps are refused then.
                    members.remove(position);
                    refreshList();
                }
                position = -1;

                showToast(response.getMsg());
            }
        };

        presenter = new GroupMemberAuditPresenterImpl(auditView);
    }

    public final void refreshList() {
        // Only the first call builds the adapter and its click listener; later calls redraw the
        // existing rows.
        if(null == adapter) {
            adapter = new NonAuditMemberAdapter(this, R.layout.item_non_audit_members, members, new MemberClickListener<MemberBaseBean>() {
                @Override
                public void onConfirmClickListener(View v, MemberBaseBean baseBean, int position) {
                    // Drops the tap while an earlier audit is still waiting for its response.
                    if (NonAuditMembersActivity.this.position != -1) {
                        return;
                    }
                    opType = 1;

                    NonAuditMembersActivity.this.position = position;
                    // Only the confirm path shows this dialog; dismissPro hides it when the
                    // request ends.
                    showProgress(false, "处理中，请稍后");
                    presenter.audit(UserPreferences.getAlias(),
                            UserPreferences.getToken(),
                            groupId, baseBean.getUserId(),
                            opType);
                }

                @Override
                public void onCancelClickListener(View v, MemberBaseBean baseBean, int position) {
                    if (NonAuditMembersActivity.this.position != -1) {
                        return;
                    }
                    opType = 2;
                    NonAuditMembersActivity.this.position = position;

                    presenter.audit(UserPreferences.getAlias(),
                            UserPreferences.getToken(),
                            groupId, baseBean.getUserId(),
                            opType);
                }
            });

            rvList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
