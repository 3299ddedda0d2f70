package com.lanrazo.taozhemai.ui.activity.chat;

import android.content.IntentFilter;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import adapter.ChatMessageAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import chat.AudioRecorder;
import chat.ChatMessageSaver;
import chat.PopupHelper;
import chat.SoundPlayer;
import utils.CommonUtils;
import utils.TimeUtils;
import db.RealmStore;
import keyboard.KeyboardHelper;
import session.UserPreferences;
import text.span.NoCopyEditableFactory;
import text.span.SelectionSpanWatcher;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.broadcast.ChatBroadcastReceiver;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lanrazo.taozhemai.utils.ThreadPoolUtil;
import com.lanrazo.taozhemai.views.BaseActivity;
import com.lanrazo.taozhemai.views.SizedCenterDialog;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.io.File;
import java.util.List;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 聊天界面
 */
public class ChatActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, TextWatcher,
        View.OnLayoutChangeListener {
    public String groupId = "";
    public String groupId2;

    /**
     * 聊天数据适配器
     */
    public ChatMessageAdapter chatAdapter;

    /**
     * 数据库操作类
     */
    public RealmStore chatDao;
    /**
     * 新消息条数
     */
    public int lastHistoryIndex;
    public int historyCount;
    /**
     * 有新消息时是否滚动到底部
     */
    public boolean hasFreeze;
    /**
     * 聊天数据缓存
     */
    public List<ChatBeanRealm> chatList;

    /**
     * 暂存的新消息
     */
    public List<ChatBeanRealm> pendingMessages;

    /**
     * 动画
     */
    public Animation animation;

    /**
     * 禁言倒计时
     */
    public CountDownTimer bannedSendTimer;
    /**
     * 录音窗口
     */
    public PopupHelper recordDialog;
    /**
     * 窗口Id
     */
    public String windowId;

    public SizedCenterDialog centerDialog;
    public boolean allMemberBanned;

    /**
     * 录音工具
     */
    public AudioRecorder audioRecorder2;

    public TextView recordingText;
    @BindView(R.id.rv_chat)
    public TempRefreshRecyclerView rvChat;

    @BindView(R.id.ll_newMessage)
    public LinearLayout llNewMessage;
    @BindView(R.id.iv_newMessage)
    public ImageView ivNewMessage;
    @BindView(R.id.tv_newMessage)
    public TextView tvNewMessage;


    @BindView(R.id.et_input)
    public EmojiconEditText etInput;

    @BindView(R.id.ll_chat)
    public LinearLayout llChat;

    @BindView(R.id.rl_input)
    public RelativeLayout rlInput;

    @BindView(R.id.ll_input)
    public LinearLayout llInput;
    @BindView(R.id.ll_moreType)
    public LinearLayout llMoreType;
    @BindView(R.id.iv_audio)
    public ImageView ivAudio;
    @BindView(R.id.iv_emoji)
    public ImageView ivEmoji;
    @BindView(R.id.tv_audio)
    public TextView tvAudio;

    @BindView(R.id.tv_bannedSend)
    public TextView tvBannedSend;
    public ChatBroadcastReceiver broadcastReceiver;


    @Override
    public void deleteMessage(ChatBeanRealm deleteData) {
        super.deleteMessage(deleteData);
        // This only clears when the deleted data belongs to this window. Freeze is set so later
        // arrivals scroll to the bottom instead of counting.
        if (CommonUtils.equals(windowId, deleteData.getWindowId())) {
            chatList.clear();
            hasFreeze = true;
            pendingMessages.clear();
            lastHistoryIndex = 0;
            llNewMessage.setVisibility(View.GONE);
            chatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN outside the input area hides the keyboard and the more panel. The event
        // is always passed on to super.
        if (event != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //如果焦点不在输入框则隐藏键盘
                if (isHideInput(rlInput, event)) {
                    hideInputWindow(this);
                    llMoreType.setVisibility(View.GONE);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }


    /**
     * This only acts on events for the signed-in account in this window. Pending copies and the
     * shown copy are matched by messageId.
     */
    @Override
    public void messageCancel(ChatBeanRealm message) {
        super.messageCancel(message);

        if (CommonUtils.equals(UserPreferences.getAlias(), message.getAccountId())
                && CommonUtils.equals(windowId, message.getWindowId())) {

            ChatBeanRealm removeItem = null;
            for (ChatBeanRealm item : pendingMessages) {
                if (CommonUtils.equals(message.getMessageId(), item.getMessageId())) {
                    pendingMessages.remove(item);
                }
            }
            for (ChatBeanRealm temp : chatAdapter.getData()) {
                if (CommonUtils.equals(message.getMessageId(), temp.getMessageId())) {
                    removeItem = temp;
                }
            }
            if (removeItem != null) {
                // Code 100 is the code passed when uploading a recording. Playback is stopped
                // before that item leaves the list.
                if (removeItem.getCode() == 100) {
                    //停止播放
                    SoundPlayer.stop();
                }
                // The matched item is removed and the cancel message is appended at the end. If
                // nothing matched, the message is still appended.
                chatAdapter.remove(removeItem);
            }
            chatAdapter.add(message);

            // If not frozen, each new message bumps the banner count, so three arrivals show 3. If
            // frozen, the list jumps to the last item instead.
            if (!hasFreeze) {
                lastHistoryIndex++;
                llNewMessage.setVisibility(View.VISIBLE);
                ivNewMessage.setRotation(0);
                tvNewMessage.setText(getString(R.string.chat_have_new_message, CommonUtils.toString(lastHistoryIndex)));
            } else {
                if (chatAdapter.getCount() > 0) {
                    rvChat.scrollToPosition(chatAdapter.getCount() - 1);
                }
            }
        }
    }

    @Override
    public void messageChange(ChatBeanRealm message) {
        super.messageChange(message);

        if (CommonUtils.equals(UserPreferences.getAlias(), message.getAccountId())
                && CommonUtils.equals(windowId, message.getWindowId())) {
            // The changed message is appended as a new row, while the original row is updated in
            // place below.
            chatAdapter.add(message);

            //更新原消息的显示类型和状态
            int index = chatDao.queryChatIndexByMessageId(UserPreferences.getAlias(), message.getWindowId(),
                    message.getOldMessageId(), chatList.size());
            if (index != -1) {
                chatList.get(index).setShowType(message.getShowType());
                chatList.get(index).setStatus(message.getStatus());
                // The new show type and status are written to the cached item, the database and
                // the adapter row, so all three agree.
                chatDao.updateChatRedPacketOrTransferStatus(chatList.get(index).getMessageId(),
                        message.getShowType(), message.getStatus());
                chatAdapter.notifyItemChanged(index);
            }

            if (!hasFreeze) {
                lastHistoryIndex++;
                llNewMessage.setVisibility(View.VISIBLE);
                ivNewMessage.setRotation(0);
                tvNewMessage.setText(getString(R.string.chat_have_new_message, CommonUtils.toString(lastHistoryIndex)));
            } else {
                // Unlike messageCancel, this scrolls to the last item only while the scroll state
                // is nonzero.
                if (chatAdapter.getCount() > 0 && rvChat.getScrollState() != 0) {
                    rvChat.scrollToPosition(chatAdapter.getCount() - 1);
                }
            }
        }
    }



    /**
     * 广播接受者
     */
    public final void registerBroadcastReceiver() {
        // The null check registers the receiver at most once for this activity.
        if (broadcastReceiver == null) {
            broadcastReceiver = new ChatBroadcastReceiver();
            broadcastReceiver.setChatListener(this);
            IntentFilter intentFilter = new IntentFilter("com.lanrazo.taozhemai");
            LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    /**
     * This builds an outgoing group message marked as read, sending and not yet successful, using
     * the current user's alias, avatar and nickname.
     */
    public final ChatBeanRealm buildAndSendChat(int code, String content, String messageId, String groupPic, String groupName, String localPath,
                                           String groupId, String soundSeconds, String toMembers,
                                           String showType, String remark, String state, String addId, String addMeGroupId) {
        new StringBuilder().append("data = ").append(content);
        ChatBeanRealm chatBeanRealm = new ChatBeanRealm();
        chatBeanRealm.setMessageId(messageId);
        chatBeanRealm.setCode(code);
        chatBeanRealm.setData(content);
        chatBeanRealm.setFrom(UserPreferences.getAlias());
        chatBeanRealm.setAvatarUrl(UserPreferences.getAvatar());
        chatBeanRealm.setUserName(UserPreferences.getNickName());
        chatBeanRealm.setTo(groupId);
        // The window id comes from addMeGroupId, while groupId is the recipient and the group.
        chatBeanRealm.setWindowId(addMeGroupId);
        chatBeanRealm.setCreateTime(TimeUtils.getNowTimeString());
        // Millis are derived from the same time string, so both time fields hold the same instant.
        chatBeanRealm.setCreateTimeMillis(TimeUtils.string2Millis(chatBeanRealm.getCreateTime()));
        //是否已读消息
        chatBeanRealm.setIsRead(true);
        chatBeanRealm.setAccountId(UserPreferences.getAlias());
        chatBeanRealm.setAccountAvatar(UserPreferences.getAvatar());
        chatBeanRealm.setAccountName(UserPreferences.getNickName());
        chatBeanRealm.setIsSendSuccess(false);
        chatBeanRealm.setIsSending(true);
        chatBeanRealm.setGroupId(groupId);
        chatBeanRealm.setGroupPic(groupPic);
        chatBeanRealm.setGroupName(groupName);
        chatBeanRealm.setSoundSeconds(soundSeconds);
        chatBeanRealm.setIsListen(true);
        chatBeanRealm.setToMembers(toMembers);
        chatBeanRealm.setRemark(remark);
        chatBeanRealm.setStatus(state);
        chatBeanRealm.setShowType(showType);
        // The message is only stored locally when addId is empty. It is sent in every case.
        if (CommonUtils.isEmpty(addId)) {
            //保存消息到数据库
            RealmStore chatDao1 = new RealmStore();
            chatDao1.insertOrUpdateChatAsync(chatBeanRealm);
        }

        //发送消息
        ChatMessageSaver.setSendChat(chatBeanRealm, addId);
        return chatBeanRealm;
    }


    /**
     * In this friend version, the display avatar and name come from the arguments, and only the
     * account fields use the current user. Group fields and toMembers are not set.
     */
    public final ChatBeanRealm buildAndSendFriendChat(int code, String content, String messageId, String icon, String nickName, String noteName,
                                                 String groupId, String soundSeconds,
                                                 String showType, String remark, String state, String addId, String addFriendId) {
        new StringBuilder().append("data = ").append(content);
        ChatBeanRealm chatBeanRealm = new ChatBeanRealm();
        chatBeanRealm.setMessageId(messageId);
        chatBeanRealm.setCode(code);
        chatBeanRealm.setData(content);
        chatBeanRealm.setFrom(UserPreferences.getAlias());
        chatBeanRealm.setAvatarUrl(icon);
        chatBeanRealm.setUserName(nickName);
        chatBeanRealm.setFriendRemark(noteName);
        chatBeanRealm.setTo(groupId);
        chatBeanRealm.setWindowId(addFriendId);
        chatBeanRealm.setCreateTime(TimeUtils.getNowTimeString());
        chatBeanRealm.setCreateTimeMillis(TimeUtils.string2Millis(chatBeanRealm.getCreateTime()));
        //是否已读消息
        chatBeanRealm.setIsRead(true);
        chatBeanRealm.setAccountId(UserPreferences.getAlias());
        chatBeanRealm.setAccountAvatar(UserPreferences.getAvatar());
        chatBeanRealm.setAccountName(UserPreferences.getNickName());
        chatBeanRealm.setIsSendSuccess(false);
        chatBeanRealm.setIsSending(true);
        chatBeanRealm.setSoundSeconds(soundSeconds);
        chatBeanRealm.setIsListen(true);
        chatBeanRealm.setRemark(remark);
        chatBeanRealm.setStatus(state);
        chatBeanRealm.setShowType(showType);
        if (CommonUtils.isEmpty(addId)) {
            //保存消息到数据库
            RealmStore chatDao1 = new RealmStore();
            chatDao1.insertOrUpdateChatAsync(chatBeanRealm);
        }

        //发送消息
        ChatMessageSaver.setSendChat(chatBeanRealm, addId);
        return chatBeanRealm;
    }


    public final void startBannedCountdown(long millisInFuture) {
        // Ticks every 1000 ms. While not everyone is banned, each tick shows the remaining time.
        // Otherwise the input bar is replaced by the all-member notice.
        bannedSendTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isAllMemberBanned(ChatActivity.this)) {
                    tvBannedSend.setText(formatTime(ChatActivity.this, millisUntilFinished));
                } else {
                    llInput.setVisibility(View.GONE);
                    tvBannedSend.setVisibility(View.VISIBLE);
                    tvBannedSend.setText(getString(R.string.banned_send_all_member));
                    etInput.setEnabled(false);
                    tvAudio.setEnabled(true);
                }
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the input is restored only if an all-member ban is not
                // in force. Otherwise the input stays hidden and audio is disabled.
                if (!isAllMemberBanned(ChatActivity.this)) {
                    setAllMemberBanned(ChatActivity.this, false);

                    llInput.setVisibility(View.VISIBLE);
                    tvBannedSend.setVisibility(View.GONE);
                    etInput.setEnabled(true);
                    tvAudio.setEnabled(true);
                    setRecordTimer(ChatActivity.this, null);
                } else {
                    llInput.setVisibility(View.GONE);
                    tvBannedSend.setVisibility(View.VISIBLE);
                    tvBannedSend.setText(getString(R.string.banned_send_all_member));
                    etInput.setEnabled(false);
                    tvAudio.setEnabled(false);
                }
            }
        }.start();
    }



    public final void initInput() {
        // Since groupId defaults to "", the window's messages are only updated here once a group
        // id is set.
        if (CommonUtils.isNotEmpty(groupId)) {
            chatDao.updateMessageByWindowIdAndIsSeeAt(UserPreferences.getAlias(), windowId, true);
        }
        //设置编辑框的编辑工厂
        etInput.setEditableFactory(new NoCopyEditableFactory(new SelectionSpanWatcher()));
        //监听按键
        etInput.setOnKeyListener((v, keyCode, event) -> handleBackspaceSpan(v, keyCode, event));
    }

    public final void initKeyboardListener() {
        KeyboardHelper helper = new KeyboardHelper(this, llChat, etInput, ivEmoji, tvAudio, ivAudio);
        helper.setKeyboardListener(new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardOpen() {
                //键盘打开，隐藏更多面板
                llMoreType.setVisibility(View.GONE);

                // When the keyboard opens while the voice toggle is showing, the text box is
                // switched back on and the hold-to-talk view is hidden and disabled.
                if (ivAudio.getVisibility() == View.VISIBLE) {
                    ivAudio.setImageResource(R.drawable.ic_voice);
                    tvAudio.setVisibility(View.GONE);
                    tvAudio.setEnabled(false);
                    etInput.setEnabled(true);
                    etInput.setVisibility(View.VISIBLE);
                }
                showSoftInputFromWindow(ChatActivity.this, etInput);
            }

            @Override
            public void onKeyboardClose() {
            }
        });
    }

    public final void initAudioRecorder() {
        // The keyboard is hidden before the recording popup is built.
        hideInputWindow(this);
        audioRecorder2 = new AudioRecorder();
        View view = View.inflate(this, R.layout.layout_microphone, null);
        recordDialog = new PopupHelper(this, view);
        ImageView iv_recording_icon = (ImageView) view.findViewById(R.id.iv_recording_icon);
        TextView tv_recording_time = (TextView) view.findViewById(R.id.tv_recording_time);
        recordingText = (TextView) view.findViewById(R.id.tv_recording_text);

        //语音监听回调
        audioRecorder2.setOnAudioStatusUpdateListener(new AudioRecorder.AudioStatusListener() {
            @Override
            public void onUpdate(double db, long time) {
                // This maps a 0 to 100 reading onto drawable levels 3000 to 9000. For example, 0
                // gives 3000, 50 gives 6000 and 100 gives 9000, inside the 0 to 10000 level range
                // Android uses.
                iv_recording_icon.getDrawable().setLevel((int) (3000 + 6000 * db / 100));
                tv_recording_time.setText(TimeUtils.long2String(time));
                // Recording is capped at 60000 ms. At the cap the recorder is stopped and the
                // popup is closed, which leads to onStop and the upload.
                if (time >= 60000) {
                    getAudioRecorder(ChatActivity.this).stopRecord();
                    getVoicePopup(ChatActivity.this).dismiss();
                }
            }

            @Override
            public void onStop(long seconds, String filePath) {
                tv_recording_time.setText(TimeUtils.long2String(0));
                // A fresh single-thread pool is set on every stop, so the upload runs off the
                // listener callback, one task per pool.
                setThreadPool(ChatActivity.this, new ThreadPoolUtil(ThreadPoolUtil.Type.SingleThread, 1));
                getThreadPool(ChatActivity.this).submit(() -> {
                    uploadAudio(filePath, seconds);
                });
            }

            private void uploadAudio(String filePath, long seconds) {
                Uri uri = Uri.fromFile(new File(filePath));

                // The value named seconds is divided by 1000, so it arrives in milliseconds. For
                // example, 12500 is sent as "12", and the fraction is dropped.
                getPresenter(ChatActivity.this).getSTSInfo(UserPreferences.getAlias(),
                        UserPreferences.getToken(),
                        uri,
                        getString(R.string.CHAT_AUDIO_URL, UserPreferences.getAlias()),
                        100,
                        CommonUtils.toString(seconds / 1000),
                        filePath);
            }

            @Override
            public void onError(String msg) {
                showStatus(ChatActivity.this, msg);
            }
        });
    }
}
