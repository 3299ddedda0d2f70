/*
 * Lists a group's managers in a five-column grid with action tiles at the end, and each tile opens
 * GroupAdminDelOrAddActivity with a different type. initParams reads the group id and name,
 * initPresenter builds a presenter whose callback refills members, and initView builds the adapter
 * on the still-empty list before it requests managers with the literal 2 as the last argument.
 * Tapping a tile starts the next screen with request code 1007; when that screen returns OK with
 * is_refresh set, the list is requested again and refilled in place.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.friend.MemberBaseBean;
import com.lanrazo.taozhemai.model.im.group.GroupMemberListBean;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;

import app.view.ManagerListView;

import recycler.OnItemClickListener;

import base.BaseActivity;

import presenter.ManagerListPresenter;

import session.UserPreferences;

import java.util.ArrayList;
import java.util.List;

import adapter.GroupMemberAdapter;

public class GroupAdminActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.rv_list)
    public TempRefreshRecyclerView rvList;

    /**
     * Managers from the last load, followed by one or two blank MemberBaseBean entries that act as
     * the tiles; the click handler relies on these entries sitting at the end.
     */
    public List<MemberBaseBean> members;

    public GroupMemberAdapter adapter;

    public ManagerListPresenter presenter;

    public String groupId;

    public String groupName;

    /**
     * Holds the last intent built for GroupAdminDelOrAddActivity; each tile tap overwrites it.
     */
    public Intent resultIntent;

    @OnClick(R.id.ll_back)
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;

        }
    }

    @Override
    public void initView() {

        if (null == members) {
            members = new ArrayList<>();
        }

        // Five columns, so managers and tiles flow across rows of five.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        // Built before any data arrives so the grid exists at once; the load callback later only
        // refreshes it.
        setupAdapter();

        // presenter is used without a null check, so initPresenter must run before this.
        presenter.getManagerList(UserPreferences.getAlias(), UserPreferences.getToken(), groupId, "", 2);

    }

    @Override
    public void initTitle() {
        tv_title.setText(getString(R.string.group_admin));
    }

    @Override
    public void initParams(@Nullable Bundle bundle) {
        setContentView(R.layout.a_group_admin);

        groupId = getIntent().getStringExtra("group_id");
        groupName = getIntent().getStringExtra("group_name");
    }

    @Override
    public void initPresenter() {

        ManagerListView view = new ManagerListView() {
            @Override
            public void setTitle(String str) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void showConnectionError() {

            }

            @Override
            public void onError(TempErrorCode errorCode, String message) {

            }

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
            public void onGetManagerList(GroupMemberListBean bean) {
                // Non-zero codes are ignored, and the previous list stays.
                if (bean.getCode() == 0) {
                    members.clear();

                    for (MemberBaseBean info : bean.getData().getList()) {

                        // Local records keyed by the formatted friend_chat_window_id string
                        // override the server's remark, avatar and nickname.
                        MemberBeanRealm memberBeanRealm = JuApplication.getInstance().getMemberMap().get(getString(R.string.friend_chat_window_id, info.getUserId()));

                        if (null != memberBeanRealm) {
                            info.setFriendRemark(memberBeanRealm.getFriendRemark());
                            info.setAvatarUrl(memberBeanRealm.getAvatarUrl());
                            info.setNickName(memberBeanRealm.getNickName());
                        }

                        members.add(info);

                    }

                    // Appends the trailing tiles: two blanks when there is at least one manager
                    // and one when there is none; for example, 3 managers give 5 entries, and no
                    // managers give 1.
                    if (members.size() > 0) {
                        members.add(new MemberBaseBean());
                    }
                    members.add(new MemberBaseBean());


                    setupAdapter();
                }
            }
        };
        presenter = new ManagerListPresenter(view);

    }

    /**
     * 设置适配器
     */
    public final void setupAdapter() {
        if (null == adapter) {
            adapter = new GroupMemberAdapter(this, R.layout.item_group_member, members);
            // only the group owner opens this screen (GroupManageActivity), so the last tile removes
            adapter.setUserIdentity(1);
            adapter.setOnItemClickListener(new OnItemClickListener<MemberBaseBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View itemView, MemberBaseBean item, int position) {
                    // Tile positions are counted from the end. With 3 managers (size 5), position
                    // 3 opens type 1 and position 4 opens type 2, while positions 0 to 2 do
                    // nothing. With only the single tile (size 1), position 0 opens type 1, and
                    // before the first load the list is empty, so no tap matches.
                    if (members.size() > 1) {
                        if (position == members.size() - 2) {
                            resultIntent = new Intent(
                                    GroupAdminActivity.this,
                                    GroupAdminDelOrAddActivity.class);
                            resultIntent.putExtra("type", 1);
                            resultIntent.putExtra("group_id", groupId);
                            resultIntent.putExtra("group_name", groupName);

                            // Request code 1007 is matched in onActivityResult to decide whether
                            // to reload.
                            startActivityForResult(resultIntent, 1007);
                        } else if (position == members.size() - 1) {

                            resultIntent = new Intent(
                                    GroupAdminActivity.this,
                                    GroupAdminDelOrAddActivity.class);
                            resultIntent.putExtra("type", 2);
                            resultIntent.putExtra("group_id", groupId);
                            resultIntent.putExtra("group_name", groupName);

                            startActivityForResult(resultIntent, 1007);
                        }
                    } else {
                        if (position == members.size() - 1) {

                            resultIntent = new Intent(
                                    GroupAdminActivity.this,
                                    GroupAdminDelOrAddActivity.class);
                            resultIntent.putExtra("type", 1);
                            resultIntent.putExtra("group_id", groupId);
                            resultIntent.putExtra("group_name", groupName);

                            startActivityForResult(resultIntent, 1007);
                        }
                    }

                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View itemView, MemberBaseBean item, int position) {
                    return false;
                }
            });
            rvList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only for RESULT_OK with request code 1007, and only when the returned
        // intent carries is_refresh as true; the reload refills members through onGetManagerList.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 1007:
                        if (data.getBooleanExtra("is_refresh", false)) {
                            presenter.getManagerList(UserPreferences.getAlias(),
                                    UserPreferences.getToken(),
                                    groupId,
                                    "",
                                    2);
                        }
                        break;
                }
                break;
        }
    }
}
