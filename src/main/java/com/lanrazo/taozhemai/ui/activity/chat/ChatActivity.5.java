package com.lanrazo.taozhemai.ui.activity.chat;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.views.BaseActivity;

import db.RealmStore;
import org.greenrobot.eventbus.EventBus;
import presenter.ChatPresenter;
import java.util.LinkedList;
import java.util.List;
import pub.devrel.easypermissions.EasyPermissions;
import session.UserPreferences;
import stack.ActivityStack;
import utils.CommonUtils;

public class ChatActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, TextWatcher,
        View.OnLayoutChangeListener {
    public String avatarUrl;
    public String friendAvatarUrl;
    public ChatPresenter chatPresenter;
    public String chatId;
    @BindView(R.id.iv_right)
    public ImageView iv_right;
    public String avatarUrl2;
    @BindView(R.id.ll_groupNotice)
    public LinearLayout llGroupNotice;
    public String friendRemark;
    public int maxCount;
    public int keyboardHeight;
    public boolean isGroupChat2;
    public String windowId;
    public List<ChatBeanRealm> pendingMessages;
    @BindView(R.id.tv_groupNotice)
    public TextView tvGroupNotice;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    public String content3;
    public RealmStore chatDao;
    public String friendId2 = "";
    public String groupId = "";

    @Override
    public void updateTitle() {
        // A single chat refreshes remark, nickname and avatar from the member map keyed by
        // windowId; with no entry, the values from the intent stay.
        if (!isGroupChat2) {
            MemberBeanRealm memberBeanRealm = (MemberBeanRealm) JuApplication.getInstance().getMemberMap().get(windowId);
            if (memberBeanRealm != null) {
                friendRemark = memberBeanRealm.getFriendRemark();
                chatId = memberBeanRealm.getNickName();
                avatarUrl2 = memberBeanRealm.getAvatarUrl();
            }
        } else {
            friendAvatarUrl = chatId;
            avatarUrl = avatarUrl2;
        }
        // The title prefers the friend remark and falls back to the nickname.
        tv_title.setText(CommonUtils.isEmpty(friendRemark) ? chatId : friendRemark);
        iv_right.setImageResource(R.drawable.ic_more_dot);

    }


    @Override
    public void onCreate3(Bundle savedInstanceState) {

        chatDao = new RealmStore();
        setContentView(R.layout.a_chat);
        isGroupChat2 = getIntent().getBooleanExtra("is_group", false);
        //账号1_账号2_groupId
        windowId = getIntent().getStringExtra("window_id");
        //单聊时，需要根据账号得出是哪个用户
        friendId2 = getIntent().getStringExtra("friendId");
        // In a single chat opened with the user's own account as friendId, the peer is taken from
        // the second underscore-separated part of windowId.
        if (!isGroupChat2 && CommonUtils.equals(UserPreferences.getAlias(), friendId2)) {
            friendId2 = windowId.split("_")[1];
        }
        groupId = getIntent().getStringExtra("group_id");
        avatarUrl2 = getIntent().getStringExtra("avatarUrl");
        chatId = getIntent().getStringExtra("nickName");
        maxCount = getIntent().getIntExtra("count", 0);
        keyboardHeight = getIntent().getIntExtra("scroll_position", -1);
        content3 = getIntent().getStringExtra("content");
        // The window id and chatting flag are saved so other code can tell which chat is open.
        UserPreferences.saveChatWindowId(windowId);
        UserPreferences.saveIsChating(true);
        registerBroadcastReceiver();

        // The shared list is created on first use before this activity joins it.
        if (ActivityStack.groupAct == null) {
            ActivityStack.groupAct = new LinkedList<>();
        }
        ActivityStack.groupAct.add(this);
        EventBus.getDefault().register(this);

    }



    @Override
    public void chatListData(List<ChatBeanRealm> chatBeanRealms) {
        // Only messages for the logged-in account and this window are kept; all others are skipped
        // without effect.
        for (ChatBeanRealm chatBeanRealm : chatBeanRealms) {
            if (CommonUtils.equals(UserPreferences.getAlias(), chatBeanRealm.getAccountId())) {
                if (CommonUtils.equals(windowId, chatBeanRealm.getWindowId())) {
                    // A code 19 message shows the scrolling group notice and marks it seen both on
                    // the bean and in the store, so it is handled once. It is still added to
                    // pendingMessages below like any other message.
                    if (chatBeanRealm.getCode() == 19) {
                        llGroupNotice.setVisibility(View.VISIBLE);
                        tvGroupNotice.setText(chatBeanRealm.getNotice());
                        tvGroupNotice.setSelected(true);
                        chatBeanRealm.setIsSeeNotice(true);
                        chatDao.updateChatIsReadNoticeByCode(chatBeanRealm.getMessageId());
                    }
                    pendingMessages.add(chatBeanRealm);
                }
            }
        }
    }

    @Override
    public void chatSetting(ChatBeanRealm message) {
        super.chatSetting(message);
        // Settings events for other windows are ignored after the base handling. Group settings
        // are fetched only when a group id is present.
        if (CommonUtils.equals(windowId, message.getWindowId())) {
            if (CommonUtils.isNotEmpty(groupId)) {
                chatPresenter.getCurrentGroupSetForUser(UserPreferences.getAlias(), UserPreferences.getToken(), groupId);
            }
        } else {
            return;
        }


    }

}
