/*
 * Shows a group's members in a five-column grid with a search filter and one or two trailing
 * action tiles. Members come from one of two sources. The first is the application-wide cached
 * list, which loadMembers enriches and hands back through the handler. The second is the
 * group-detail request, whose callback rebuilds the list. Both paths overlay locally stored
 * remark, avatar and nickname, then append empty MemberBaseBean placeholders whose count depends
 * on userIdentity. allMembers keeps the full built list, while displayedMembers is what the
 * adapter shows and what search narrows. Tapping a placeholder opens GroupMemberDelOrAddActivity;
 * tapping a member requests its info, then opens GroupMemberInfoActivity.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import utils.CommonUtils;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.friend.MemberBaseBean;
import com.lanrazo.taozhemai.model.im.group.GroupDetailBean;
import com.lanrazo.taozhemai.model.im.group.GroupMemberInfoBean;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;

import adapter.GroupMemberAdapter;

import recycler.OnItemClickListener;

import base.BaseActivity;

import app.view.GroupDetailView;

import presenter.GroupDetailPresenter;

import session.UserPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 群成员列表
 */
public class GroupMemberListActivity extends BaseActivity implements TextWatcher {

    /*顶部标题*/
    @BindView(R.id.tv_title)
    public TextView tv_title;
    /*搜索框*/
    @BindView(R.id.et_search)
    public EditText etSearch;
    /*群成员列表*/
    @BindView(R.id.rv_list)
    public TempRefreshRecyclerView rvList;

    /**
     * Read from the 'group_id' extra and sent with every group-detail and member-info request.
     */
    public String groupId;//群id
    public String groupName;
    /**
     * Starts from the 'id' extra, defaulting to -1, and is replaced by the server's value in
     * onGetGroupDetail; 1 and 2 get two trailing tiles, any other value gets one.
     */
    public int userIdentity;//用户身份
    public boolean memberProtect;//是否开启群成员保护
    /**
     * The list object handed to the adapter on creation; after initData it is only cleared and
     * refilled in place, never reassigned, and its tail holds the placeholder tiles.
     */
    public List<MemberBaseBean> displayedMembers;
    /**
     * Full unfiltered snapshot, placeholders included, that search filters from and restores to.
     */
    public List<MemberBaseBean> allMembers;
    public GroupMemberAdapter adapter;
    public GroupDetailPresenter presenter;
    /**
     * Reused for every navigation: each tile click or member-info reply overwrites it before
     * starting the next screen.
     */
    public Intent pendingIntent;


    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                refreshMemberList(userIdentity);
                // Even after the cached list is shown, the group detail is still fetched, and its
                // callback replaces the list with the server's members and identity.
                presenter.getGroupDetail(UserPreferences.getAlias(), UserPreferences.getToken(), groupId);
            }
        }
    };

    /**
     * 初始化控件数据
     */

    @Override
    public void initData() {
        // Guarded so both lists exist before refreshMemberList hands displayedMembers to a new
        // adapter; presenter and groupId must already be set by initPresenter and initView.
        if (displayedMembers == null) {
            displayedMembers = new ArrayList<>();
        }
        if (allMembers == null) {
            allMembers = new ArrayList<>();
        }
        rvList.setLayoutManager(new GridLayoutManager(this, 5));
        // Creates the adapter over the still-empty list so the grid is attached before any member
        // data arrives.
        refreshMemberList(userIdentity);
        etSearch.addTextChangedListener(this);
        // With no cached members the server is asked directly; otherwise the cache is processed by
        // loadMembers on MAIN_EXECUTOR.
        if (CommonUtils.isListEmpty(JuApplication.getInstance().getGroupMembers())) {
            presenter.getGroupDetail(UserPreferences.getAlias(), UserPreferences.getToken(), groupId);
        } else {
            JuApplication.MAIN_EXECUTOR.execute(this::loadMembers);
            refreshMemberList(userIdentity);
        }
    }

    /**
     * Builds displayedMembers from the application cache, overlays per-friend data, appends
     * placeholders, snapshots the result into allMembers, then messages the handler, which
     * refreshes the grid and requests group detail.
     */
    private void loadMembers() {

        List<MemberBaseBean> list = JuApplication.getInstance().getGroupMembers();
        for (MemberBaseBean member : list) {
            // The local record is keyed by the friend_chat_window_id string formatted with the
            // member's userId; a missing record leaves the member as received, and the signed-in
            // user's own entry is never overwritten.
            MemberBeanRealm memberBeanRealm = JuApplication.getInstance().getMemberMap().get(getString(R.string.friend_chat_window_id, member.getUserId()));
            if (memberBeanRealm != null && !CommonUtils.equals(UserPreferences.getAlias(), member.getUserId())) {
                member.setFriendRemark(memberBeanRealm.getFriendRemark());
                member.setAvatarUrl(memberBeanRealm.getAvatarUrl());
                member.setNickName(memberBeanRealm.getNickName());
            }
            displayedMembers.add(member);
        }
        // Example: 4 cached members and identity 2 give 6 items, with positions 4 and 5 as
        // placeholders; identity 0 gives 5 items with only position 4 as a placeholder.
        if (userIdentity == 1 || userIdentity == 2) {
            displayedMembers.add(new MemberBaseBean());
        }
        displayedMembers.add(new MemberBaseBean());
        // The copy is taken after the placeholders are appended, so restoring an empty search
        // gives the same tail layout.
        allMembers.clear();
        allMembers.addAll(displayedMembers);
        Message message = handler.obtainMessage();
        message.what = 1;
        handler.sendMessage(message);

    }

    /**
     * 初始化布局顶部标题
     */

    @Override
    public void initTitle() {
        tv_title.setText(getString(R.string.group_member));
    }

    /**
     * 获取intent数据
     */

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.a_group_member_list);
        // Extras read here feed initData; with the -1 fallback the grid shows a single trailing
        // tile until the server answers.
        groupId = getIntent().getStringExtra("group_id");
        userIdentity = getIntent().getIntExtra("id", -1);
    }

    /**
     * 初始化presenter
     */

    @Override
    public void initPresenter() {
        GroupDetailView groupDetailView = new GroupDetailView() {
            /**
             * 群成员详情
             */
            @Override
            public void OnMemberInfo(GroupMemberInfoBean response) {
                // Any non-zero code only shows the server message; no navigation happens.
                if (response.getCode() == 0) {
                    pendingIntent = new Intent(GroupMemberListActivity.this, GroupMemberInfoActivity.class);
                    pendingIntent.putExtra("nickName", response.getData().getNickName());
                    pendingIntent.putExtra("friendId", response.getData().getUserId());
                    pendingIntent.putExtra("name", response.getData().getInvitedInfo());
                    pendingIntent.putExtra("id", response.getData().getInviteId());
                    pendingIntent.putExtra("group_id", groupId);
                    pendingIntent.putExtra("avatarUrl", response.getData().getAvatarUrl());
                    pendingIntent.putExtra("where_from", "chat_activity");
                    startActivityForResult(pendingIntent, 1019);
                } else {
                    showMessage(GroupMemberListActivity.this, response.getMsg());
                }
            }

            /**
             * 群详情回调
             */
            @Override
            public void onGetGroupDetail(GroupDetailBean response) {
                if (response.getCode() == 0) {
                    // Cleared in place rather than reassigned because the adapter was built over
                    // this list; the rebuild mirrors loadMembers but uses the server's members.
                    displayedMembers.clear();
                    for (MemberBaseBean member : response.getData().getMembers()) {
                        MemberBeanRealm memberBeanRealm = JuApplication.getInstance().getMemberMap().get(getString(R.string.friend_chat_window_id, member.getUserId()));
                        if (memberBeanRealm != null && !CommonUtils.equals(UserPreferences.getAlias(), member.getUserId())) {
                            member.setFriendRemark(memberBeanRealm.getFriendRemark());
                            member.setAvatarUrl(memberBeanRealm.getAvatarUrl());
                            member.setNickName(memberBeanRealm.getNickName());
                        }
                        displayedMembers.add(member);
                    }
                    // Set before the placeholders are added, so the tile count follows the
                    // server's identity, not the intent extra.
                    userIdentity = response.getData().getUserIdentity();
                    memberProtect = response.getData().isMemberProtect();
                    groupName = response.getData().getName();
                    if (userIdentity == 1 || userIdentity == 2) {
                        displayedMembers.add(new MemberBaseBean());
                    }
                    displayedMembers.add(new MemberBaseBean());
                    allMembers.clear();
                    allMembers.addAll(displayedMembers);
                    // The existing adapter receives the new identity and a full
                    // notifyDataSetChanged.
                    refreshMemberList(userIdentity);
                } else {
                    showGroupErrorMessage(GroupMemberListActivity.this, response.getMsg());
                }
            }

            @Override
            public void showPro() {

            }

            @Override
            public void toast(String msg) {

            }

            @Override
            public void setTitle(String title) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void showConnectionError() {

            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void onError(TempErrorCode tempErrorCode, String msg) {

            }
        };
        presenter = new GroupDetailPresenter(groupDetailView);
    }

    /**
     * 根据用户身份刷新列表
     */

    public final void refreshMemberList(int userIdentity) {
        if (adapter == null) {
            adapter = new GroupMemberAdapter(this, R.layout.item_group_member, displayedMembers);
            adapter.setOnItemClickListener(new OnItemClickListener<MemberBaseBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, MemberBaseBean item, int position) {
                    //身份为1或2时末尾有两个操作项
                    if (getUserIdentity(GroupMemberListActivity.this) == 1 || getUserIdentity(GroupMemberListActivity.this) == 2) {
                        // Positions are checked against the current displayedMembers size, which
                        // still ends with placeholders after a search. Example: 3 members plus 2
                        // tiles gives size 5, so position 3 opens type 1 and position 4 opens type
                        // 2.
                        if (position == getDisplayedMembers(GroupMemberListActivity.this).size() - 2) {
                            pendingIntent = new Intent(GroupMemberListActivity.this, GroupMemberDelOrAddActivity.class);
                            getPendingIntent(GroupMemberListActivity.this).putExtra("type", 1);
                            getPendingIntent(GroupMemberListActivity.this).putExtra("group_id", getGroupId(GroupMemberListActivity.this));
                            getPendingIntent(GroupMemberListActivity.this).putExtra("group_name", getGroupName(GroupMemberListActivity.this));
                            startActivityForResult(getPendingIntent(GroupMemberListActivity.this), 1006);
                        } else if (position == getDisplayedMembers(GroupMemberListActivity.this).size() - 1) {
                            pendingIntent = new Intent(GroupMemberListActivity.this, GroupMemberDelOrAddActivity.class);
                            getPendingIntent(GroupMemberListActivity.this).putExtra("type", 2);
                            getPendingIntent(GroupMemberListActivity.this).putExtra("group_id", getGroupId(GroupMemberListActivity.this));
                            getPendingIntent(GroupMemberListActivity.this).putExtra("group_name", getGroupName(GroupMemberListActivity.this));
                            startActivityForResult(getPendingIntent(GroupMemberListActivity.this), 1006);
                            //其他成员
                        } else {
                            //不能点自己
                            if (CommonUtils.equals(UserPreferences.getAlias(), item.getUserId())) {
                                showToast(GroupMemberListActivity.this, getString(R.string.can_not_see_self));
                                return;
                            }
                            //去请求个人信息
                            getPresenter(GroupMemberListActivity.this).queryMemberInfo(UserPreferences.getAlias(), UserPreferences.getToken(), getGroupId(GroupMemberListActivity.this), item.getUserId());
                        }
                    } else {
                        // With a single tile only the last position is an action, and it opens
                        // type 1.
                        if (position == getDisplayedMembers(GroupMemberListActivity.this).size() - 1) {
                            pendingIntent = new Intent(GroupMemberListActivity.this, GroupMemberDelOrAddActivity.class);
                            getPendingIntent(GroupMemberListActivity.this).putExtra("type", 1);
                            getPendingIntent(GroupMemberListActivity.this).putExtra("group_id", getGroupId(GroupMemberListActivity.this));
                            getPendingIntent(GroupMemberListActivity.this).putExtra("group_name", getGroupName(GroupMemberListActivity.this));
                            startActivityForResult(getPendingIntent(GroupMemberListActivity.this), 1006);
                            //其他成员
                        } else {
                            //不能点自己
                            if (CommonUtils.equals(UserPreferences.getAlias(), item.getUserId())) {
                                showErrorMessage(GroupMemberListActivity.this, getString(R.string.can_not_see_self));
                                return;
                            }
                            //去请求个人信息
                            getPresenter(GroupMemberListActivity.this).queryMemberInfo(UserPreferences.getAlias(), UserPreferences.getToken(), getGroupId(GroupMemberListActivity.this), item.getUserId());
                        }
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, MemberBaseBean item, int position) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
            adapter.setUserIdentity(userIdentity);
            rvList.setAdapter(adapter);
        } else {
            adapter.setUserIdentity(userIdentity);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * view点击
     */
    @OnClick({R.id.ll_back})
    public void OnViewClicked(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }

    /**
     * 获取操作结果
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1006, used by both tile screens, can trigger a reload, and only when
        // the returned intent sets is_refresh to true.
        if (resultCode == RESULT_OK && requestCode == 1006) {
            boolean isRefresh = data.getBooleanExtra("is_refresh", false);
            if (!isRefresh) return;
            getPresenter(GroupMemberListActivity.this).getGroupDetail(UserPreferences.getAlias(), UserPreferences.getToken(), groupId);
        }
    }

    /**
     * 输入框变化相关
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Non-empty text rebuilds displayedMembers from allMembers, keeping entries whose nickname
        // or friend remark matches. It then re-appends the placeholders so the click positions
        // still line up with the tiles.
        if (CommonUtils.isNotEmpty(charSequence.toString())) {
            displayedMembers.clear();
            for (MemberBaseBean member : allMembers) {
                if (CommonUtils.contains(member.getNickName(), charSequence.toString()) || CommonUtils.contains(member.getFriendRemark(), charSequence.toString())) {
                    displayedMembers.add(member);
                }
            }
            if (userIdentity == 1 || userIdentity == 2) {
                displayedMembers.add(new MemberBaseBean());
            }
            displayedMembers.add(new MemberBaseBean());
            adapter.notifyDataSetChanged();
        } else {
            // Empty text hands the full snapshot to the adapter's updateRefresh.
            adapter.updateRefresh(allMembers);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }


    /**
     * This and the next three helpers all end in the same showToast call on the given activity.
     */
    public static void showErrorMessage(GroupMemberListActivity presenter, String msg) {
        presenter.showToast(msg);
    }


    public static void showGroupErrorMessage(GroupMemberListActivity presenter, String msg) {
        presenter.showToast(msg);
    }

    public static void showMessage(GroupMemberListActivity presenter, String msg) {
        presenter.showToast(msg);
    }


    public static void showToast(GroupMemberListActivity presenter, String msg) {
        presenter.showToast(msg);
    }


    public static void callRefreshMemberList(GroupMemberListActivity presenter, int userIdentity) {
        presenter.refreshMemberList(userIdentity);
    }


    /**
     * Helpers from here on read or write fields of the given activity; each setter returns the
     * value it assigned.
     */
    public static int getUserIdentity(GroupMemberListActivity presenter) {
        return presenter.userIdentity;
    }


    /**
     * Returns the field itself as a raw List, so callers see later changes to it.
     */
    public static List getDisplayedMembers(GroupMemberListActivity presenter) {
        return presenter.displayedMembers;
    }


    public static List getAllMembers(GroupMemberListActivity presenter) {
        return presenter.allMembers;
    }


    public static boolean setMemberProtect(GroupMemberListActivity presenter, boolean memberProtect) {
        return presenter.memberProtect = memberProtect;
    }


    public static String setGroupName(GroupMemberListActivity presenter, String groupName) {
        return presenter.groupName = groupName;
    }


    public static int setUserIdentity(GroupMemberListActivity presenter, int userIdentity) {
        return presenter.userIdentity = userIdentity;
    }


    public static GroupDetailPresenter getPresenter(GroupMemberListActivity presenter) {
        return presenter.presenter;
    }


    public static Intent getPendingIntent(GroupMemberListActivity presenter) {
        return presenter.pendingIntent;
    }


    public static String getGroupId(GroupMemberListActivity presenter) {
        return presenter.groupId;
    }


    public static Intent setPendingIntent(GroupMemberListActivity presenter, Intent pendingIntent) {
        return presenter.pendingIntent = pendingIntent;
    }


    public static String getGroupName(GroupMemberListActivity presenter) {
        return presenter.groupName;
    }


}
