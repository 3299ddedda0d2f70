package com.lanrazo.taozhemai.ui.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;

import butterknife.BindView;

import adapter.ChatMessageAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.broadcast.ChatBroadcastReceiver;
import com.lanrazo.taozhemai.model.eventBus.ChangeNameEventMessage;
import com.lanrazo.taozhemai.model.eventBus.ChatEventMessage;
import com.lanrazo.taozhemai.model.eventBus.SearchChatEventMessage;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lanrazo.taozhemai.utils.ThreadPoolUtil;
import com.lanrazo.taozhemai.views.BaseActivity;
import com.lanrazo.taozhemai.views.SizedCenterDialog;

import db.RealmStore;
import org.greenrobot.eventbus.EventBus;
import presenter.ChatPresenter;
import session.UserPreferences;
import stack.AppConstants;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import utils.CommonUtils;
import utils.TimeUtils;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Chat screen for one friend or one group. Rows on screen are chatList followed by
 * pendingMessages, so a row's overall index counts chatList first and then the pending ones.
 */
public class ChatActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, TextWatcher,
        View.OnLayoutChangeListener {

    @BindView(R.id.rv_chat)
    public TempRefreshRecyclerView rvChat;
    @BindView(R.id.ll_newMessage)
    public LinearLayout llNewMessage;
    public ChatMessageAdapter chatAdapter;
    public List<ChatBeanRealm> chatList;
    /**
     * Messages held back from the adapter. While this list is non-empty, every new outgoing
     * message is appended here instead of to the adapter, so it stays behind the held-back ones.
     */
    public List<ChatBeanRealm> pendingMessages;
    public boolean isLoading;

    //打开相册标记
    private final int OPEN_ALBUM = 87;
    //打开相机标记
    private final int OPEN_CAMERA = 86;
    public ChatBroadcastReceiver broadcastReceiver;
    public Bitmap forwardBitmap;
    public int lastPosition;
    public ChatBeanRealm currentChat;
    public SizedCenterDialog sizedCenterDialog;
    public CountDownTimer bannedSendTimer;
    public boolean adFilterEnabled;
    /**
     * Stays -1 unless set elsewhere; the ad filter on forwarded sends applies only when this is 3
     * and adFilterEnabled is true.
     */
    public int chatType = -1;
    /**
     * Starts at 20 rows; a search jump raises it to the target position + 1 before the page query.
     */
    public int pageSize = 20;

    public String avatarUrl;
    public String friendAvatarUrl;
    public int bankCardCount;
    public AnimationDrawable voiceAnimation;
    public ChatPresenter presenter;
    @BindView(R.id.et_input)
    public EmojiconEditText etInput;
    public ThreadPoolUtil handler;
    public boolean hasFreeze;
    public String chatId;
    @BindView(R.id.iv_bg)
    public ImageView ivBg;
    public List<Map<String, Object>> atMembers;
    public String avatarUrl2;
    public String friendRemark;
    public boolean isGroupChat2;
    public String windowId;
    public ChatBeanRealm lastMessage;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    public RealmStore chatDao;
    public String groupNotice;
    public String friendId2 = "";
    /**
     * Empty means not a group: a non-empty groupId selects the group send path, otherwise
     * friendId2 is used.
     */
    public String groupId = "";
    /**
     * Width and height sent with request 1021 messages. Request 1022 reads its own size from the
     * result extras and defaults to 0.
     */
    public double imageWidth = 600.0;
    public double imageHeight = 800.0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1004) {
                //获取返回标记，如果成功，则刷新本地和服务端聊天数据
                if (data != null && data.getBooleanExtra("is_refresh", false)) {
                    if (!isGroupChat2) {
                        chatList.clear();
                        // Reload from the database: by window for a friend chat, by group for a
                        // group chat.
                        chatList.addAll(chatDao.queryChatByWindowId(UserPreferences.getAlias(), windowId));
                    } else {
                        chatList.clear();
                        chatList.addAll(chatDao.queryChatByAliasAndGroupId(UserPreferences.getAlias(), groupId));
                    }
                    if (chatAdapter != null) {
                        llNewMessage.setVisibility(View.GONE);
                        chatAdapter.notifyDataSetChanged();
                        // Scroll only when non-empty, since index -1 is not a valid position.
                        if (chatList.size() > 0) {
                            rvChat.scrollToPosition(chatList.size() - 1);
                        }
                    }
                    // Refresh the member count for a group, or the friend info for a friend chat.
                    if (CommonUtils.isNotEmpty(groupId)) {
                        presenter.getGroupMembersSize(UserPreferences.getAlias(), UserPreferences.getToken(), groupId);
                    } else if (CommonUtils.isNotEmpty(friendId2)) {
                        presenter.getFriendInfoById(UserPreferences.getAlias(), UserPreferences.getToken(), friendId2);
                    }
                    chatDao.destroyUtil();
                }

            } else if (requestCode == OPEN_ALBUM) {
                // The album result needs the intent. The camera branch does not read data, so it
                // has no null check.
                if (data == null)
                    return;
                showLoading(true, "");
                // A new single-thread pool is created for each pick, so decoding runs off the main
                // thread while the loading dialog shows. The field always holds the latest pool.
                handler = new ThreadPoolUtil(ThreadPoolUtil.Type.SingleThread, 1);
                handler.submit(() -> handlePickedPhotos(data));
            } else if (requestCode == OPEN_CAMERA) {
                showLoading(true, "");
                handler = new ThreadPoolUtil(ThreadPoolUtil.Type.SingleThread, 1);
                handler.submit(this::sendCameraImage);
            } else if (requestCode == 1013) {
                // Relies on currentChat and lastPosition being set before request 1013 was
                // started. The database is updated first, then the in-memory row, then that row is
                // rebound. A missing result intent stores "" as the status.
                chatDao.updateChatRedPacketOrTransferStatus(currentChat.getMessageId(), "2", data != null ? data.getStringExtra("status") : "");
                currentChat.setShowType("2");
                currentChat.setStatus(data != null ? data.getStringExtra("status") : "");
                chatAdapter.notifyItemChanged(lastPosition);

            } else if (requestCode == 1016) {
                if (etInput.getText() != null) {
                    String nickName = data != null ? data.getStringExtra("nickName") : "";
                    String id = data != null ? data.getStringExtra("id") : "";
                    Map<String, Object> atMap = new HashMap<>();
                    atMap.put("id", id);
                    // Stored with the "@" prefix so it matches the text shown in the input.
                    atMap.put("nickName", CommonUtils.append("@", nickName));
                    atMembers.add(atMap);
                    SpannableStringBuilder builder = new SpannableStringBuilder(etInput.getText());
                    builder.append(nickName);
                    // The span starts one character before the appended name, so it also colours
                    // the "@" already in the input. Example: "hi @" plus "Ann" gives "hi @Ann" (7
                    // chars), and the span covers 3..7. The space comes after setSpan, and
                    // EXCLUSIVE_EXCLUSIVE keeps later typing uncoloured.
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_text_color)), builder.length() - (nickName.length() + 1), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(" ");
                    etInput.setText(builder);
                    etInput.setSelection(builder.length());
                    showSoftInputFromWindow(this, etInput);
                }
            } else if (requestCode == 1019) {
                if (data == null)
                    return;
                // Rows already in the adapter are rebound in place. Pending rows are patched too,
                // so they show the new name once they are added.
                for (int i = 0; i < chatAdapter.getData().size(); i++) {
                    if (CommonUtils.equals(chatAdapter.getData().get(i).getFrom(), data.getStringExtra("friendId"))) {
                        chatAdapter.getData().get(i).setUserName(data.getStringExtra("nickName"));
                        chatAdapter.getData().get(i).setAvatarUrl(data.getStringExtra("avatarUrl"));
                        chatAdapter.getData().get(i).setFriendRemark(data.getStringExtra("friendRemark"));
                        chatAdapter.notifyItemChanged(i);
                    }
                }
                if (CommonUtils.isListNotEmpty(pendingMessages)) {
                    for (ChatBeanRealm chat : pendingMessages) {
                        if (CommonUtils.equals(chat.getFrom(), data.getStringExtra("friendId"))) {
                            chat.setUserName(data.getStringExtra("nickName"));
                            chat.setAvatarUrl(data.getStringExtra("avatarUrl"));
                            chat.setFriendRemark(data.getStringExtra("friendRemark"));
                        }
                    }
                }
            } else if (requestCode == 1020) {
                if (data == null)
                    return;
                String cardId = data.getStringExtra("alias");
                String name = data.getStringExtra("nickName");
                String avatar = data.getStringExtra("avatarUrl");
                // The message id is the current millis followed by the sender alias. The same id
                // is passed to both the local message and the presenter, so both refer to the same
                // message.
                String messageId = CommonUtils.append(System.currentTimeMillis(), UserPreferences.getAlias());
                if (CommonUtils.isNotEmpty(groupId)) {
                    lastMessage = buildAndSendChat(101, cardId, messageId, avatarUrl, friendAvatarUrl, groupNotice, groupId, "", "", cardId, name, avatar, "", windowId);
                    // Falls back to the alias when there is no nickname, and to the default avatar
                    // when there is no avatar.
                    presenter.sendMessageGroup(UserPreferences.getAlias(), UserPreferences.getToken(), 101, UserPreferences.getAlias(),
                            groupId, groupId, cardId, TimeUtils.getNowTimeString(), CommonUtils.isEmpty(UserPreferences.getNickName()) ? UserPreferences.getAlias() : UserPreferences.getNickName(),
                            CommonUtils.isEmpty(UserPreferences.getAvatar()) ? AppConstants.DEFAULT_AVATAR_URL : UserPreferences.getAvatar(), 0.0, 0.0, messageId, "", "", lastMessage);
                    // Keeps order behind messages not yet shown; see pendingMessages.
                    if (pendingMessages.size() > 0) {
                        pendingMessages.add(lastMessage);
                    } else {
                        chatAdapter.add(lastMessage);
                    }
                } else {
                    lastMessage = buildAndSendFriendChat(101, cardId, messageId, avatarUrl2, chatId, friendRemark, friendId2, "", cardId, name, avatar, "", windowId);
                    if (pendingMessages.size() > 0) {
                        pendingMessages.add(lastMessage);
                    } else {
                        chatAdapter.add(lastMessage);
                    }
                    presenter.sendMessageUser(UserPreferences.getAlias(), UserPreferences.getToken(), 101, UserPreferences.getAlias(), friendId2,
                            cardId, TimeUtils.getNowTimeString(), CommonUtils.isEmpty(UserPreferences.getNickName()) ? UserPreferences.getAlias() : UserPreferences.getNickName(),
                            CommonUtils.isEmpty(UserPreferences.getAvatar()) ? AppConstants.DEFAULT_AVATAR_URL : UserPreferences.getAvatar(), 0.0, 0.0, messageId, "", lastMessage);
                }
            } else if (requestCode == 1021) {
                if (data == null)
                    return;
                int code = data.getIntExtra("code", -1);
                String content = data.getStringExtra("content");
                String messageId = CommonUtils.append(System.currentTimeMillis(), UserPreferences.getAlias());
                // Only when filtering is on and chatType is 3. For code 1 the content is rejected
                // if it is a URL. For code 2 the forwarded bitmap is rejected if it holds a QR
                // code. A rejected message is neither shown nor sent.
                if (adFilterEnabled && chatType == 3) {
                    if (code == 1) {
                        if (CommonUtils.isAUrl(content)) {
                            showToast(getString(R.string.banned_ad_remind));
                            return;
                        }
                    } else if (code == 2) {
                        if (forwardBitmap != null && CommonUtils.isQRCodeForBitmap(this, forwardBitmap)) {
                            showToast(getString(R.string.banned_ad_remind));
                            return;
                        }
                        // Cleared only after the bitmap passes the check, so a rejected bitmap
                        // stays set.
                        forwardBitmap = null;
                    }
                }
                if (CommonUtils.isNotEmpty(groupId)) {
                    lastMessage = buildAndSendChat(code, content, messageId, avatarUrl, friendAvatarUrl, groupNotice, groupId, "", "", "", "", "", "", windowId);
                    presenter.sendMessageGroup(UserPreferences.getAlias(), UserPreferences.getToken(), code, UserPreferences.getAlias(),
                            groupId, groupId, content, TimeUtils.getNowTimeString(), CommonUtils.isEmpty(UserPreferences.getNickName()) ? UserPreferences.getAlias() : UserPreferences.getNickName(),
                            CommonUtils.isEmpty(UserPreferences.getAvatar()) ? AppConstants.DEFAULT_AVATAR_URL : UserPreferences.getAvatar(), imageWidth, imageHeight, messageId, "", "", lastMessage);
                } else {
                    lastMessage = buildAndSendFriendChat(code, content, messageId, avatarUrl2, chatId, friendRemark, friendId2, "", "", "", "", "", windowId);
                    presenter.sendMessageUser(UserPreferences.getAlias(), UserPreferences.getToken(), code, UserPreferences.getAlias(), friendId2,
                            content, TimeUtils.getNowTimeString(), CommonUtils.isEmpty(UserPreferences.getNickName()) ? UserPreferences.getAlias() : UserPreferences.getNickName(),
                            CommonUtils.isEmpty(UserPreferences.getAvatar()) ? AppConstants.DEFAULT_AVATAR_URL : UserPreferences.getAvatar(), imageWidth, imageHeight, messageId, "", lastMessage);
                }
                if (pendingMessages.size() > 0) {
                    pendingMessages.add(lastMessage);
                } else {
                    chatAdapter.add(lastMessage);
                }
            } else if (requestCode == 1022) {
                if (data == null) return;
                int code = data.getIntExtra("code", -1);
                String content = data.getStringExtra("content");
                String id = data.getStringExtra("id");
                String nickName = data.getStringExtra("nickName");
                String avatarUrl = data.getStringExtra("avatarUrl");
                String friendRemark = data.getStringExtra("friendRemark");
                double imageWidth = data.getDoubleExtra("width", 0.0);
                double imageHeight = data.getDoubleExtra("height", 0.0);
                boolean isGroup = data.getBooleanExtra("is_group", false);
                String messageId = CommonUtils.append(System.currentTimeMillis(), UserPreferences.getAlias());
                String cardName = data.getStringExtra("name");
                String cardAvatar = data.getStringExtra("avatar");
                String cardId = data.getStringExtra("card_id");
                String windowId = data.getStringExtra("window_id");

                if (adFilterEnabled && chatType == 3) {
                    if (code == 1) {
                        if (CommonUtils.isAUrl(content)) {
                            showToast(getString(R.string.banned_ad_remind));
                            return;
                        }
                    } else if (code == 2) {
                        if (forwardBitmap != null && CommonUtils.isQRCodeForBitmap(this, forwardBitmap)) {
                            showToast(getString(R.string.banned_ad_remind));
                            return;
                        }
                        forwardBitmap = null;
                    }
                }
                isLoading = true;
                if (isGroup) {
                    if (code == 101) {
                        lastMessage = buildAndSendChat(code, content, messageId, avatarUrl, nickName, friendRemark, id, "", "", cardId, cardName, cardAvatar, "", windowId);
                    } else {
                        lastMessage = buildAndSendChat(code, content, messageId, avatarUrl, nickName, friendRemark, id, "", "", "", "", "", "", windowId);
                    }
                    presenter.sendMessageGroup(UserPreferences.getAlias(), UserPreferences.getToken(), code, UserPreferences.getAlias(),
                            id, id, content, TimeUtils.getNowTimeString(), CommonUtils.isEmpty(UserPreferences.getNickName()) ? UserPreferences.getAlias() : UserPreferences.getNickName(),
                            CommonUtils.isEmpty(UserPreferences.getAvatar()) ? AppConstants.DEFAULT_AVATAR_URL : UserPreferences.getAvatar(), imageWidth, imageHeight, messageId, "", "", lastMessage);
                } else {
                    if (code == 101) {
                        lastMessage = buildAndSendFriendChat(code, content, messageId, avatarUrl, nickName, friendRemark, id, "", cardId, cardName, cardAvatar, "", windowId);
                    } else {
                        lastMessage = buildAndSendFriendChat(code, content, messageId, avatarUrl, nickName, friendRemark, id, "", "", "", "", "", windowId);
                    }
                    presenter.sendMessageUser(UserPreferences.getAlias(), UserPreferences.getToken(), code, UserPreferences.getAlias(), id,
                            content, TimeUtils.getNowTimeString(), CommonUtils.isEmpty(UserPreferences.getNickName()) ? UserPreferences.getAlias() : UserPreferences.getNickName(),
                            CommonUtils.isEmpty(UserPreferences.getAvatar()) ? AppConstants.DEFAULT_AVATAR_URL : UserPreferences.getAvatar(), imageWidth, imageHeight, messageId, "", lastMessage);
                }

                // A forwarded message is always sent. It is shown here only when its target window
                // is this screen.
                if (CommonUtils.equals(windowId, this.windowId)) {
                    if (pendingMessages.size() > 0) {
                        pendingMessages.add(lastMessage);
                    } else {
                        chatAdapter.add(lastMessage);
                    }
                }
            }
        }
    }

    /**
     * 收到聊天列表变化广播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeNameEvent(ChangeNameEventMessage event) {
        switch (event.getType()) {
            case 1:
                if (!isGroupChat2) {
                    tv_title.setText(event.getName());
                    friendRemark = event.getName();
                } else {
                    // In a group, the name change applies to every message from that member, both
                    // shown and pending.
                    for (int i = 0; i < chatAdapter.getData().size(); i++) {
                        if (CommonUtils.equals(chatAdapter.getData().get(i).getFrom(), event.getFriendId())) {
                            chatAdapter.getData().get(i).setUserName(event.getFriendRemark());
                            chatAdapter.getData().get(i).setFriendRemark(event.getName());
                            chatAdapter.notifyItemChanged(i);
                        }
                    }

                    if (CommonUtils.isListNotEmpty(pendingMessages)) {
                        for (ChatBeanRealm chat : pendingMessages) {
                            if (CommonUtils.equals(chat.getFrom(), event.getFriendId())) {
                                chat.setUserName(event.getFriendRemark());
                                chat.setFriendRemark(event.getName());
                            }
                        }
                    }

                }
                // Other subscribers are told the chat list changed after any rename.
                ChatEventMessage eventMessage = new ChatEventMessage();
                eventMessage.setType(1);
                EventBus.getDefault().post(eventMessage);
                break;
            case 2:
                tv_title.setText(getString(R.string.bank_and_card_no, event.getName(), CommonUtils.toString(bankCardCount)));
                friendAvatarUrl = event.getName();
                break;
            case 3:
                if (chatAdapter != null) {
                    chatAdapter.notifyDataSetChanged();
                }
                break;
            case 4:
                // The event position counts back from the newest row. Example: 15 in chatList, 5
                // pending, position 0 scrolls to 19 (the last row), and position 4 scrolls to 15.
                rvChat.scrollToPosition(chatList.size() + pendingMessages.size() - (event.getPosition() + 1));
                break;
            case 5:
                // Uses chatList indices as adapter positions, so this relies on the two matching.
                for (int i = 0; i < chatList.size(); i++) {
                    if (CommonUtils.equals(event.getFriendId(), chatList.get(i).getFrom())) {
                        chatList.get(i).setAvatarUrl(event.getAvatarUrl());
                        chatList.get(i).setUserName(event.getName());
                        chatList.get(i).setFriendRemark(event.getFriendRemark());
                        chatAdapter.notifyItemChanged(i);
                    }
                }
                break;
            case 6:
                // decodeFile returns null for a path it cannot decode, which leaves the background
                // empty.
                Bitmap bitmap = BitmapFactory.decodeFile(event.getAvatarUrl());
                ivBg.setImageBitmap(bitmap);
                break;
        }
    }

    /**
     * 收到聊天搜索事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatEvent(SearchChatEventMessage event) {
        if (event == null) return;
        if (chatList == null) return;
        if (event.getType() == 1001) {
            // Jump target is older than anything loaded. Load the newest position+1 rows and keep
            // only the older part that is not already shown.
            if (chatList.size() + pendingMessages.size() < event.getPosition() + 1) {
                hasFreeze = false;
                pageSize = event.getPosition() + 1;
                List<ChatBeanRealm> chatListAll = chatDao.queryChatByWindowIdOnPage(UserPreferences.getAlias(), windowId, pageSize);
                // Example: position 29 gives a page of 30. With 20 in the adapter and 0 pending,
                // the first 10 are kept and prepended to chatList.
                chatListAll = chatListAll.subList(0, chatListAll.size() - (chatAdapter.getCount() + pendingMessages.size()));
                chatList.addAll(0, chatListAll);
                chatAdapter.notifyDataSetChanged();
            } else {
                hasFreeze = false;
            }
            // Every path of this branch ends with hasFreeze false.
            hasFreeze = false;
            // Posted 200 ms later instead of inline, after the adapter refresh above has been
            // issued.
            JuApplication.MAIN_EXECUTOR.schedule(() -> postSearchEvent(event), 200, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public void onDestroy() {
        // The store is released before super.onDestroy().
        if (chatDao != null) {
            chatDao.destroyUtil();
        }
        super.onDestroy();
        // The receiver, the event bus subscription and the timer are torn down so that no callback
        // reaches this activity after it is destroyed.
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        }
        dismissLoadingDialog2();
        EventBus.getDefault().unregister(this);
        stopScreenShotListen();
        if (bannedSendTimer != null) {
            bannedSendTimer.cancel();
            bannedSendTimer = null;
        }
        if (voiceAnimation != null) {
            voiceAnimation.start();
            voiceAnimation = null;
        }
        if (scrollHandler != null) {
            // Removes both the queued what=1 messages and the posted runnable from the scroll
            // handler.
            scrollHandler.removeMessages(1);
            scrollHandler.removeCallbacks(scrollRunnable);
        }
        scrollHandler = null;
        if (handler != null && handler.isTerminated()) {
            handler.shutDownNow();
            handler = null;
        }
    }
}
