/*
 * Shows one user's profile (avatar, nickname, remark, invite code and an optional request note)
 * and lets the viewer message them, send or accept a friend request, edit the remark or open
 * per-friend settings. initData picks one of three presenter lookups from the launch extras. The
 * matching callback of the view built in initPresenter then fills the fields and widgets, chooses
 * whether the send or the add button shows, writes the fetched name, avatar and remark into the
 * RealmStore tables and the application's member map, and posts EventBus messages for other
 * screens. presenter is assigned only in initPresenter, so that method has to run before initData.
 * The click handlers and both back paths read the fields those callbacks set, and the activity
 * joins two static ActivityStack lists so that request, accept and message actions can close it
 * together with related screens.
 */
package com.lanrazo.taozhemai.ui.activity.friend;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import utils.CommonUtils;
import utils.ImageLoader;
import utils.TimeUtils;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.eventBus.ChatEventMessage;
import com.lanrazo.taozhemai.model.eventBus.ChatFragmentEventMessage;
import com.lanrazo.taozhemai.model.eventBus.FriendEventMessage;
import com.lanrazo.taozhemai.model.im.friend.FriendApplyListBean;
import com.lanrazo.taozhemai.model.im.friend.FriendInfoBean;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;
import com.lanrazo.taozhemai.ui.activity.chat.ChatActivity;
import com.lanrazo.taozhemai.ui.activity.chat.SingleImagePreviewActivity;
import com.lanrazo.taozhemai.views.CenterItemDialog;
import com.lanrazo.taozhemai.views.IconButton;

import db.RealmStore;

import org.greenrobot.eventbus.EventBus;

import presenter.FriendPresenter;

import app.view.FriendInfoView;

import chat.ChatMessageSaver;

import session.UserPreferences;

import stack.ActivityStack;

import base.BaseActivity;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendInfoActivity extends BaseActivity {

    @BindView(R.id.iv_gender)
    public ImageView ivGender;
    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.tv_remarkName)
    public TextView tvRemarkName;
    @BindView(R.id.tv_nickName)
    public TextView tvNickName;
    @BindView(R.id.tv_setRemarkName)
    public TextView tvSetRemarkName;
    @BindView(R.id.btn_sendMsg)
    public IconButton btnSendMsg;
    @BindView(R.id.tv_inviteCode)
    public TextView tvInviteCode;
    @BindView(R.id.btn_addFriend)
    public IconButton btnAddFriend;
    /**
     * Title-bar icon that initData makes visible with the more-dots image; tapping it opens
     * FriendInfoSettingActivity.
     */
    @BindView(R.id.iv_right)
    public ImageView iv_right;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    /**
     * Shows the request note passed in the friendRemark extra, and only when the caller is
     * NewFriendActivity and the note is non-empty.
     */
    @BindView(R.id.tv_remind)
    public TextView tvremind;

    /**
     * Created in initPresenter around the anonymous FriendInfoView; initData calls it directly, so
     * it must already be set by then.
     */
    public FriendPresenter presenter;
    /**
     * Starts as whatever the caller passed (a phone number, an alias or an id, depending on the
     * caller) and is replaced by the server's id after a successful lookup; window ids, database
     * updates and outgoing extras are built from its current value.
     */
    public String friendId;
    public int gender;
    public String nickName;
    public String avatarUrl;
    /**
     * Remark shown in tvSetRemarkName and preferred over nickName as the chat title; it can come
     * from the server, the member map, the local member table or the remark screen's result, and
     * may be null.
     */
    public String friendRemark;
    public boolean responded;//是否已收到响应
    /**
     * Set only after a lookup succeeds; until then both back paths finish without setting a
     * result, so the caller receives the refreshed name, id, avatar and remark only once the
     * profile has loaded.
     */
    public boolean dataReady;//界面数据是否已准备
    /**
     * Error dialog from showMessageDialog, kept here so onPause can dismiss it.
     */
    public CenterItemDialog dialog;
    /**
     * Set by the lookup callbacks (left unchanged when the viewed user is the viewer), cleared
     * when settings returns RESULT_OK, and passed on as the type and is_friend extras.
     */
    public boolean isFriend;
    /**
     * Shared by the click handlers; each branch replaces it before starting its screen.
     */
    public Intent intent;
    /**
     * Per-activity store handle opened in initContentView and released in onDestroy.
     */
    public RealmStore dbUtil;
    public String friendDesc;
    /**
     * Caller tag from the where_from extra; it selects the lookup in initData and, for
     * NewFriendActivity, makes the add button accept a pending request instead of opening the
     * request screen.
     */
    public String whereFrom;
    public String userId;
    /**
     * Only forwarded to AddFriendRemarkActivity as the group_id extra.
     */
    public String groupId;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // Undone in onDestroy; EventBus requires a registered class to declare at least one
        // @Subscribe method, which the empty onEvent supplies.
        EventBus.getDefault().register(this);
        setContentView(R.layout.a_friend_info);
        dbUtil = new RealmStore();
        // The static lists are created on first use by whichever screen gets here first; joining
        // addFriendAct lets a successful request or accept finish this screen together with the
        // others in that list.
        if (ActivityStack.addFriendAct == null) {
            ActivityStack.addFriendAct = new LinkedList<>();
        }
        ActivityStack.addFriendAct.add(this);
        // Joining groupAct means the send-message button, which finishes every activity in
        // groupAct, also finishes this one before ChatActivity opens.
        if (ActivityStack.groupAct == null) {
            ActivityStack.groupAct = new LinkedList<>();
        }
        ActivityStack.groupAct.add(this);
    }

    @Override
    public void initTitle() {
        tv_title.setText(getResources().getString(R.string.friend_info));
    }

    @Override
    public void initData() {
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.ic_more_dot);
        // Any of these extras may be absent, leaving the matching field null until a lookup fills
        // it.
        whereFrom = getIntent().getStringExtra("where_from");
        friendId = getIntent().getStringExtra("friendId");
        userId = getIntent().getStringExtra("userId");
        nickName = getIntent().getStringExtra("nickName");
        avatarUrl = getIntent().getStringExtra("avatarUrl");
        groupId = getIntent().getStringExtra("group_id");
        // This extra is the request note for the reminder line; the friendRemark field is filled
        // only by the lookup callbacks.
        String remind = getIntent().getStringExtra("friendRemark");
        // A phone-number friendId uses the phone lookup; otherwise a NewFriendActivity caller with
        // a non-empty note shows the note and uses the alias lookup, bookFragment and
        // chat_activity callers use the id lookup, and all other callers, including
        // NewFriendActivity without a note, use the alias lookup.
        if (CommonUtils.isPhone(friendId)) {
            presenter.getFriendInfoByPhone(UserPreferences.getAlias(), UserPreferences.getToken(), friendId);
        } else if (!CommonUtils.isPhone(friendId)) {
            if (CommonUtils.equals(whereFrom, "NewFriendActivity") && CommonUtils.isNotEmpty(remind)) {
                tvremind.setVisibility(View.VISIBLE);
                tvremind.setText(remind);
                presenter.getFriendInfoByAlias(UserPreferences.getAlias(), UserPreferences.getToken(), friendId);
            } else if (CommonUtils.equals(whereFrom, "bookFragment") || CommonUtils.equals(whereFrom, "chat_activity")) {
                tvremind.setVisibility(View.GONE);
                presenter.getFriendInfoById(UserPreferences.getAlias(), UserPreferences.getToken(), friendId);
            } else {
                tvremind.setVisibility(View.GONE);
                presenter.getFriendInfoByAlias(UserPreferences.getAlias(), UserPreferences.getToken(), friendId);
            }

        }
        // The send button stays unusable until a callback confirms an existing friendship and
        // enables it.
        btnSendMsg.setEnabled(false);
    }

    @Override
    public void initPresenter() {
        // The three lookup callbacks run the same sequence on success: copy profile fields, fill
        // the widgets, choose the buttons, update chat and conversation rows, set dataReady, post
        // a refresh, upsert member rows and, for friends, post a FriendEventMessage. They differ
        // in which response fields they copy and where a missing remark comes from.
        FriendInfoView view = new FriendInfoView() {
            @Override
            public void onFriendInfoByPhone(FriendInfoBean friendInfo) {
                // A non-zero code leads to the error dialog, and confirming or dismissing that
                // dialog finishes the activity.
                responded = true;
                if (friendInfo.getCode() == 0) {
                    // A remark cached in the application's member map, keyed by the chat window id
                    // formed from the returned id, is read first and kept only when the response's
                    // own remark is empty.
                    MemberBeanRealm memberBeanRealm = JuApplication.getInstance().getMemberMap().get(getString(R.string.friend_chat_window_id, friendInfo.getData().getId()));
                    if (memberBeanRealm != null) {
                        friendRemark = memberBeanRealm.getFriendRemark();
                    }
                    // friendId switches from the phone number to the server id here, so the window
                    // ids and database keys below use the id.
                    friendId = friendInfo.getData().getId();
                    userId = friendInfo.getData().getUserId();
                    friendRemark = CommonUtils.isEmpty(friendInfo.getData().getFriendRemark()) ? friendRemark : friendInfo.getData().getFriendRemark();
                    friendDesc = friendInfo.getData().getFriendDesc();
                    nickName = friendInfo.getData().getNickName();
                    avatarUrl = friendInfo.getData().getAvatarUrl();
                    gender = friendInfo.getData().getGender();
                    ImageLoader.setCircleHeadImg(avatarUrl, ivAvatar);
                    // tvRemarkName shows the nickname, while the remark itself goes to
                    // tvSetRemarkName.
                    tvRemarkName.setText(nickName);
                    tvNickName.setText(getString(R.string.nick_name, nickName));
                    tvSetRemarkName.setText(friendRemark);
                    tvInviteCode.setText(getString(R.string.invite_code, friendInfo.getData().getInviteCode()));
                    // A non-empty friendId in the response marks an existing friendship. If the
                    // returned id equals the viewer's own alias, both buttons are hidden and
                    // disabled and isFriend is not touched; an empty friendId shows only the add
                    // button.
                    if (CommonUtils.isNotEmpty(friendInfo.getData().getFriendId())) {
                        if (CommonUtils.equals(friendId, UserPreferences.getAlias())) {
                            btnSendMsg.setVisibility(View.GONE);
                            btnAddFriend.setVisibility(View.GONE);
                            btnSendMsg.setEnabled(false);
                            btnAddFriend.setEnabled(false);
                        } else {
                            isFriend = true;
                            btnSendMsg.setVisibility(View.VISIBLE);
                            btnAddFriend.setVisibility(View.GONE);
                            btnSendMsg.setEnabled(true);
                        }
                    } else {
                        //不是好友
                        isFriend = false;
                        btnSendMsg.setVisibility(View.GONE);
                        btnAddFriend.setVisibility(View.VISIBLE);
                        btnSendMsg.setEnabled(false);
                        btnAddFriend.setEnabled(true);
                    }
                    // Chat records from this user get the new name, avatar and remark before
                    // dataReady is set.
                    dbUtil.updateChatFriendInfoByFrom(friendId, nickName, avatarUrl, friendRemark);
                    dataReady = true;
                    // Conversation rows for this window are updated, then a type 1
                    // ChatFragmentEventMessage is posted; this activity's own onEvent receives it
                    // too and ignores it.
                    dbUtil.updateMessageBaseInfoByWindowId(getString(R.string.friend_chat_window_id, friendId), nickName, avatarUrl, friendRemark);
                    ChatFragmentEventMessage chatFragmentEventMessage = new ChatFragmentEventMessage();
                    chatFragmentEventMessage.setType(1);
                    EventBus.getDefault().post(chatFragmentEventMessage);
                    // With no member row for this window, a new one is inserted asynchronously and
                    // cached in the member map; otherwise each stored row is refreshed in memory,
                    // written back through updateMemberFriendInfoByFriendId and re-cached under
                    // its window id.
                    if (CommonUtils.isListEmpty(dbUtil.queryMemberByWindowId(UserPreferences.getAlias(), getString(R.string.friend_chat_window_id, friendId)))) {
                        MemberBeanRealm memberBeanRealm1 = new MemberBeanRealm();
                        memberBeanRealm1.setNickName(nickName);
                        memberBeanRealm1.setAvatarUrl(avatarUrl);
                        memberBeanRealm1.setIsFriend(CommonUtils.isNotEmpty(friendInfo.getData().getFriendId()));
                        memberBeanRealm1.setAccountId(UserPreferences.getAlias());
                        memberBeanRealm1.setFriendId(friendId);
                        memberBeanRealm1.setFriendRemark(friendRemark);
                        memberBeanRealm1.setFriendDesc(friendDesc);
                        memberBeanRealm1.setWindowId(getString(R.string.friend_chat_window_id, friendId));
                        dbUtil.insertOrUpdateMemberAsync(memberBeanRealm1);
                        JuApplication.getInstance().getMemberMap().put(memberBeanRealm1.getWindowId(), memberBeanRealm1);
                    } else {
                        List<MemberBeanRealm> memberListMap = dbUtil.queryMemberByWindowId(UserPreferences.getAlias(), getString(R.string.friend_chat_window_id, friendId));
                        for (MemberBeanRealm memberBeanRealm1 : memberListMap) {
                            memberBeanRealm1.setNickName(nickName);
                            memberBeanRealm1.setAvatarUrl(avatarUrl);
                            memberBeanRealm1.setIsFriend(CommonUtils.isNotEmpty(friendInfo.getData().getFriendId()));
                            // The cached row's remark and description change only when a remark is
                            // known, so an empty remark does not blank them there.
                            if (CommonUtils.isNotEmpty(friendRemark)) {
                                memberBeanRealm1.setFriendRemark(friendRemark);
                                memberBeanRealm1.setFriendDesc(friendDesc);
                            }
                            dbUtil.updateMemberFriendInfoByFriendId(friendId, nickName, avatarUrl, friendRemark);
                            JuApplication.getInstance().getMemberMap().put(memberBeanRealm1.getWindowId(), memberBeanRealm1);
                        }
                    }
                    // Only friends are announced, with a type 1 FriendEventMessage carrying the
                    // response's friendId, avatar and nickname and the resolved remark.
                    if (CommonUtils.isNotEmpty(friendInfo.getData().getFriendId())) {
                        FriendEventMessage friendEventMessage = new FriendEventMessage();
                        friendEventMessage.setType(1);
                        friendEventMessage.setId(friendInfo.getData().getFriendId());
                        friendEventMessage.setAvatar(friendInfo.getData().getAvatarUrl());
                        friendEventMessage.setNickName(friendInfo.getData().getNickName());
                        friendEventMessage.setRemarkName(friendRemark);
                        EventBus.getDefault().post(friendEventMessage);
                    }
                } else {
                    // The server's message is shown, and both buttons are hidden and disabled so
                    // no action can run with an unresolved friendId.
                    showMessageDialog(friendInfo.getMsg());
                    btnSendMsg.setVisibility(View.GONE);
                    btnAddFriend.setVisibility(View.GONE);
                    btnSendMsg.setEnabled(false);
                    btnAddFriend.setEnabled(false);
                }
            }

            @Override
            public void onFriendInfoByAlias(FriendInfoBean friendInfo) {
                // Unlike the phone path, userId keeps its launch value here, and a missing remark
                // is taken from the local member table rather than the member map.
                responded = true;
                if (friendInfo.getCode() == 0) {
                    friendId = friendInfo.getData().getId();
                    nickName = friendInfo.getData().getNickName();
                    avatarUrl = friendInfo.getData().getAvatarUrl();
                    gender = friendInfo.getData().getGender();
                    // When the response has no remark, the stored remark for the viewer's account
                    // and the response's friendId is used instead.
                    friendRemark = CommonUtils.isEmpty(friendInfo.getData().getFriendRemark()) ? dbUtil.queryMemberRemarkByFriendId(UserPreferences.getAlias(), friendInfo.getData().getFriendId()) : friendInfo.getData().getFriendRemark();
                    ImageLoader.setCircleHeadImg(avatarUrl, ivAvatar);
                    tvRemarkName.setText(nickName);
                    tvNickName.setText(getString(R.string.nick_name, nickName));
                    tvSetRemarkName.setText(friendRemark);
                    // An empty invite code is formatted as an empty string rather than passed
                    // through.
                    tvInviteCode.setText(getString(R.string.invite_code, CommonUtils.isEmpty(friendInfo.getData().getInviteCode()) ? "" : friendInfo.getData().getInviteCode()));
                    // Same friendship decision as the phone path: own alias hides everything, a
                    // non-empty friendId shows send, otherwise add.
                    if (CommonUtils.isNotEmpty(friendInfo.getData().getFriendId())) {
                        if (CommonUtils.equals(friendId, UserPreferences.getAlias())) {
                            btnSendMsg.setVisibility(View.GONE);
                            btnAddFriend.setVisibility(View.GONE);
                            btnSendMsg.setEnabled(false);
                            btnAddFriend.setEnabled(false);
                        } else {
                            isFriend = true;
                            btnSendMsg.setVisibility(View.VISIBLE);
                            btnAddFriend.setVisibility(View.GONE);
                            btnSendMsg.setEnabled(true);
                        }
                    } else {
                        isFriend = false;
                        btnSendMsg.setVisibility(View.GONE);
                        btnAddFriend.setVisibility(View.VISIBLE);
                        btnSendMsg.setEnabled(false);
                        btnAddFriend.setEnabled(true);
                    }
                    dbUtil.updateChatFriendInfoByFrom(friendId, nickName, avatarUrl, friendRemark);
                    dataReady = true;
                    dbUtil.updateMessageBaseInfoByWindowId(getString(R.string.friend_chat_window_id, friendId), nickName, avatarUrl, friendRemark);
                    ChatFragmentEventMessage chatFragmentEventMessage = new ChatFragmentEventMessage();
                    chatFragmentEventMessage.setType(1);
                    EventBus.getDefault().post(chatFragmentEventMessage);
                    // Same member upsert as the phone path, keyed by the window id built from the
                    // resolved friendId.
                    if (CommonUtils.isListEmpty(dbUtil.queryMemberByWindowId(UserPreferences.getAlias(), getString(R.string.friend_chat_window_id, friendId)))) {
                        MemberBeanRealm memberBeanRealm = new MemberBeanRealm();
                        memberBeanRealm.setNickName(nickName);
                        memberBeanRealm.setAvatarUrl(avatarUrl);
                        memberBeanRealm.setIsFriend(CommonUtils.isNotEmpty(friendInfo.getData().getFriendId()));
                        memberBeanRealm.setAccountId(UserPreferences.getAlias());
                        memberBeanRealm.setFriendId(friendId);
                        memberBeanRealm.setFriendRemark(friendRemark);
                        memberBeanRealm.setFriendDesc(friendDesc);
                        memberBeanRealm.setWindowId(getString(R.string.friend_chat_window_id, friendId));
                        dbUtil.insertOrUpdateMemberAsync(memberBeanRealm);
                        JuApplication.getInstance().getMemberMap().put(memberBeanRealm.getWindowId(), memberBeanRealm);
                    } else {
                        List<MemberBeanRealm> memberListMap = dbUtil.queryMemberByWindowId(UserPreferences.getAlias(), getString(R.string.friend_chat_window_id, friendId));
                        for (MemberBeanRealm memberBeanRealm : memberListMap) {
                            memberBeanRealm.setNickName(nickName);
                            memberBeanRealm.setAvatarUrl(avatarUrl);
                            memberBeanRealm.setIsFriend(CommonUtils.isNotEmpty(friendInfo.getData().getFriendId()));
                            if (CommonUtils.isNotEmpty(friendRemark)) {
                                memberBeanRealm.setFriendRemark(friendRemark);
                                memberBeanRealm.setFriendDesc(friendDesc);
                            }
                            dbUtil.updateMemberFriendInfoByFriendId(friendId, nickName, avatarUrl, friendRemark);
                            JuApplication.getInstance().getMemberMap().put(memberBeanRealm.getWindowId(), memberBeanRealm);
                        }
                    }
                    // Non-friends produce no FriendEventMessage, so other screens only learn about
                    // this profile through the member map and database rows.
                    if (CommonUtils.isNotEmpty(friendInfo.getData().getFriendId())) {
                        FriendEventMessage friendEventMessage = new FriendEventMessage();
                        friendEventMessage.setType(1);
                        friendEventMessage.setId(friendInfo.getData().getFriendId());
                        friendEventMessage.setAvatar(friendInfo.getData().getAvatarUrl());
                        friendEventMessage.setNickName(friendInfo.getData().getNickName());
                        friendEventMessage.setRemarkName(friendRemark);
                        EventBus.getDefault().post(friendEventMessage);
                    }
                } else {
                    showMessageDialog(friendInfo.getMsg());
                    btnSendMsg.setVisibility(View.GONE);
                    btnAddFriend.setVisibility(View.GONE);
                    btnSendMsg.setEnabled(false);
                    btnAddFriend.setEnabled(false);
                }
            }

            @Override
            public void onFriendInfoById(FriendInfoBean friendInfo) {
                responded = true;
                // The id path also refreshes userId from the response.
                if (friendInfo.getCode() == 0) {
                    userId = friendInfo.getData().getUserId();
                    // This path takes friendId from getFriendId(). When the user is not a friend,
                    // that is empty, and friendId is taken from getId() like the phone and alias
                    // lookups do.
                    friendId = CommonUtils.isEmpty(friendInfo.getData().getFriendId()) ? friendInfo.getData().getId() : friendInfo.getData().getFriendId();
                    // The fallback query uses the response's friendId, which is empty for a
                    // non-friend, not the friendId resolved just above.
                    friendRemark = CommonUtils.isEmpty(friendInfo.getData().getFriendRemark()) ? dbUtil.queryMemberRemarkByFriendId(UserPreferences.getAlias(), friendInfo.getData().getFriendId()) : friendInfo.getData().getFriendRemark();
                    friendDesc = friendInfo.getData().getFriendDesc();
                    nickName = friendInfo.getData().getNickName();
                    avatarUrl = friendInfo.getData().getAvatarUrl();
                    gender = friendInfo.getData().getGender();
                    ImageLoader.setCircleHeadImg(avatarUrl, ivAvatar);
                    tvRemarkName.setText(nickName);
                    tvNickName.setText(getString(R.string.nick_name, nickName));
                    tvSetRemarkName.setText(friendRemark);
                    tvInviteCode.setText(getString(R.string.invite_code, CommonUtils.isEmpty(friendInfo.getData().getInviteCode()) ? "" : friendInfo.getData().getInviteCode()));
                    // Friendship is decided from the response's friendId, not the resolved field,
                    // so a non-friend still gets the add button even though friendId now holds
                    // getId().
                    if (CommonUtils.isNotEmpty(friendInfo.getData().getFriendId())) {
                        if (CommonUtils.equals(friendId, UserPreferences.getAlias())) {
                            btnSendMsg.setVisibility(View.GONE);
                            btnAddFriend.setVisibility(View.GONE);
                            btnSendMsg.setEnabled(false);
                            btnAddFriend.setEnabled(false);
                        } else {
                            isFriend = true;
                            btnSendMsg.setVisibility(View.VISIBLE);
                            btnAddFriend.setVisibility(View.GONE);
                            btnSendMsg.setEnabled(true);
                        }
                    } else {
                        isFriend = false;
                        btnSendMsg.setVisibility(View.GONE);
                        btnAddFriend.setVisibility(View.VISIBLE);
                        btnSendMsg.setEnabled(false);
                        btnAddFriend.setEnabled(true);
                    }
                    // From here the steps match the other two callbacks, all keyed by the resolved
                    // friendId.
                    dbUtil.updateChatFriendInfoByFrom(friendId, nickName, avatarUrl, friendRemark);
                    dataReady = true;
                    dbUtil.updateMessageBaseInfoByWindowId(getString(R.string.friend_chat_window_id, friendId), nickName, avatarUrl, friendRemark);
                    ChatFragmentEventMessage chatFragmentEventMessage = new ChatFragmentEventMessage();
                    chatFragmentEventMessage.setType(1);
                    EventBus.getDefault().post(chatFragmentEventMessage);
                    if (CommonUtils.isListEmpty(dbUtil.queryMemberByWindowId(UserPreferences.getAlias(), getString(R.string.friend_chat_window_id, friendId)))) {
                        MemberBeanRealm memberBeanRealm = new MemberBeanRealm();
                        memberBeanRealm.setNickName(nickName);
                        memberBeanRealm.setAvatarUrl(avatarUrl);
                        memberBeanRealm.setIsFriend(CommonUtils.isNotEmpty(friendInfo.getData().getFriendId()));
                        memberBeanRealm.setAccountId(UserPreferences.getAlias());
                        memberBeanRealm.setFriendId(friendId);
                        memberBeanRealm.setFriendRemark(friendRemark);
                        memberBeanRealm.setFriendDesc(friendDesc);
                        memberBeanRealm.setWindowId(getString(R.string.friend_chat_window_id, friendId));
                        dbUtil.insertOrUpdateMemberAsync(memberBeanRealm);
                        JuApplication.getInstance().getMemberMap().put(memberBeanRealm.getWindowId(), memberBeanRealm);
                    } else {
                        List<MemberBeanRealm> memberListMap = dbUtil.queryMemberByWindowId(UserPreferences.getAlias(), getString(R.string.friend_chat_window_id, friendId));
                        for (MemberBeanRealm memberBeanRealm : memberListMap) {
                            memberBeanRealm.setNickName(nickName);
                            memberBeanRealm.setAvatarUrl(avatarUrl);
                            memberBeanRealm.setIsFriend(CommonUtils.isNotEmpty(friendInfo.getData().getFriendId()));
                            if (CommonUtils.isNotEmpty(friendRemark)) {
                                memberBeanRealm.setFriendRemark(friendRemark);
                                memberBeanRealm.setFriendDesc(friendDesc);
                            }
                            dbUtil.updateMemberFriendInfoByFriendId(friendId, nickName, avatarUrl, friendRemark);
                            JuApplication.getInstance().getMemberMap().put(memberBeanRealm.getWindowId(), memberBeanRealm);
                        }
                    }
                    if (CommonUtils.isNotEmpty(friendInfo.getData().getFriendId())) {
                        FriendEventMessage friendEventMessage = new FriendEventMessage();
                        friendEventMessage.setType(1);
                        friendEventMessage.setId(friendInfo.getData().getFriendId());
                        friendEventMessage.setAvatar(friendInfo.getData().getAvatarUrl());
                        friendEventMessage.setNickName(friendInfo.getData().getNickName());
                        friendEventMessage.setRemarkName(friendRemark);
                        EventBus.getDefault().post(friendEventMessage);
                    }
                } else {
                    showMessageDialog(friendInfo.getMsg());
                    btnSendMsg.setVisibility(View.GONE);
                    btnAddFriend.setVisibility(View.GONE);
                    btnSendMsg.setEnabled(false);
                    btnAddFriend.setEnabled(false);
                }
            }

            @Override
            public void onAddFriendsById(TempResponse response) {
                // On success the viewer gets a toast and every activity in addFriendAct is
                // finished, this one included, since initContentView added it.
                if (response.getCode() == 0) {
                    showToast(getString(R.string.send_apply_success));
                    if (ActivityStack.addFriendAct != null) {
                        for (Activity activity : ActivityStack.addFriendAct) {
                            if (null != activity) {
                                activity.finish();
                            }
                        }
                    }
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onAgreeApply(TempResponse response, FriendApplyListBean.DataBean.ListBean item, int position) {
                if (response.getCode() == 0) {
                    // The local message id joins the current time in milliseconds with the
                    // viewer's alias through CommonUtils.append.
                    String messageId = CommonUtils.append(System.currentTimeMillis(), UserPreferences.getAlias());
                    // After an accept, a local chat record with code 10 is written into the new
                    // friend's window, sent from the viewer, with the agree text formatted around
                    // nickName, marked unread, not sent and not sending, and with an empty sound
                    // length.
                    ChatBeanRealm chatBeanRealm = new ChatBeanRealm();
                    chatBeanRealm.setMessageId(messageId);
                    chatBeanRealm.setCode(10);
                    chatBeanRealm.setData(getString(R.string.me_agree_friend_apply, nickName));
                    chatBeanRealm.setFrom(UserPreferences.getAlias());
                    chatBeanRealm.setAvatarUrl(avatarUrl);
                    chatBeanRealm.setUserName(nickName);
                    chatBeanRealm.setFriendRemark(friendRemark);
                    chatBeanRealm.setTo(friendId);
                    chatBeanRealm.setWindowId(getString(R.string.friend_chat_window_id, friendId));
                    chatBeanRealm.setCreateTime(TimeUtils.getNowTimeString());
                    // The millisecond time is parsed back from the formatted string, so both time
                    // fields describe the same instant at the string's precision.
                    chatBeanRealm.setCreateTimeMillis(TimeUtils.string2Millis(chatBeanRealm.getCreateTime()));
                    chatBeanRealm.setIsRead(false);
                    chatBeanRealm.setAccountId(UserPreferences.getAlias());
                    chatBeanRealm.setAccountAvatar(UserPreferences.getAvatar());
                    chatBeanRealm.setAccountName(UserPreferences.getNickName());
                    chatBeanRealm.setIsSendSuccess(false);
                    chatBeanRealm.setIsSending(false);
                    chatBeanRealm.setSoundSeconds("");
                    chatBeanRealm.setIsListen(true);
                    dbUtil.insertOrUpdateChatAsync(chatBeanRealm);
                    // The same record is also handed to ChatMessageSaver.setSendChat with an empty
                    // second argument.
                    ChatMessageSaver.setSendChat(chatBeanRealm, "");
                    // Records with code 11 in the same window are then marked read.
                    dbUtil.updateChatIsReadByWindowIdAndCode(UserPreferences.getAlias(), chatBeanRealm.getWindowId(), 11, true);
                    // Member upsert as in the lookups, but isFriend is forced true, and existing
                    // rows are written through updateMemberFriendBaseInfoByFriendId, which
                    // receives no remark.
                    if (CommonUtils.isListEmpty(dbUtil.queryMemberByWindowId(UserPreferences.getAlias(), getString(R.string.friend_chat_window_id, friendId)))) {
                        MemberBeanRealm memberBeanRealm = new MemberBeanRealm();
                        memberBeanRealm.setNickName(nickName);
                        memberBeanRealm.setAvatarUrl(avatarUrl);
                        memberBeanRealm.setIsFriend(true);
                        memberBeanRealm.setAccountId(UserPreferences.getAlias());
                        memberBeanRealm.setFriendId(friendId);
                        memberBeanRealm.setFriendRemark(friendRemark);
                        memberBeanRealm.setFriendDesc(friendDesc);
                        memberBeanRealm.setWindowId(getString(R.string.friend_chat_window_id, friendId));
                        dbUtil.insertOrUpdateMemberAsync(memberBeanRealm);
                        JuApplication.getInstance().getMemberMap().put(getString(R.string.friend_chat_window_id, friendId), memberBeanRealm);
                    } else {
                        List<MemberBeanRealm> memberListMap = dbUtil.queryMemberByWindowId(UserPreferences.getAlias(), getString(R.string.friend_chat_window_id, friendId));
                        for (MemberBeanRealm memberBeanRealm : memberListMap) {
                            memberBeanRealm.setNickName(nickName);
                            memberBeanRealm.setAvatarUrl(avatarUrl);
                            memberBeanRealm.setIsFriend(true);
                            if (CommonUtils.isNotEmpty(friendRemark)) {
                                memberBeanRealm.setFriendRemark(friendRemark);
                                memberBeanRealm.setFriendDesc(friendDesc);
                            }
                            dbUtil.updateMemberFriendBaseInfoByFriendId(friendId, nickName, avatarUrl, true);
                            JuApplication.getInstance().getMemberMap().put(memberBeanRealm.getWindowId(), memberBeanRealm);
                        }
                    }
                    showToast(getString(R.string.add_apply_success));
                    // A type 4 FriendEventMessage built from this activity's fields is posted,
                    // then every activity in addFriendAct is finished.
                    FriendEventMessage friendEventMessage = new FriendEventMessage();
                    friendEventMessage.setType(4);
                    friendEventMessage.setId(friendId);
                    friendEventMessage.setAvatar(avatarUrl);
                    friendEventMessage.setNickName(nickName);
                    friendEventMessage.setRemarkName(friendRemark);
                    EventBus.getDefault().post(friendEventMessage);
                    if (ActivityStack.addFriendAct != null) {
                        for (Activity activity : ActivityStack.addFriendAct) {
                            if (null != activity) {
                                activity.finish();
                            }
                        }
                    }
                } else {
                    showToast(response.getMsg());
                }
            }

            // The remaining view hooks have empty bodies, so progress, connection-error, error and
            // toast calls from the presenter show nothing on this screen, and checkNetWork answers
            // null.
            @Override
            public void setTitle(String title) {
            }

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
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void onError(TempErrorCode error, String msg) {

            }

            @Override
            public void toast(String toast) {

            }

        };
        // Only this line assigns presenter, which the lookups in initData and the accept action
        // use.
        presenter = new FriendPresenter(view);
    }

    @OnClick({R.id.ll_back, R.id.ll_remarkName, R.id.btn_sendMsg, R.id.btn_addFriend, R.id.iv_avatar, R.id.iv_right})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Without dataReady no result is set, so the caller gets the Activity default of
                // RESULT_CANCELED.
                if (dataReady) {
                    intent = new Intent();
                    intent.putExtra("nickName", nickName);
                    intent.putExtra("friendId", friendId);
                    intent.putExtra("avatarUrl", avatarUrl);
                    intent.putExtra("friendRemark", friendRemark);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.ll_remarkName:
                //跳转修改备注界面 type判断是否是好友
                intent = new Intent(this, FriendRemarkActivity.class);
                // Request code 1000 comes back to onActivityResult, which stores the edited remark
                // and description; the type extra carries isFriend.
                intent.putExtra("avatarUrl", avatarUrl);
                intent.putExtra("type", isFriend);
                intent.putExtra("nickName", nickName);
                intent.putExtra("friendId", friendId);
                intent.putExtra("friendRemark", friendRemark);
                intent.putExtra("friendDesc", friendDesc);
                startActivityForResult(intent, 1000);
                break;
            case R.id.btn_addFriend:
                // Viewing yourself hides both buttons and stops with a toast; an empty friendId
                // stops silently.
                if (CommonUtils.equals(friendId, UserPreferences.getAlias())) {
                    btnSendMsg.setVisibility(View.GONE);
                    btnAddFriend.setVisibility(View.GONE);
                    btnSendMsg.setEnabled(false);
                    btnAddFriend.setEnabled(false);
                    showToast("不能加自己为好友");
                    return;
                }
                if (CommonUtils.isEmpty(friendId)) {
                    return;
                }
                // A NewFriendActivity caller accepts the pending request directly, with null item
                // and position 0 since no list row is involved, and the reply arrives in
                // onAgreeApply; any other caller opens AddFriendRemarkActivity without waiting for
                // a result.
                if (CommonUtils.equals(whereFrom, "NewFriendActivity")) {
                    //同意验证消息
                    presenter.agreeApply(UserPreferences.getAlias(), UserPreferences.getToken(), friendId, null, 0);
                } else {
                    intent = new Intent(this, AddFriendRemarkActivity.class);
                    intent.putExtra("type", isFriend);
                    intent.putExtra("friendId", friendId);
                    intent.putExtra("group_id", groupId);
                    intent.putExtra("avatarUrl", avatarUrl);
                    intent.putExtra("friendRemark", friendRemark);
                    intent.putExtra("nickName", nickName);
                    startActivity(intent);
                }
                break;
            case R.id.btn_sendMsg:
                // Same self and empty guards as the add button, checked before any screen is
                // finished.
                if (CommonUtils.equals(friendId, UserPreferences.getAlias())) {
                    showToast("不能给自己发信息");
                    return;
                }
                if (CommonUtils.isEmpty(friendId)) {
                    return;
                }
                // groupAct is non-null because initContentView created it; this activity is in it,
                // and startActivity below still runs after finish() has been requested.
                for (Activity activity : ActivityStack.groupAct) {
                    activity.finish();
                }
                //把未读数改为0
                List<MessageBeanRealm> messageBeanRealms = dbUtil.queryMessageByAliasAndWindowId(UserPreferences.getAlias(), getString(R.string.friend_chat_window_id, friendId));
                for (MessageBeanRealm messageBean : messageBeanRealms) {
                    dbUtil.updateMessageByWindowIdAndUnreadCount(UserPreferences.getAlias(), messageBean.getWindowId(), 0);
                    dbUtil.updateMessageByWindowIdAndIsRead(UserPreferences.getAlias(), messageBean.getWindowId(), true);
                    dbUtil.updateMessageByWindowIdAndIsSeeAt(UserPreferences.getAlias(), messageBean.getWindowId(), true);
                    dbUtil.updateChatIsReadByWindowId(UserPreferences.getAlias(), messageBean.getWindowId(), false,true);
                    ChatEventMessage chatEventMessage = new ChatEventMessage();
                    chatEventMessage.setType(1);
                    chatEventMessage.setWindowId(getString(R.string.friend_chat_window_id, friendId));
                    EventBus.getDefault().post(chatEventMessage);
                }
                // A draft kept in the in-memory message map is passed as content only when the map
                // has an entry; the chat title uses the remark when non-empty, else the nickname.
                MessageBeanRealm messageBean = JuApplication.getInstance().getMessageListMap().get(getString(R.string.friend_chat_window_id, friendId));
                intent = new Intent(this, ChatActivity.class);
                intent.putExtra("friendId", friendId);
                intent.putExtra("nickName", CommonUtils.isEmpty(friendRemark) ? nickName : friendRemark);
                intent.putExtra("avatarUrl", avatarUrl);
                intent.putExtra("window_id", getString(R.string.friend_chat_window_id, friendId));
                if (null != messageBean) {
                    intent.putExtra("content", messageBean.getDraftContent());
                }
                startActivity(intent);
                break;
            case R.id.iv_avatar:
                // Opens the avatar preview with isDeal false and the avatar label as content.
                intent = new Intent(this, SingleImagePreviewActivity.class);
                intent.putExtra("avatarUrl", avatarUrl);
                intent.putExtra("isDeal", false);
                intent.putExtra("content", getString(R.string.avatar));
                startActivity(intent);
                break;
            case R.id.iv_right:
                // Request code 1014; onActivityResult treats any RESULT_OK from settings as a
                // removed friendship.
                intent = new Intent(this, FriendInfoSettingActivity.class);
                intent.putExtra("friendId", friendId);
                intent.putExtra("nickName", nickName);
                intent.putExtra("avatarUrl", avatarUrl);
                intent.putExtra("is_friend", isFriend);
                startActivityForResult(intent, 1014);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK results are handled; other codes leave the screen unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                // A null data intent clears both remark and description, and the label, chat
                // records and conversation rows then take the null remark.
                friendRemark = null == data ? null : data.getStringExtra("friendRemark");
                friendDesc = null == data ? null : data.getStringExtra("friendDesc");
                tvSetRemarkName.setText(friendRemark);
                dbUtil.updateChatFriendRemarkByFrom(UserPreferences.getAlias(), friendId, friendRemark);
                dbUtil.updateFriendRemarkByWindowId(UserPreferences.getAlias(),getString(R.string.friend_chat_window_id,friendId),friendRemark);
            } else if (requestCode == 1014) {
                // The screen switches to the non-friend state (add shown, send hidden, isFriend
                // false) without running a new lookup.
                btnSendMsg.setVisibility(View.GONE);
                btnAddFriend.setVisibility(View.VISIBLE);
                btnSendMsg.setEnabled(false);
                btnAddFriend.setEnabled(true);
                isFriend=false;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the store is released and the base class tears down; dbUtil is null
        // only if initContentView never ran.
        EventBus.getDefault().unregister(this);
        if (dbUtil != null) {
            dbUtil.destroyUtil();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Matches the ll_back branch of OnViewClicked. finish() is called only for the back key,
        // before the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && dataReady) {
            Intent intent = new Intent();
            intent.putExtra("nickName", nickName);
            intent.putExtra("friendId", friendId);
            intent.putExtra("avatarUrl", avatarUrl);
            intent.putExtra("friendRemark", friendRemark);
            setResult(RESULT_OK, intent);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // Dismissing an open error dialog fires its dismiss listener, which finishes the activity,
        // so pausing while the dialog shows also closes the screen.
        dismissDialog();
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ChatFragmentEventMessage event) {
    }

    /**
     * Does nothing when no dialog exists, and clears the reference after dismissing so a repeated
     * call is a no-op.
     */
    public final void dismissDialog() {
        if (null != dialog) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    public final void showMessageDialog(String msg) {
        // Each call builds a new dialog and overwrites the field, so dismissDialog can reach only
        // the most recent one.
        dialog = new CenterItemDialog(this, R.layout.my_dialog_single_button, new int[]{R.id.btn_confirm});
        dialog.setOnCenterItemClickListener((dialog, view) -> onCenterItemClick(dialog, view));
        dialog.setOnDismissListener(dialog -> {
            onDialogDismiss(dialog);
        });
        dialog.show();
        // Outside taps do not close the dialog; the confirm button, a back-key cancel or
        // dismissDialog do, and each of those ends in finish().
        dialog.setCanceledOnTouchOutside(false);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText(msg);
    }

    //提示弹窗按钮点击监听
    private void onCenterItemClick(CenterItemDialog dialog, View view) {
        // Only the confirm button is handled; any other id from the listener is ignored.
        switch (view.getId()) {
            case R.id.btn_confirm:
                finish();
                break;
        }
    }

    //提示弹窗关闭监听
    private void onDialogDismiss(DialogInterface dialog) {
        // Every dismissal, including the one triggered from onPause, closes this screen.
        finish();
    }
}
