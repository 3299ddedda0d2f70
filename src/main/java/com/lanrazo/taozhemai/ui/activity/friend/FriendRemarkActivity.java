/*
 * Lets the user edit the remark name and description shown for another account. When the intent's
 * type flag marks the account as a friend, the save goes through a server call; otherwise it goes
 * only to the local Realm store. initLayout creates the store and reads the flag, initData fills
 * the fields, and the save click either calls the presenter or writes locally. Each route that
 * finishes refreshes the member row, the shared member map keyed by chat window id and the chat
 * remark. It then posts name-change events over EventBus and returns the edited values as the
 * activity result.
 */
package com.lanrazo.taozhemai.ui.activity.friend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import base.BaseActivity;

import utils.CommonUtils;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.eventBus.ChangeNameEventMessage;
import com.lanrazo.taozhemai.model.eventBus.ChatFragmentEventMessage;
import com.lanrazo.taozhemai.model.eventBus.FriendEventMessage;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;

import db.RealmStore;

import org.greenrobot.eventbus.EventBus;

import presenter.FriendRemarkPresenter;

import app.view.FriendRemarkView;

import session.UserPreferences;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendRemarkActivity extends BaseActivity implements TextWatcher {
    
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.et_remarkName)
    public EditText etRemarkName;
    @BindView(R.id.iv_remarkNameDelete)
    public ImageView ivRemarkNameDelete;
    @BindView(R.id.et_description)
    public EditText etDescription;


    /**
     * Values passed in as intent extras. On save, friendRemark and friendDesc are overwritten with
     * the trimmed field text, and the server callback reads these fields rather than the request
     * arguments.
     */
    public String friendId;
    public String nickName;
    public String avatarUrl;
    public String friendRemark;
    public String friendDesc;
    /**
     * Created in initPresenter. Its view's onFriendsRemark callback receives the server response
     * for a friend save.
     */
    public FriendRemarkPresenter remarkPresenter;
    /**
     * Read from the boolean extra "type" in initLayout and false when that extra is absent. It
     * chooses between the server save and the local-only save.
     */
    public boolean isFriend;

    /**
     * Built anew on each successful save and handed to setResult with the trimmed remark and
     * description.
     */
    public Intent resultIntent;
    /**
     * Opened in initLayout and released in onDestroy through destroyUtil.
     */
    public RealmStore dbUtil;
    @Override
    public void initData() {
        nickName = getIntent().getStringExtra("nickName");
        avatarUrl = getIntent().getStringExtra("avatarUrl");
        friendId = getIntent().getStringExtra("friendId");
        friendRemark = getIntent().getStringExtra("friendRemark");
        friendDesc = getIntent().getStringExtra("friendDesc");
        
        // The watcher is attached before the text is set below, so the setText calls already show
        // or hide the clear icon for the initial value.
        etRemarkName.addTextChangedListener(this);

        // For a non-friend, stored local values replace the extras. The remark is looked up by
        // friend id but the description by chat window id. This needs initLayout to have set
        // dbUtil and isFriend first.
        if (!isFriend){
            friendRemark = dbUtil.queryMemberRemarkByFriendId(UserPreferences.getAlias(), friendId);
            friendDesc = dbUtil.queryMemberDescByFriendId(UserPreferences.getAlias(), getString(R.string.friend_chat_window_id, friendId));
        }

        // An empty or null remark falls back to the nickname. For example, remark "" with nickname
        // "abc" shows "abc", and saving without edits then stores "abc" as the remark.
        etRemarkName.setText(CommonUtils.isEmpty(friendRemark) ? nickName : friendRemark);

        etDescription.setText(friendDesc);

    }

    @OnClick({R.id.ll_back, R.id.btn_save, R.id.iv_remarkNameDelete})
    public void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_save:
                // Both values are trimmed, so whitespace-only input is saved as an empty string.
                friendRemark = etRemarkName.getText().toString().trim();
                friendDesc = etDescription.getText().toString().trim();

                // A friend save only starts the request here. Storage, events and finishing happen
                // in onFriendsRemark once the response arrives.
                if (isFriend){
                    remarkPresenter.setFriendsRemark(UserPreferences.getAlias(),UserPreferences.getToken(), friendId, friendRemark, friendDesc);
                } else {
                    //非好友修改备注
                    dbUtil.updateChatRemarkByWindowId(UserPreferences.getAlias(), getString(R.string.friend_chat_window_id, friendId), friendRemark);
                    // If no row exists, a new member record is built with isFriend false. An
                    // existing row has its remark and description updated in place.
                    List<MemberBeanRealm> memberBeanRealmList = dbUtil.queryMemberByFriendAlias(UserPreferences.getAlias(), friendId);
                    if (CommonUtils.isListEmpty(memberBeanRealmList)){
                        MemberBeanRealm memberBeanRealm = new MemberBeanRealm();
                        memberBeanRealm.setIsFriend(isFriend);
                        memberBeanRealm.setAccountId(UserPreferences.getAlias());
                        memberBeanRealm.setFriendId(friendId);
                        memberBeanRealm.setNickName(nickName);
                        memberBeanRealm.setFriendRemark(friendRemark);
                        memberBeanRealm.setFriendDesc(friendDesc);
                        memberBeanRealm.setWindowId(getString(R.string.friend_chat_window_id, friendId));
                        dbUtil.insertOrUpdateMemberAsync(memberBeanRealm);
                        // The shared member map is keyed by the same window id string, so cached
                        // lookups see the new record without waiting for the async insert.
                        JuApplication.getInstance().getMemberMap().put(getString(R.string.friend_chat_window_id, friendId), memberBeanRealm);
                    } else {
                        //非好友
                        dbUtil.updateMemberFriendRemarkByFriendId(UserPreferences.getAlias(), friendId, friendRemark);
                        dbUtil.updateFriendDesc(UserPreferences.getAlias(), friendId, friendDesc);
                        // The cached object is updated if present. Otherwise the row is reloaded
                        // from the store into the map.
                        MemberBeanRealm memberBeanRealm = JuApplication.getInstance().getMemberMap().get(getString(R.string.friend_chat_window_id, friendId));
                        if (memberBeanRealm != null){
                            memberBeanRealm.setFriendRemark(friendRemark);
                            memberBeanRealm.setFriendDesc(friendDesc);
                        } else {
                            JuApplication.getInstance().getMemberMap().put(getString(R.string.friend_chat_window_id, friendId), dbUtil.queryOneMemberByFriendAlias(UserPreferences.getAlias(), friendId));
                        }
                    }

                    // Writes the remark onto the record keyed by the chat window id, as well as
                    // onto the member row above.
                    dbUtil.updateFriendRemarkByWindowId(UserPreferences.getAlias(), getString(R.string.friend_chat_window_id, friendId), friendRemark);
                    //通知更改名称
                    ChangeNameEventMessage changeNameEventMessage = new ChangeNameEventMessage();
                    // Type 1 carries the remark in name and the nickname in friendRemark. The same
                    // fields are set on every save path that finishes.
                    changeNameEventMessage.setType(1);
                    changeNameEventMessage.setName(friendRemark);
                    changeNameEventMessage.setFriendRemark(nickName);
                    changeNameEventMessage.setFriendId(friendId);
                    EventBus.getDefault().post(changeNameEventMessage);

                    //更改聊天窗口备注
                    ChatFragmentEventMessage chatFragmentEventMessage = new ChatFragmentEventMessage();
                    // Type 3 carries the new remark together with the window id it belongs to.
                    chatFragmentEventMessage.setType(3);
                    chatFragmentEventMessage.setFriendRemark(friendRemark);
                    chatFragmentEventMessage.setWindowId(getString(R.string.friend_chat_window_id, friendId));
                    EventBus.getDefault().post(chatFragmentEventMessage);

                    resultIntent = new Intent();
                    resultIntent.putExtra("friendRemark", friendRemark);
                    resultIntent.putExtra("friendDesc", friendDesc);
                    setResult(Activity.RESULT_OK, resultIntent);

                    // A local save closes the screen at once, since no server response is awaited.
                    finish();
                }
            break;

            case R.id.iv_remarkNameDelete:
                // Clearing the text fires onTextChanged, which hides this icon.
                etRemarkName.setText("");
                break;
        }
    }

    @Override
    public void initTitle() {
        tv_title.setText(getString(R.string.set_remark));
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.a_friend_remark);
        dbUtil = new RealmStore();
        // Set here, before initData runs its non-friend lookup.
        isFriend = getIntent().getBooleanExtra("type", false);
        
        // Registration needs at least one @Subscribe method, which the empty onEvent provides. It
        // is balanced by unregister in onDestroy.
        EventBus.getDefault().register(this);
        
    }

    @Override
    public void initPresenter() {
        // Only onFriendsRemark acts. The other view callbacks are empty, and checkNetWork returns
        // null.
        FriendRemarkView friendRemarkView = new FriendRemarkView() {
            @Override
            public void dismissPro() {

            }

            @Override
            public void onError(TempErrorCode errorCode, String errorMsg) {

            }

            @Override
            public void setTitle(String title) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void toast(String msg) {

            }

            @Override
            public void showPro() {

            }

            @Override
            public void showConnectionError() {

            }

            @Override
            public void onFriendsRemark(TempResponse tempResponse) {
                // Code 0 means the server stored the remark. The local row is flagged as a friend,
                // or created if missing, and then the events and result follow.
                if (tempResponse.getCode() == 0){
                    showToast(tempResponse.getMsg());

                    // 修改备注
                    if (dbUtil != null) {
                        // The null check on the store matters only for this callback path. The
                        // code 500 branch below uses dbUtil without it.
                        List<MemberBeanRealm> memberBeanRealmList = dbUtil.queryMemberByFriendAlias(UserPreferences.getAlias(), friendId);
                        if (CommonUtils.isListNotEmpty(memberBeanRealmList)){
                            //存在
                            dbUtil.updateIsFriendAndFriendRemarkDescByFriendId(UserPreferences.getAlias(), friendId, friendRemark, friendDesc, true);

                            // On an existing row, the cached remark and description are updated here.
                            MemberBeanRealm memberBeanRealm = JuApplication.getInstance().getMemberMap().get(getString(R.string.friend_chat_window_id, friendId));
                            if (memberBeanRealm != null){
                                memberBeanRealm.setFriendRemark(friendRemark);
                                memberBeanRealm.setFriendDesc(friendDesc);
                            }

                        } else {
                            // This new record gets the avatar but no description, and setIsFriend
                            // is not called on it.
                            MemberBeanRealm memberBeanRealm = new MemberBeanRealm();
                            memberBeanRealm.setAccountId(UserPreferences.getAlias());
                            memberBeanRealm.setFriendId(friendId);
                            memberBeanRealm.setNickName(nickName);
                            memberBeanRealm.setAvatarUrl(avatarUrl);
                            memberBeanRealm.setFriendRemark(friendRemark);
                            memberBeanRealm.setWindowId(getString(R.string.friend_chat_window_id, friendId));
                            dbUtil.insertOrUpdateMemberAsync(memberBeanRealm);
                            JuApplication.getInstance().getMemberMap().put(memberBeanRealm.getWindowId(), memberBeanRealm);
                        }

                        dbUtil.updateFriendRemarkByWindowId(UserPreferences.getAlias(), getString(R.string.friend_chat_window_id, friendId), friendRemark);
                    }
                    
                    //通知更改名称
                    ChangeNameEventMessage changeNameEventMessage = new ChangeNameEventMessage();
                    changeNameEventMessage.setType(1);
                    changeNameEventMessage.setName(friendRemark);
                    changeNameEventMessage.setFriendId(friendId);
                    changeNameEventMessage.setFriendRemark(nickName);
                    EventBus.getDefault().post(changeNameEventMessage);

                    //更改聊天窗口备注
                    ChatFragmentEventMessage chatFragmentEventMessage = new ChatFragmentEventMessage();
                    chatFragmentEventMessage.setType(3);
                    chatFragmentEventMessage.setFriendRemark(friendRemark);
                    chatFragmentEventMessage.setWindowId(getString(R.string.friend_chat_window_id, friendId));
                    EventBus.getDefault().post(chatFragmentEventMessage);

                    // Only the server paths post FriendEventMessage. It is type 1, carrying the
                    // id, avatar, nickname and new remark.
                    FriendEventMessage friendEventMessage = new FriendEventMessage();
                    friendEventMessage.setType(1);
                    friendEventMessage.setId(friendId);
                    friendEventMessage.setAvatar(avatarUrl);
                    friendEventMessage.setNickName(nickName);
                    friendEventMessage.setRemarkName(friendRemark);
                    EventBus.getDefault().post(friendEventMessage);

                    resultIntent = new Intent();
                    resultIntent.putExtra("friendRemark", friendRemark);
                    resultIntent.putExtra("friendDesc", friendDesc);
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                } else if (tempResponse.getCode() == 500){
                    dbUtil.updateChatRemarkByWindowId(UserPreferences.getAlias(), getString(R.string.friend_chat_window_id, friendId), friendRemark);
                    List<MemberBeanRealm> memberBeanRealmList = dbUtil.queryMemberByFriendAlias(UserPreferences.getAlias(), friendId);
                    if (CommonUtils.isListEmpty(memberBeanRealmList)){
                        MemberBeanRealm memberBeanRealm = new MemberBeanRealm();
                        memberBeanRealm.setIsFriend(isFriend);
                        memberBeanRealm.setAccountId(UserPreferences.getAlias());
                        memberBeanRealm.setFriendId(friendId);
                        memberBeanRealm.setNickName(nickName);
                        memberBeanRealm.setAvatarUrl(avatarUrl);
                        memberBeanRealm.setFriendRemark(friendRemark);
                        memberBeanRealm.setFriendDesc(friendDesc);
                        memberBeanRealm.setWindowId(getString(R.string.friend_chat_window_id, friendId));
                        dbUtil.insertOrUpdateMemberAsync(memberBeanRealm);
                        JuApplication.getInstance().getMemberMap().put(memberBeanRealm.getWindowId(), memberBeanRealm);
                    } else {
                        dbUtil.updateIsFriendAndFriendRemarkDescByFriendId(UserPreferences.getAlias(), friendId, friendRemark, friendDesc, false);
                        MemberBeanRealm memberBeanRealm = JuApplication.getInstance().getMemberMap().get(getString(R.string.friend_chat_window_id, friendId));
                        if (memberBeanRealm != null){
                            memberBeanRealm.setFriendRemark(friendRemark);
                            memberBeanRealm.setFriendDesc(friendDesc);
                        } else {
                            JuApplication.getInstance().getMemberMap().put(getString(R.string.friend_chat_window_id, friendId), dbUtil.queryOneMemberByFriendAlias(UserPreferences.getAlias(), friendId));
                        }
                    }

                    dbUtil.updateFriendRemarkByWindowId(UserPreferences.getAlias(), getString(R.string.friend_chat_window_id, friendId), friendRemark);
                    //通知更改名称
                    ChangeNameEventMessage changeNameEventMessage = new ChangeNameEventMessage();
                    changeNameEventMessage.setType(1);
                    changeNameEventMessage.setName(friendRemark);
                    changeNameEventMessage.setFriendRemark(nickName);
                    changeNameEventMessage.setFriendId(friendId);
                    EventBus.getDefault().post(changeNameEventMessage);

                    //更改聊天窗口备注
                    ChatFragmentEventMessage chatFragmentEventMessage = new ChatFragmentEventMessage();
                    chatFragmentEventMessage.setType(3);
                    chatFragmentEventMessage.setFriendRemark(friendRemark);
                    chatFragmentEventMessage.setWindowId(getString(R.string.friend_chat_window_id, friendId));
                    EventBus.getDefault().post(chatFragmentEventMessage);

                    FriendEventMessage friendEventMessage = new FriendEventMessage();
                    friendEventMessage.setType(1);
                    friendEventMessage.setId(friendId);
                    friendEventMessage.setAvatar(avatarUrl);
                    friendEventMessage.setNickName(nickName);
                    friendEventMessage.setRemarkName(friendRemark);
                    EventBus.getDefault().post(friendEventMessage);

                    resultIntent = new Intent();
                    resultIntent.putExtra("friendRemark", friendRemark);
                    resultIntent.putExtra("friendDesc", friendDesc);
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                } else {
                    // Any other code only shows the server message and keeps the screen open, so
                    // the user can retry.
                    showToast(tempResponse.getMsg());
                }
            }
        };
        remarkPresenter = new FriendRemarkPresenter(friendRemarkView);
        
    }

    /**
     * Receives the same ChangeNameEventMessage type this screen posts, on the main thread, and
     * does nothing with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeNameEventMessage event) {
        
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops events reaching the activity during teardown. The store is
        // released only if initLayout created it.
        EventBus.getDefault().unregister(this);
        if (dbUtil != null) {
            dbUtil.destroyUtil();
        }
        super.onDestroy();
    }

    //监听输入框回调函数用于设置“clear”按钮状态
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check is on trimmed text, so whitespace-only input also hides the clear icon.
        if (CommonUtils.isEmpty(s.toString().trim())){
            ivRemarkNameDelete.setVisibility(View.GONE);
        } else {
            ivRemarkNameDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
