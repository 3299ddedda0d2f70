/*
 * Shows an invitation to join a group chat: it loads the group's base info, fills the avatar,
 * name, member count and join button, and makes sure a local member record exists for the group's
 * chat window. initParams reads the intent extras and adds this activity to the shared
 * ActivityStack.groupAct list. initListeners must run before initData, because initData calls the
 * presenter that initListeners creates. The presenter's replies come back through
 * onGetGroupBaseInfo and onJoinGroup. A successful join opens ChatActivity and finishes every
 * activity in groupAct, including this one.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import utils.CommonUtils;
import utils.ImageLoader;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.group.GroupInfoBean;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.ui.activity.chat.ChatActivity;
import com.lanrazo.taozhemai.ui.activity.chat.SingleImagePreviewActivity;

import db.RealmStore;

import presenter.GroupPresenter;

import app.view.GroupJoinView;

import session.UserPreferences;

import stack.ActivityStack;

import base.BaseActivity;

import java.util.LinkedList;
import java.util.List;

public class JoinGroupInviteActivity extends BaseActivity {

    @BindView(R.id.btn_joinGroup)
    public Button btnJoinGroup;
    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_groupCount)
    public TextView tvGroupCount;
    @BindView(R.id.tv_groupName)
    public TextView tvGroupName;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    /**
     * Null until initListeners builds it; initData and the join button both call through it.
     */
    public GroupPresenter groupPresenter;
    @Override
    public void initData() {
        // The reply is handled by onGetGroupBaseInfo in the view given to the presenter, which
        // fills the header and the button state.
        groupPresenter.getGroupBaseInfo(UserPreferences.getAlias(), UserPreferences.getToken(), groupId, "joinGroup");
        // The optional invite text comes from the "content" extra; when it is empty the view is
        // removed from layout with GONE rather than left blank.
        if (CommonUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }

    }

    @Override
    public void initView() {
        tv_title.setText(getString(R.string.join_group_invite));
    }

    /**
     * Stays false until group info arrives, so a tap before then still sends a join request.
     */
    public boolean joined;
    public String content;
    /**
     * Created in initParams and released in onDestroy; it also reads and writes the member records
     * in onGetGroupBaseInfo.
     */
    public RealmStore memberDbUtil;

    @Override
    public void initParams(Bundle params) {
        setContentView(R.layout.a_join_group_invite);
        memberDbUtil = new RealmStore();
        // groupId is kept as a string; it is parsed with CommonUtils.toLong only when stored on a
        // member record.
        groupId = getIntent().getStringExtra("group_id");
        friendId = getIntent().getStringExtra("friendId");
        content = getIntent().getStringExtra("content");
        // The shared list is created lazily. Every instance appends itself, and BaseActivity
        // takes it out again at destroy.
        if (ActivityStack.groupAct == null) {
            ActivityStack.groupAct = new LinkedList<>();
        }
        ActivityStack.groupAct.add(JoinGroupInviteActivity.this);
    }

    @Override
    public void initListeners() {
        // Only onJoinGroup and onGetGroupBaseInfo do any work; the progress, error, title and
        // toast callbacks are left empty.
        groupPresenter = new GroupPresenter(new GroupJoinView() {
            @Override
            public void dismissPro() {

            }

            @Override
            public void onError(TempErrorCode tempErrorCode, String notes) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void showPro() {

            }

            @Override
            public void setTitle(String s) {

            }

            @Override
            public void showConnectionError() {

            }


            @Override
            public void toast(String s) {

            }

            @Override
            public void onJoinGroup(TempResponse response) {
                // A code of 0 means the join succeeded; any other code shows the server message
                // and closes this screen.
                if (response.getCode() == 0) {
                    showToast(getString(R.string.is_join_group_remind));
                    Intent intent = new Intent(JoinGroupInviteActivity.this, ChatActivity.class);
                    intent.putExtra("group_id", groupId);
                    // The chat title is read back from the group-name view, so it holds the name
                    // only if group info has already loaded.
                    intent.putExtra("nickName", tvGroupName.getText().toString());
                    intent.putExtra("avatarUrl", avatarUrl);
                    intent.putExtra("is_group", true);
                    // The window id is built from the group_chat_window_id format and groupId; the
                    // same key is used for the member map and the local member query.
                    intent.putExtra("window_id", getString(R.string.group_chat_window_id, groupId));
                    startActivity(intent);
                    // close every activity opened along the group-join flow
                    for (Activity activity : ActivityStack.groupAct) {
                        activity.finish();
                    }
                } else {
                    showToast(response.getMsg());
                    finish();
                }
            }

            @Override
            public void onGetGroupBaseInfo(GroupInfoBean bean) {
                // Fields are filled only on code 0; otherwise the button keeps its layout state
                // and only the message is shown.
                if (bean.getCode() == 0) {
                    avatarUrl = bean.getData().getPic();
                    ImageLoader.setCircleHeadImg(avatarUrl, ivAvatar);
                    tvGroupName.setText(bean.getData().getName());
                    tvGroupCount.setText(getString(R.string.group_member_number, CommonUtils.toString(bean.getData().getMemberSize())));
                    joined = bean.getData().isJoin();
                    groupOpen = bean.getData().isStatus();

                    // A closed group disables the button whatever joined says, and skips the local
                    // member record work below.
                    if (!groupOpen) {
                        btnJoinGroup.setEnabled(false);
                        btnJoinGroup.setText(getString(R.string.group_is_close));
                    } else {
                        if (joined) {
                            btnJoinGroup.setEnabled(false);
                            btnJoinGroup.setText(getString(R.string.is_join_group));
                        } else {
                            btnJoinGroup.setEnabled(true);
                            btnJoinGroup.setText(getString(R.string.join_group));
                        }
                        // Looks up existing member records for this group's chat window under the
                        // current account.
                        List<MemberBeanRealm> model = memberDbUtil.queryMemberByWindowId(UserPreferences.getAlias(), getString(R.string.group_chat_window_id, groupId));
                        // With no record yet, a new group record is built from the server data,
                        // saved asynchronously and put in the in-memory member map under the
                        // window id.
                        if (CommonUtils.isListEmpty(model)) {
                            MemberBeanRealm member = new MemberBeanRealm();
                            member.setAccountId(UserPreferences.getAlias());
                            member.setDisturb(false);
                            member.setCreateTime(bean.getData().getCreateTime());
                            member.setGroupId(CommonUtils.toLong(groupId));
                            member.setGroupName(bean.getData().getName());
                            member.setGroupPic(bean.getData().getPic());
                            member.setStatus(bean.getData().isStatus());
                            member.setUserId(bean.getData().getUserId());
                            member.setIsGroup(true);
                            member.setWindowId(getString(R.string.group_chat_window_id, groupId));
                            memberDbUtil.insertOrUpdateMemberAsync(member);
                            JuApplication.getInstance().getMemberMap().put(getString(R.string.group_chat_window_id, groupId), member);
                        } else {
                            // Each existing record is refreshed, and the database update runs once
                            // per record with the same arguments; with several records the map
                            // ends up holding the last one.
                            for (MemberBeanRealm model1 : model) {
                                model1.setAccountId(UserPreferences.getAlias());
                                model1.setGroupId(CommonUtils.toLong(groupId));
                                model1.setGroupName(bean.getData().getName());
                                model1.setGroupPic(bean.getData().getPic());
                                model1.setStatus(bean.getData().isStatus());
                                model1.setUserId(bean.getData().getUserId());
                                memberDbUtil.updateMemberGroupInfoByGroupId(groupId, bean.getData().getName(),
                                        bean.getData().getPic(), bean.getData().isStatus());
                                JuApplication.getInstance().getMemberMap().put(getString(R.string.group_chat_window_id, groupId), model1);
                            }
                        }
                    }
                } else {
                    showToast(bean.getMsg());
                }
            }
        });
    }

    /**
     * One handler serves all three views and tells them apart by view id.
     */
    @OnClick({R.id.iv_avatar, R.id.btn_joinGroup, R.id.ll_back})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_joinGroup:
                // When already joined the button only repeats the joined reminder; otherwise it
                // sends the join request with the friendId extra from the intent.
                if (joined) {
                    showToast(getString(R.string.is_join_group_remind));
                } else {
                    groupPresenter.joinGroup(UserPreferences.getAlias(), UserPreferences.getToken(), groupId, friendId);
                }
                break;
            case R.id.iv_avatar:
                // The preview opens only once an avatar URL has been stored from the group info.
                if (CommonUtils.isNotEmpty(avatarUrl)) {
                    Intent intent = new Intent(JoinGroupInviteActivity.this, SingleImagePreviewActivity.class);
                    intent.putExtra("avatarUrl", avatarUrl);
                    intent.putExtra("isDeal", false);
                    intent.putExtra("content", getString(R.string.avatar));
                    startActivity(intent);
                }
                break;
        }
    }

    public String groupId, friendId;
    public String avatarUrl;
    public boolean groupOpen;

    @Override
    public void onDestroy() {
        // Guards the case where onDestroy runs before initParams has created the store.
        if (memberDbUtil != null) {
            memberDbUtil.destroyUtil();
        }
        super.onDestroy();
    }
}
