/*
 * Lets the user write a greeting and send a friend or group-join request, through
 * FriendPresenter3, for the id passed in by the previous screen. initView reads the intent extras
 * and registers the screen in two shared ActivityStack lists. initPresenter builds the callbacks
 * that handle the server reply, and initListeners pre-fills the greeting. On success the screen
 * may write a local chat record for the request, then finishes every activity registered in
 * addFriendAct, which closes the whole add-friend flow.
 */
package com.lanrazo.taozhemai.ui.activity.friend;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;

import db.RealmStore;

import app.view.AddFriendView;

import chat.ChatMessageSaver;

import base.BaseActivity;

import presenter.FriendPresenter3;

import session.UserPreferences;

import stack.ActivityStack;

import java.util.LinkedList;
import java.util.List;

import utils.CommonUtils;
import utils.TimeUtils;

//申请添加好友申请-备注信息
public class AddFriendRemarkActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_remind)
    public EditText etRemind;
    @BindView(R.id.btn_send)
    public Button btnSend;
    @BindView(R.id.tv_title)
    public TextView tv_title;

    public FriendPresenter3 presenter;
    public String nickName;//用户昵称
    public String avatarUrl;//用户头像
    public String friendId;//用户AM号或者群号
    public String groupId;
    public String friendRemark;//好友备注
    /**
     * Realm helper created in initView and released in onDestroy.
     */
    public RealmStore dbUtil;


    @OnClick({R.id.ll_back, R.id.btn_send})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.btn_send://发送
                // The button stays disabled while the request is pending so a double tap cannot
                // send twice; dismissPro turns it back on.
                btnSend.setEnabled(false);
                presenter.addFriendsById(UserPreferences.getAlias(), UserPreferences.getToken(),
                        friendId, groupId, etRemind.getText().toString().trim());
                break;
        }
    }

    @Override
    public void initListeners() {
        // The watcher is attached before setText so the pre-filled greeting fires onTextChanged
        // and enables the send button; in the opposite order the button would keep whatever state
        // the layout gave it.
        etRemind.addTextChangedListener(this);

        etRemind.setText(getString(R.string.I_am_, UserPreferences.getNickName()));

    }

    @Override
    public void initTitle() {
        tv_title.setText(getResources().getString(R.string.apply_add_friend));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.a_add_friend_remark);
        dbUtil = new RealmStore();
        friendId = getIntent().getStringExtra("friendId");
        // When the extra is absent, as for a request to a single person, groupId is null and is
        // passed to the presenter as null.
        groupId = getIntent().getStringExtra("group_id");
        avatarUrl = getIntent().getStringExtra("avatarUrl");
        nickName = getIntent().getStringExtra("nickName");
        friendRemark = getIntent().getStringExtra("friendRemark");

        if (ActivityStack.addFriendAct == null) {
            ActivityStack.addFriendAct = new LinkedList<Activity>();
        }
        ActivityStack.addFriendAct.add(this);

        if (ActivityStack.groupAct == null) {
            ActivityStack.groupAct = new LinkedList<Activity>();
        }
        ActivityStack.groupAct.add(this);
    }

    @Override
    public void initPresenter() {
        AddFriendView addFriendView = new AddFriendView() {
            @Override
            public void dismissPro() {
                btnSend.setEnabled(true);
            }

            @Override
            public void onAddFriendsById(TempResponse response) {
                // A code of 0 means the server accepted the request; any other code shows the
                // server's message instead.
                if (response.getCode() == 0) {
                    //如果该好友没有聊天记录，则保存新朋友
                    if (CommonUtils.isListEmpty(dbUtil.queryMemberByWindowId(
                            UserPreferences.getAlias(), getString(R.string.friend_chat_window_id, friendId)))) {
                        // The local record is written only when the chat window for this friend
                        // has no stored members, so repeated requests do not add duplicates. The
                        // message id is built from the current time in milliseconds and the user's
                        // alias.
                        String messageId = CommonUtils.append(System.currentTimeMillis(), UserPreferences.getAlias());
                        ChatBeanRealm chatBeanRealm = new ChatBeanRealm();
                        chatBeanRealm.setMessageId(messageId);
                        chatBeanRealm.setCode(10);
                        chatBeanRealm.setData(getString(R.string.friend_apply_me_ask, nickName));
                        chatBeanRealm.setFrom(UserPreferences.getAlias());
                        chatBeanRealm.setAvatarUrl(avatarUrl);
                        chatBeanRealm.setUserName(nickName);
                        chatBeanRealm.setFriendRemark(friendRemark);
                        chatBeanRealm.setTo(friendId);
                        chatBeanRealm.setWindowId(getString(R.string.friend_chat_window_id, friendId));
                        chatBeanRealm.setCreateTime(TimeUtils.getNowTimeString());
                        // The millisecond value is parsed back from the formatted time string so
                        // that both fields describe the same moment.
                        chatBeanRealm.setCreateTimeMillis(TimeUtils.string2Millis(chatBeanRealm.getCreateTime()));
                        chatBeanRealm.setIsRead(true);//未读红点
                        chatBeanRealm.setAccountId(UserPreferences.getAlias());
                        chatBeanRealm.setAccountAvatar(UserPreferences.getAvatar());
                        chatBeanRealm.setAccountName(UserPreferences.getNickName());
                        chatBeanRealm.setIsSendSuccess(false);
                        chatBeanRealm.setIsSending(false);
                        chatBeanRealm.setSoundSeconds("");
                        chatBeanRealm.setIsListen(true);
                        // The insert runs asynchronously, and ChatMessageSaver then receives the
                        // same object.
                        dbUtil.insertOrUpdateChatAsync(chatBeanRealm);

                        ChatMessageSaver.setSendChat(chatBeanRealm, "");
                    }
                    showToast(getString(R.string.send_apply_success));

                    //关闭所有申请添加好友页面
                    List<Activity> list = ActivityStack.addFriendAct;
                    // The list also holds this activity, so the loop closes this screen together
                    // with the search screen that led to it.
                    if (list != null) {
                        for (Activity activity : list) {
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    }
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void onError(TempErrorCode code, String s) {
            }

            @Override
            public void setTitle(String s) {
            }

            @Override
            public void showConnectionError() {
            }

            @Override
            public void showPro() {
            }

            @Override
            public void toast(String s) {
            }
        };
        presenter = new FriendPresenter3(addFriendView);

    }


    @Override
    public void onDestroy() {
        // dbUtil is released before super.onDestroy, and only if initView created it.
        if (dbUtil != null) {
            dbUtil.destroyUtil();
        }
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Send is enabled only while the trimmed text is non-empty, so a field holding only spaces
        // keeps it disabled.
        btnSend.setEnabled(CommonUtils.isNotEmpty(etRemind.getText().toString().trim()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
