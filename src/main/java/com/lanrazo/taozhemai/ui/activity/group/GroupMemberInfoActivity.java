/*
 * Shows one group member's profile, works out whether that member is already a friend, and leads
 * on to chat, add-friend, remark editing, friend settings or avatar preview. initView creates the
 * RealmStore and registers the activity in two shared ActivityStack lists, and initPresenter
 * builds FriendPresenter4 with an inline view callback. initData reads realmUtil and
 * friendPresenter, so both must exist before it runs. initData then reads the launch extras, fills
 * the screen, and pushes the member's name, avatar and remark into Realm, into the application's
 * member and message maps, and into an EventBus event. Remark edits come back through
 * onActivityResult and are returned to the caller as a RESULT_OK intent when the user leaves.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.eventBus.ChangeNameEventMessage;
import com.lanrazo.taozhemai.model.eventBus.ChatEventMessage;
import com.lanrazo.taozhemai.model.im.friend.FriendInfoBaseBean;
import com.lanrazo.taozhemai.model.im.friend.FriendInfoBean;
import com.lanrazo.taozhemai.model.im.friend.FriendListBean;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;
import com.lanrazo.taozhemai.ui.activity.chat.ChatActivity;
import com.lanrazo.taozhemai.ui.activity.chat.SingleImagePreviewActivity;
import com.lanrazo.taozhemai.ui.activity.friend.AddFriendRemarkActivity;
import com.lanrazo.taozhemai.ui.activity.friend.FriendInfoSettingActivity;
import com.lanrazo.taozhemai.ui.activity.friend.FriendRemarkActivity;

import db.RealmStore;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedList;
import java.util.List;

import presenter.FriendPresenter4;

import session.UserPreferences;

import stack.ActivityStack;

import utils.CommonUtils;
import utils.ImageLoader;

import app.view.FriendInfoView2;

public class GroupMemberInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.iv_right)
    public ImageView iv_right;
    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.tv_nickName)
    public TextView tvNickName;
    @BindView(R.id.tv_inviteCode)
    public TextView tvInviteCode;
    @BindView(R.id.ll_invite)
    public LinearLayout llInvite;
    @BindView(R.id.tv_invite)
    public TextView tvInvite;
    @BindView(R.id.tv_setRemarkName)
    public TextView tvSetRemarkName;
    @BindView(R.id.btn_sendMsg)
    public TextView btnSendMsg;
    @BindView(R.id.btn_addFriend)
    public TextView btnAddFriend;

    /**
     * Built in initPresenter; its responses arrive in the anonymous FriendInfoView2 defined there.
     */
    public FriendPresenter4 friendPresenter;
    /**
     * Created in initView and released through destroyUtil in onDestroy.
     */
    public RealmStore realmUtil;
    /**
     * Member shown on this screen, taken from the "friendId" extra. It is compared with
     * UserPreferences.getAlias() to block acting on oneself, and is formatted into
     * friend_chat_window_id to key Realm rows and map entries.
     */
    public String friendId;
    public String nickName;
    /**
     * Comes from the stored member row in initData or from FriendRemarkActivity. When it is
     * non-empty it replaces nickName as the chat title.
     */
    public String friendRemark;
    public String avatarUrl;
    public String inviteText;
    public String friendDesc;
    /**
     * When true, leaving through ll_back or the back key returns RESULT_OK with the name, avatar
     * and remark. A remark edit sets it to true, and initData sets it from comparing the passed
     * avatar with the stored one.
     */
    public boolean remarkChanged;
    public String whereFrom;
    /**
     * initData overwrites this from "key_type", with -2 when the extra is absent.
     */
    public int keyType = -1;
    /**
     * Decides which of btnSendMsg and btnAddFriend is visible. It is also passed to the settings
     * and remark screens.
     */
    public boolean friendFlag;
    /**
     * From the "id" extra; used only to find the inviter's cached member entry for the invite
     * line.
     */
    public String memberId;
    public String groupId;


    /**
     * Handles clicks for all six bound views and dispatches on view id. The binding class forwards
     * each view's debounced click here.
     */
    @OnClick({R.id.btn_sendMsg, R.id.iv_right, R.id.btn_addFriend, R.id.iv_avatar, R.id.ll_back, R.id.ll_remarkName})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sendMsg://发送消息
                // The self check comes before the empty check, so messaging oneself shows a toast
                // while an empty id returns silently.
                if (CommonUtils.equals(friendId, UserPreferences.getAlias())) {
                    showToast("不能给自己发信息");
                    return;
                }
                if (CommonUtils.isEmpty(friendId)) {
                    return;
                }
                // Finishes every activity registered in groupAct before the chat opens. initView
                // added this activity to that list, so it closes too.
                for (Activity activity : ActivityStack.groupAct) {
                    activity.finish();
                }
                // Resets unread state for the friend's window. For every stored message row under
                // that window id, the unread count is set to 0, the read and seen-at flags are set
                // true, and the chat rows are updated. A type 1 ChatEventMessage is posted once
                // per row.
                List<MessageBeanRealm> unreadMessage1 = realmUtil.queryMessageByWindowId(UserPreferences.getAlias(), getString(R.string.friend_chat_window_id, friendId));
                for (MessageBeanRealm messageBeanRealm : unreadMessage1) {
                    realmUtil.updateMessageByWindowIdAndUnreadCount(UserPreferences.getAlias(), messageBeanRealm.getWindowId(), 0);
                    realmUtil.updateMessageByWindowIdAndIsRead(UserPreferences.getAlias(), messageBeanRealm.getWindowId(), true);
                    realmUtil.updateMessageByWindowIdAndIsSeeAt(UserPreferences.getAlias(), messageBeanRealm.getWindowId(), true);
                    realmUtil.updateChatIsReadByWindowId(UserPreferences.getAlias(), messageBeanRealm.getWindowId(), false, true);
                    ChatEventMessage chatEventMessage = new ChatEventMessage();
                    chatEventMessage.setType(1);
                    chatEventMessage.setWindowId(getString(R.string.friend_chat_window_id, friendId));
                    EventBus.getDefault().post(chatEventMessage);
                }
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("friendId", friendId);
                // A non-empty remark takes priority over the nickname as the chat title.
                intent.putExtra("nickName", CommonUtils.isEmpty(friendRemark) ? nickName : friendRemark);
                intent.putExtra("avatarUrl", avatarUrl);
                intent.putExtra("window_id", getString(R.string.friend_chat_window_id, friendId));
                startActivity(intent);
                break;
            case R.id.iv_right://设置好友信息
                Intent set = new Intent(this, FriendInfoSettingActivity.class);
                set.putExtra("friendId", friendId);
                set.putExtra("nickName", nickName);
                set.putExtra("avatarUrl", avatarUrl);
                set.putExtra("is_friend", friendFlag);
                // Request code 1014 makes onActivityResult re-query the friend list on RESULT_OK,
                // which refreshes friendFlag and the buttons.
                startActivityForResult(set, 1014);
                break;
            case R.id.btn_addFriend://添加好友
                // When the profile is one's own, both action buttons are hidden and disabled
                // before the toast, so the action cannot be tried again.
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
                // This activity stays open here. It is listed in addFriendAct, which
                // onAddFriendsById finishes in full when a code 0 response arrives.
                Intent addIntent = new Intent(this, AddFriendRemarkActivity.class);
                addIntent.putExtra("friendId", friendId);
                addIntent.putExtra("group_id", groupId);
                addIntent.putExtra("avatarUrl", avatarUrl);
                addIntent.putExtra("friendRemark", friendRemark);
                addIntent.putExtra("nickName", nickName);
                startActivity(addIntent);
                break;
            case R.id.iv_avatar: //看头像
                Intent intentAvatar = new Intent(this, SingleImagePreviewActivity.class);
                intentAvatar.putExtra("avatarUrl", avatarUrl);
                intentAvatar.putExtra("isDeal", false);
                intentAvatar.putExtra("content", getString(R.string.avatar));
                startActivity(intentAvatar);
                break;
            case R.id.ll_back://返回
                // Only a changed remark produces a result; otherwise the caller receives the
                // default cancelled result.
                if (remarkChanged) {
                    Intent changeNameIntent = new Intent();
                    changeNameIntent.putExtra("nickName", nickName);
                    changeNameIntent.putExtra("friendId", friendId);
                    changeNameIntent.putExtra("avatarUrl", avatarUrl);
                    changeNameIntent.putExtra("friendRemark", friendRemark);
                    setResult(RESULT_OK, changeNameIntent);
                }
                finish();
                break;
            case R.id.ll_remarkName: //设置备注和描述
                Intent setRemark = new Intent(this, FriendRemarkActivity.class);
                setRemark.putExtra("type", friendFlag);
                setRemark.putExtra("avatarUrl", avatarUrl);
                setRemark.putExtra("nickName", nickName);
                setRemark.putExtra("friendId", friendId);
                setRemark.putExtra("friendRemark", friendRemark);
                setRemark.putExtra("friendDesc", friendDesc);
                // Request code 1000 brings the new remark and description back through
                // onActivityResult.
                startActivityForResult(setRemark, 1000);
                break;
        }
    }

    /**
     * Fills the header from the launch extras. It then settles friendship and syncs the stored
     * member and message records with the name and avatar that were passed in.
     */
    @Override
    public void initData() {
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.ic_more_dot);
        whereFrom = getIntent().getStringExtra("where_from");
        friendId = getIntent().getStringExtra("friendId");
        nickName = getIntent().getStringExtra("nickName");
        avatarUrl = getIntent().getStringExtra("avatarUrl");
        inviteText = getIntent().getStringExtra("name");
        memberId = getIntent().getStringExtra("id");
        groupId = getIntent().getStringExtra("group_id");
        // The default of -2 differs from the field's initial -1, so a missing extra still changes
        // the value.
        keyType = getIntent().getIntExtra("key_type", -2);
        ImageLoader.setCircleHeadImg(avatarUrl, ivAvatar);
        tvNickName.setText(nickName);
        // If an inviter id is given and its entry is in the application's member map, the invite
        // line is rebuilt from invite_remind. It uses that member's remark, or the nickname when
        // the remark is empty. Otherwise the raw "name" extra stays.
        if (CommonUtils.isNotEmpty(memberId)) {
            MemberBeanRealm memberBeanRealm = JuApplication.getInstance().getMemberMap().get(getString(R.string.friend_chat_window_id, memberId));
            if (memberBeanRealm != null) {
                inviteText = getString(R.string.invite_remind, CommonUtils.isEmpty(memberBeanRealm.getFriendRemark()) ? memberBeanRealm.getNickName() : memberBeanRealm.getFriendRemark());
            }
        }
        // Empty invite text hides the whole invite row.
        if (CommonUtils.isNotEmpty(inviteText)) {
            llInvite.setVisibility(View.VISIBLE);
            tvInvite.setText(inviteText);
        } else {
            llInvite.setVisibility(View.GONE);
        }

        // With no friend id, the buttons are left to the friend list request and its onFriendList
        // callback. Otherwise queryMemberIsFriend decides locally at once.
        if (CommonUtils.isEmpty(friendId)) {
            friendPresenter.getFriendList(UserPreferences.getAlias(), UserPreferences.getToken(), "");
        } else {
            friendFlag = realmUtil.queryMemberIsFriend(friendId);
            if (friendFlag) {
                btnSendMsg.setVisibility(View.VISIBLE);
                btnAddFriend.setVisibility(View.GONE);
                btnSendMsg.setEnabled(true);
            } else {
                btnSendMsg.setVisibility(View.GONE);
                btnSendMsg.setEnabled(false);
                btnAddFriend.setVisibility(View.VISIBLE);
            }
        }

        // For each stored member row of this friend's window, the row gets the passed nickname and
        // avatar and is cached in the member map. Each row also supplies friendRemark and
        // friendDesc, so with several rows the last row's values remain. remarkChanged likewise
        // ends as the avatar comparison for the last row.
        List<MemberBeanRealm> memberBeanRealms = realmUtil.queryMemberByWindowId(UserPreferences.getAlias(), getString(R.string.friend_chat_window_id, friendId));
        if (CommonUtils.isListNotEmpty(memberBeanRealms)) {
            for (MemberBeanRealm bean : memberBeanRealms) {
                bean.setAvatarUrl(avatarUrl);
                bean.setNickName(nickName);
                realmUtil.updateMemberFriendBaseInfoByFriendId(friendId, nickName, avatarUrl);
                friendRemark = bean.getFriendRemark();
                friendDesc = bean.getFriendDesc();
                JuApplication.getInstance().getMemberMap().put(bean.getWindowId(), bean);
                String oldAvatar = realmUtil.queryMemberAvatarByFriendId(UserPreferences.getAlias(), bean.getWindowId());
                remarkChanged = CommonUtils.equals(avatarUrl, oldAvatar);
            }
        } else {
            // With no stored row, a new member carrying this account, name, avatar and window id
            // is cached and inserted asynchronously. friendRemark and friendDesc stay null in this
            // case.
            MemberBeanRealm bean = new MemberBeanRealm();
            bean.setAccountId(UserPreferences.getAlias());
            bean.setNickName(nickName);
            bean.setAvatarUrl(avatarUrl);
            bean.setFriendId(friendId);
            bean.setWindowId(getString(R.string.friend_chat_window_id, friendId));
            JuApplication.getInstance().getMemberMap().put(bean.getWindowId(), bean);
            realmUtil.insertOrUpdateMemberAsync(bean);
        }

        // friendRemark can still be null here if no member row existed.
        tvSetRemarkName.setText(friendRemark);
        // Copies the name, avatar and remark onto the chat rows from this friend and the message
        // rows of the friend's window. The cached copies in the message list map are then
        // replaced.
        realmUtil.updateChatFriendInfoByFrom(friendId, nickName, avatarUrl, friendRemark);
        realmUtil.updateMessageBaseInfoByWindowId(getString(R.string.friend_chat_window_id, friendId), nickName, avatarUrl, friendRemark);
        List<MessageBeanRealm> messageBeanRealms = realmUtil.queryMessageByAliasAndWindowId(UserPreferences.getAlias(), getString(R.string.friend_chat_window_id, friendId));
        for (MessageBeanRealm messageBeanRealm : messageBeanRealms) {
            messageBeanRealm.setNickName(nickName);
            messageBeanRealm.setAvatarUrl(avatarUrl);
            messageBeanRealm.setFriendRemark(friendRemark);
            realmUtil.updateMessageBaseInfoByWindowId(messageBeanRealm.getWindowId(), nickName, avatarUrl, friendRemark);
            JuApplication.getInstance().getMessageListMap().put(messageBeanRealm.getWindowId(), messageBeanRealm);
        }
        // A type 5 ChangeNameEventMessage sends the friend's current name, avatar and remark to
        // EventBus subscribers.
        ChangeNameEventMessage eventMessage = new ChangeNameEventMessage();
        eventMessage.setType(5);
        eventMessage.setFriendId(friendId);
        eventMessage.setName(nickName);
        eventMessage.setAvatarUrl(avatarUrl);
        eventMessage.setFriendRemark(friendRemark);
        EventBus.getDefault().post(eventMessage);

    }

    @Override
    public void initTitle() {
        tv_title.setText(getResources().getString(R.string.friend_info));
    }

    /**
     * Adds this activity to both shared lists and creates each list on first use. This lets the
     * send-message path and a successful add request finish it along with the others.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.a_group_member_info);
        realmUtil = new RealmStore();
        if (ActivityStack.addFriendAct == null) {
            ActivityStack.addFriendAct = new LinkedList<>();
        }
        ActivityStack.addFriendAct.add(this);
        if (ActivityStack.groupAct == null) {
            ActivityStack.groupAct = new LinkedList<>();
        }
        ActivityStack.groupAct.add(this);
    }

    /**
     * Of the callbacks, only onAddFriendsById, onFriendInfoById and onFriendList act. The
     * progress, error, toast and title hooks are empty, and checkNetWork returns null.
     */
    @Override
    public void initPresenter() {
        FriendInfoView2 friendInfoView = new FriendInfoView2() {
            @Override
            public void onAddFriendsById(TempResponse addFriendBean) {
                // Code 0 means the request went through, and every non-null activity in
                // addFriendAct is finished. Any other code shows the response's message.
                if (addFriendBean.getCode() == 0) {
                    showToast(getString(R.string.send_apply_success));
                    List<Activity> addFriendAct = ActivityStack.addFriendAct;
                    if (addFriendAct != null) {
                        for (Activity act : addFriendAct) {
                            if (act != null) {
                                act.finish();
                            }
                        }
                    }
                } else {
                    showToast(addFriendBean.getMsg());
                }
            }

            @Override
            public void onFriendInfoById(FriendInfoBean friendInfoBean) {
                // A code 0 response counts as friendship only when its data carries a non-empty
                // friend id.
                if (friendInfoBean.getCode() == 0) {
                    friendFlag = CommonUtils.isNotEmpty(friendInfoBean.getData().getFriendId());
                } else {
                    friendFlag = false;
                }
                if (friendFlag) {
                    btnSendMsg.setVisibility(View.VISIBLE);
                    btnAddFriend.setVisibility(View.GONE);
                    btnSendMsg.setEnabled(true);
                } else {
                    btnSendMsg.setVisibility(View.GONE);
                    btnSendMsg.setEnabled(false);
                    btnAddFriend.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFriendList(FriendListBean friendListBean) {
                // A non-zero code leaves friendFlag and the buttons unchanged. On success the flag
                // is reset, then set true only if some entry's id equals friendId. For example,
                // ids [a, b] with friendId b show send-message and hide add-friend.
                if (friendListBean.getCode() == 0) {
                    friendFlag = false;
                    for (FriendInfoBaseBean data : friendListBean.getData().getList()) {
                        if (CommonUtils.equals(data.getFriendId(), friendId)) {
                            friendFlag = true;
                            break;
                        }
                    }
                    if (friendFlag) {
                        btnSendMsg.setVisibility(View.VISIBLE);
                        btnAddFriend.setVisibility(View.GONE);
                        btnSendMsg.setEnabled(true);
                    } else {
                        btnSendMsg.setVisibility(View.GONE);
                        btnSendMsg.setEnabled(false);
                        btnAddFriend.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void showPro() {
            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void onError(TempErrorCode errorCode, String msg) {

            }

            @Override
            public void toast(String text) {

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
        };
        friendPresenter = new FriendPresenter4(friendInfoView);
    }

    /**
     * Only RESULT_OK is handled; any other result code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1000://修改备注回调
                        // A null data intent clears both the remark and the description. The new
                        // remark is written to the chat rows and to the friend's window, and
                        // remarkChanged is set so that leaving returns it to the caller.
                        friendRemark = data != null ? data.getStringExtra("friendRemark") : null;
                        friendDesc = data != null ? data.getStringExtra("friendDesc") : null;
                        tvSetRemarkName.setText(friendRemark);
                        remarkChanged = true;
                        realmUtil.updateChatFriendRemarkByFrom(UserPreferences.getAlias(), friendId, friendRemark);
                        realmUtil.updateFriendRemarkByWindowId(UserPreferences.getAlias(), getString(R.string.friend_chat_window_id, friendId), friendRemark);
                        break;
                    case 1014:
                        // After the settings screen returns OK, friendship is checked again
                        // through the network list.
                        friendPresenter.getFriendList(UserPreferences.getAlias(), UserPreferences.getToken(), "");
                        break;
                }
                break;
        }
    }

    /**
     * Releases the RealmStore before the base class tears down.
     */
    @Override
    public void onDestroy() {
        if (realmUtil != null) {
            realmUtil.destroyUtil();
        }
        super.onDestroy();
    }


    /**
     * Handles the back key the same way as the ll_back branch: the result is set only if the
     * remark changed, then the activity finishes. The event is still passed to super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && remarkChanged) {
            Intent changeNameIntent = new Intent();
            changeNameIntent.putExtra("nickName", nickName);
            changeNameIntent.putExtra("friendId", friendId);
            changeNameIntent.putExtra("avatarUrl", avatarUrl);
            changeNameIntent.putExtra("friendRemark", friendRemark);
            setResult(RESULT_OK, changeNameIntent);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
