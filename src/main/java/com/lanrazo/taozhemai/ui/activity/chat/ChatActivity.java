package com.lanrazo.taozhemai.ui.activity.chat;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.ChatMessageAdapter;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.lf.tempcore.tempModule.takePhoto.activity.BGAPhotoPickerActivity;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.broadcast.ChatBroadcastReceiver;
import com.lanrazo.taozhemai.model.eventBus.ChangeNameEventMessage;
import com.lanrazo.taozhemai.model.eventBus.SearchChatEventMessage;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lanrazo.taozhemai.utils.ThreadPoolUtil;
import com.lanrazo.taozhemai.views.BaseActivity;
import com.lanrazo.taozhemai.views.SizedCenterDialog;

import utils.CommonUtils;

import stack.AppConstants;

import db.RealmStore;

import org.greenrobot.eventbus.EventBus;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import helper.ChatHelper;

import camera.CameraFileHelper;

import java.io.File;
import java.util.List;
import java.util.Map;

import chat.AudioRecorder;
import chat.PopupHelper;
import chat.SoundPlayer;

import presenter.ChatPresenter;

import pub.devrel.easypermissions.EasyPermissions;

import session.UserPreferences;
import android.view.animation.AnimationUtils;
import butterknife.OnClick;
import com.huawei.hms.framework.common.NetworkUtil;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.eventBus.RedRecordsLiveEventBean;
import com.lanrazo.taozhemai.ui.activity.friend.FriendChatSettingActivity;
import com.lanrazo.taozhemai.ui.activity.group.GroupInfoActivity;
import com.lanrazo.taozhemai.ui.activity.group.GroupNoticeActivity;
import utils.TimeUtils;
import chat.OssUtils;
import screenshot.EmojiHelper;
import android.view.ViewGroup;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lanrazo.taozhemai.model.im.chat.ChatMoreBean;
import com.lanrazo.taozhemai.ui.activity.group.ChooseMemberActivity;
import com.lanrazo.taozhemai.ui.activity.wallet.SendRedPacketToFriendActivity;
import com.lanrazo.taozhemai.ui.activity.wallet.TransferActivity;
import recycler.OnItemClickListener;
import recycler.ViewHolder;
import java.io.IOException;
import java.util.ArrayList;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.lxj.xpopup.XPopup;
import recycler.ChatItemProvider;
import com.google.gson.Gson;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.ui.activity.friend.FriendInfoActivity;
import com.lanrazo.taozhemai.ui.activity.goods.GoodsDetailActivity;
import com.lanrazo.taozhemai.ui.activity.group.JoinGroupInviteActivity;
import com.lanrazo.taozhemai.ui.activity.mine.VerifiedActivity;
import com.lanrazo.taozhemai.ui.activity.wallet.ReceiveTransferActivity;
import java.util.HashMap;
import android.os.Bundle;
import java.util.LinkedList;
import stack.ActivityStack;
import chat.ChatMessageSaver;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.UpdateFileBean;
import com.lanrazo.taozhemai.model.im.friend.FriendInfoBean;
import com.lanrazo.taozhemai.model.im.group.CurrentGroupSetForUserBean;
import com.lanrazo.taozhemai.model.im.group.GroupInfoBean;
import com.lanrazo.taozhemai.model.im.group.GroupMemberInfoBean;
import com.lanrazo.taozhemai.model.im.group.GroupNumberBean;
import com.lanrazo.taozhemai.model.wallet.GrabRedPacketBean;
import com.lanrazo.taozhemai.model.wallet.RedPacketIsOverBean;
import com.lanrazo.taozhemai.model.wallet.RedPacketSwitchBean;
import com.lanrazo.taozhemai.ui.activity.MainActivity;
import com.lanrazo.taozhemai.ui.activity.group.GroupMemberInfoActivity;
import com.lanrazo.taozhemai.ui.activity.wallet.GrabRedPacketActivity;
import com.lanrazo.taozhemai.ui.activity.wallet.SendRedPacketActivity;
import com.lxj.xpopup.impl.AttachListPopupView;
import app.view.ChatView;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import keyboard.KeyboardHelper;
import text.span.NoCopyEditableFactory;
import text.span.SelectionSpanWatcher;
import android.app.Activity;
import androidx.annotation.Nullable;
import com.lanrazo.taozhemai.model.eventBus.ChatEventMessage;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.lanrazo.taozhemai.model.eventBus.CollectionEventMessage;
import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;
import java.util.Iterator;
import pub.devrel.easypermissions.AppSettingsDialog;
import utils.ImageLoader;
import android.text.Editable;
import utils.FileUtils3;
import java.util.UUID;

/**
 * Chat screen for one window. Incoming messages are collected in a buffer and flushed by a 200 ms
 * poll on newMessageHandler. Upload results come back through uploadHandler.
 * Chat screen for one friend or one group. Presenter callbacks read and write screen state through
 * static accessors that take this activity.
 * Chat screen for one friend or one group. Rows on screen are chatList followed by
 * pendingMessages, so a row's overall index counts chatList first and then the pending ones.
 */
public class ChatActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, TextWatcher,
        View.OnLayoutChangeListener {
    public String groupName;
    // 录音弹窗中的提示文本
    public TextView recordHintText;
    public String groupAvatar;
    public int chatType;
    // 语音播放动画
    public AnimationDrawable voiceAnimation;
    public ChatPresenter chatPresenter;
    public OSS ossClient;
    public PutObjectRequest putObjectRequest;
    // 禁言倒计时
    public CountDownTimer bannedTimer;
    public String ossEndpoint;
    public Bitmap shareBitmap;
    public String ossBucketName;
    public String ossObjectKey;
    public String ossFileUrl;
    public String localFilePath;
    public String remoteFileUrl;
    public String fileName;
    public String fileType;
    public ChatMessageAdapter chatAdapter;
    public ClipboardManager clipboardManager;
    public ChatBeanRealm selectedChat;
    public SizedCenterDialog centerDialog;
    public ImageView recordImage;
    public TextView recordTimeText;
    public TextView recordTipText;
    public Animation rotateAnimation;
    public int recordSeconds;
    public int playingPosition;
    public boolean voiceMode;
    public boolean emojiShown;
    public boolean moreShown;
    public boolean adBanned;
    @BindView(com.lanrazo.taozhemai.R.id.btn_send)
    public Button btnSend;
    public CameraFileHelper cameraHelper;
    public ChatHelper chatHelper;
    @BindView(com.lanrazo.taozhemai.R.id.et_input)
    public EmojiconEditText etInput;
    public ThreadPoolUtil threadPool;
    public boolean groupOwner;
    public String accountId;
    public int unreadCount;
    @BindView(com.lanrazo.taozhemai.R.id.iv_audio)
    public ImageView ivAudio;
    @BindView(com.lanrazo.taozhemai.R.id.iv_bg)
    public ImageView ivBg;
    @BindView(com.lanrazo.taozhemai.R.id.iv_emoji)
    public ImageView ivEmoji;
    @BindView(com.lanrazo.taozhemai.R.id.iv_moreType)
    public ImageView ivMoreType;
    @BindView(com.lanrazo.taozhemai.R.id.iv_newMessage)
    public ImageView ivNewMessage;
    @BindView(com.lanrazo.taozhemai.R.id.iv_right)
    public ImageView iv_right;
    // 被@的成员列表
    public List<Map<String, Object>> atMembers;
    public int itemHeight;
    public String windowName;
    public boolean groupManager;
    @BindView(com.lanrazo.taozhemai.R.id.ll_chat)
    public LinearLayout llChat;
    @BindView(com.lanrazo.taozhemai.R.id.ll_groupNotice)
    public LinearLayout llGroupNotice;
    @BindView(com.lanrazo.taozhemai.R.id.ll_input)
    public LinearLayout llInput;
    @BindView(com.lanrazo.taozhemai.R.id.ll_moreType)
    public LinearLayout llMoreType;
    @BindView(com.lanrazo.taozhemai.R.id.ll_newMessage)
    public LinearLayout llNewMessage;
    public String windowAvatar;
    public boolean banned;
    public int windowType;
    public boolean groupChat;
    public int keyboardHeight;
    public int screenHeight;
    public String windowId;
    public boolean allBanned;
    public Intent resultIntent;
    public boolean friend;
    // 正在发送的消息
    public ChatBeanRealm sendingChat;
    public boolean topChat;
    @BindView(com.lanrazo.taozhemai.R.id.rl_input)
    public RelativeLayout rlInput;
    @BindView(com.lanrazo.taozhemai.R.id.rv_chat)
    public TempRefreshRecyclerView rvChat;
    @BindView(com.lanrazo.taozhemai.R.id.rv_more)
    public TempRefreshRecyclerView rvMore;
    // 聊天列表数据
    public List<ChatBeanRealm> chatList;
    public int lastVisiblePosition;
    public List<ChatBeanRealm> pendingChats;
    public int firstVisiblePosition;
    @BindView(com.lanrazo.taozhemai.R.id.tv_audio)
    public TextView tvAudio;
    @BindView(com.lanrazo.taozhemai.R.id.tv_bannedSend)
    public TextView tvBannedSend;
    @BindView(com.lanrazo.taozhemai.R.id.tv_groupNotice)
    public TextView tvGroupNotice;
    @BindView(com.lanrazo.taozhemai.R.id.tv_newMessage)
    public TextView tvNewMessage;
    @BindView(com.lanrazo.taozhemai.R.id.tv_title)
    public TextView tv_title;
    public String draftText;
    public ChatBroadcastReceiver chatBroadcastReceiver;
    public String forwardContent;
    public Gson gson;
    public String forwardType;
    public RealmStore chatDao;
    public AudioRecorder audioRecorder;
    public String nickName;
    public PopupHelper recordPopup;
    /**
     * Both ids default to empty rather than null, so isNotEmpty treats a missing id as no id. An
     * empty groupId makes handleCameraPhoto skip the QR check.
     */
    public String groupId = "";
    public double imageWidth = 600.0;
    public double imageHeight = 800.0;
    /**
     * This and playingIndex start at -1, which is outside any list index.
     */
    public int selectedPosition = -1;
    public boolean loading = false;
    // 历史消息查询条数
    public int queryCount = 20;
    public int playingIndex = -1;
    // 每 200ms 检查一次缓存的新消息
    public final Runnable newMessageRunnable = new Runnable() {
        @Override
        public void run() {
            // Rescheduling comes before the buffer check, so the poll runs every 200 ms whether or
            // not anything is buffered. It never stops by itself and keeps going until its
            // callbacks are removed from this handler.
            ChatActivity.getNewMessageHandler(ChatActivity.this).postDelayed(ChatActivity.getNewMessageRunnable(ChatActivity.this), 200L);
            if (ChatActivity.getBufferedMessages(ChatActivity.this).size() > 0) {
                Message message = ChatActivity.getNewMessageHandler(ChatActivity.this).obtainMessage();
                // Away from the bottom the buffer is not drained. The banner count is the whole
                // buffer size, so it grows on every tick until the list is back at the bottom,
                // when what 2 flushes everything at once.
                if (!ChatActivity.isAtBottom(ChatActivity.this)) {
                    ChatActivity activity = ChatActivity.this;
                    ChatActivity.setNewMessageCount(activity, ChatActivity.getBufferedMessages(activity).size());
                    message.what = 1;
                } else {
                    message.what = 2;
                }
                // A zero delay still queues the message, so it is handled after this run returns,
                // on the same looper.
                ChatActivity.getNewMessageHandler(ChatActivity.this).sendMessageDelayed(message, 0L);
            }
        }
    };
    // 1 显示新消息提示，2 把缓存的消息加入列表
    @SuppressLint("HandlerLeak")
    public Handler newMessageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int what = message.what;
            if (what != 1) {
                if (what == 2) {
                    // Adding must happen before the clear below, because clearing first would drop
                    // the buffered messages.
                    ChatActivity.getChatAdapter(ChatActivity.this).addAll(ChatActivity.getBufferedMessages(ChatActivity.this));
                    // A count above zero keeps scrollToPosition off index -1. Scroll state 0 is
                    // RecyclerView's idle state, so a user who is dragging or flinging is not
                    // pulled to the end.
                    if (ChatActivity.getChatAdapter(ChatActivity.this).getCount() > 0
                            && ChatActivity.this.rvChat.getScrollState() == 0) {
                        ChatActivity activity = ChatActivity.this;
                        activity.rvChat.scrollToPosition(ChatActivity.getChatAdapter(activity).getCount() - 1);
                    }
                    ChatActivity.getBufferedMessages(ChatActivity.this).clear();
                }
            } else {
                // A zero count leaves the banner as it was instead of showing it with 0.
                if (ChatActivity.getNewMessageCount(ChatActivity.this) == 0) {
                    return;
                }
                // 0 is View.VISIBLE. Rotation is reset to 0 so the arrow is back in its default
                // direction each time the banner is shown.
                ChatActivity.this.llNewMessage.setVisibility(0);
                ChatActivity.this.ivNewMessage.setRotation(0.0F);
                ChatActivity activity = ChatActivity.this;
                activity.tvNewMessage.setText(activity.getString(com.lanrazo.taozhemai.R.string.chat_have_new_message,
                        CommonUtils.toString(Integer.valueOf(ChatActivity.getNewMessageCount(activity)))));
            }
        }
    };
    // 上传结果：1 结束，2 发送失败，3 发送成功并加入列表
    @SuppressLint("HandlerLeak")
    public Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int what = message.what;
            // What 1 goes straight to the shared cleanup, and 2 shows the failure toast first and
            // then does the same cleanup. What 3 adds the sending message, and any other value is
            // ignored. Every handled value clears the stored put request and closes the loading
            // dialog.
            if (what != 1) {
                if (what != 2) {
                    if (what != 3) {
                        return;
                    }
                    // The message carried in the "data" bundle is the one that was sent. Without
                    // a bundle, sendingChat is read when this message is handled.
                    ChatBeanRealm sent = (ChatBeanRealm) message.getData().getSerializable("data");
                    ChatActivity.getChatAdapter(ChatActivity.this).add(sent != null ? sent : ChatActivity.getSendingChat(ChatActivity.this));
                    // This guards against scrolling to index -1 on an empty adapter.
                    if (ChatActivity.getChatAdapter(ChatActivity.this).getCount() > 0) {
                        ChatActivity activity = ChatActivity.this;
                        activity.rvChat.scrollToPosition(ChatActivity.getChatAdapter(activity).getCount() - 1);
                    }
                    ChatActivity.hideLoading(ChatActivity.this);
                    ChatActivity.setPutObjectRequest(ChatActivity.this, null);
                    return;
                }
                ChatActivity.showFailure(ChatActivity.this, "\u53d1\u9001\u5931\u8d25");
            }
            ChatActivity.dismissLoading(ChatActivity.this);
            ChatActivity.setPutObjectRequest(ChatActivity.this, null);
        }
    };

    /**
     * The static accessors below let the anonymous handlers and other classes reach the fields.
     * Every setter returns the value it stored.
     */
    public static String getWindowName(ChatActivity activity) {
        return activity.windowName;
    }

    public static String setRemoteFileUrl(ChatActivity activity, String s) {
        activity.remoteFileUrl = s;
        return s;
    }

    public static List getAtMembers(ChatActivity activity) {
        return activity.atMembers;
    }

    public static String setWindowName(ChatActivity activity, String name) {
        activity.windowName = name;
        return name;
    }

    public static int getFirstVisiblePosition(ChatActivity activity) {
        return activity.firstVisiblePosition;
    }

    /**
     * This and the other show-style helpers in this class only call showToast.
     */
    public static void showTip(ChatActivity activity, String s) {
        activity.showToast(s);
    }

    public static String setOssObjectKey(ChatActivity activity, String s) {
        activity.ossObjectKey = s;
        return s;
    }

    public static int setFirstVisiblePosition(ChatActivity activity, int position) {
        activity.firstVisiblePosition = position;
        return position;
    }

    public static void callUploadAudio(ChatActivity activity, Uri uri, String s, int i1, String s1, String s2) {
        activity.uploadAudio(uri, s, i1, s1, s2);
    }

    public static String getAccountId(ChatActivity activity) {
        return activity.accountId;
    }

    public static void callApplyDuration(ChatActivity activity, long value) {
        activity.startBannedCountdown(value);
    }

    public static void showHint(ChatActivity activity, String s) {
        activity.showToast(s);
    }

    public static String setAccountId(ChatActivity activity, String id) {
        activity.accountId = id;
        return id;
    }

    public static CountDownTimer getBannedTimer(ChatActivity activity) {
        return activity.bannedTimer;
    }

    public static CameraFileHelper getCameraHelper(ChatActivity activity) {
        return activity.cameraHelper;
    }

    public static String getWindowAvatar(ChatActivity activity) {
        return activity.windowAvatar;
    }

    public static CountDownTimer setBannedTimer(ChatActivity activity, CountDownTimer timer) {
        activity.bannedTimer = timer;
        return timer;
    }

    public static void showNotice(ChatActivity activity, String s) {
        activity.showToast(s);
    }

    public static String setWindowAvatar(ChatActivity activity, String avatar) {
        activity.windowAvatar = avatar;
        return avatar;
    }

    public static void callReloadChat(ChatActivity activity) {
        activity.setupChat();
    }

    public static void showPrompt(ChatActivity activity, String s) {
        activity.showToast(s);
    }

    public static String getFriendId(ChatActivity activity) {
        return activity.friendId2;
    }

    public static void showAlert(ChatActivity activity, String s) {
        activity.showToast(s);
    }

    public static void callShowLoading(ChatActivity activity, boolean cancelable, String s) {
        activity.showLoading(cancelable, s);
    }

    public static int getChatType(ChatActivity activity) {
        return activity.chatType;
    }

    public static void callHandleChatItem(ChatActivity activity, ChatBeanRealm realm, int i1, int i2, int i3) {
        activity.showRedPacketDialog(realm, i1, i2, i3);
    }

    public static void showWarning(ChatActivity activity, String s) {
        activity.showToast(s);
    }

    public static int setChatType(ChatActivity activity, int type) {
        activity.chatType = type;
        return type;
    }

    public static void showInfo(ChatActivity activity, String s) {
        activity.showToast(s);
    }

    public static Runnable getNewMessageRunnable(ChatActivity activity) {
        return activity.newMessageRunnable;
    }

    public static boolean isAllBanned(ChatActivity activity) {
        return activity.allBanned;
    }

    public static int setScreenHeight(ChatActivity activity, int height) {
        activity.screenHeight = height;
        return height;
    }

    public static Handler getNewMessageHandler(ChatActivity activity) {
        return activity.newMessageHandler;
    }

    public static boolean setAllBanned(ChatActivity activity, boolean value) {
        activity.allBanned = value;
        return value;
    }

    public static Animation getRotateAnimation(ChatActivity activity) {
        return activity.rotateAnimation;
    }

    public static String callFormatTime(ChatActivity activity, long value) {
        return activity.formatDuration(value);
    }

    public static String getGroupName(ChatActivity activity) {
        return activity.groupName;
    }

    public static String getFileName(ChatActivity activity) {
        return activity.fileName;
    }

    public static ThreadPoolUtil getThreadPool(ChatActivity activity) {
        return activity.threadPool;
    }

    public static String setGroupName(ChatActivity activity, String s) {
        activity.groupName = s;
        return s;
    }

    public static ImageView getRecordImage(ChatActivity activity) {
        return activity.recordImage;
    }

    public static ThreadPoolUtil setThreadPool(ChatActivity activity, ThreadPoolUtil pool) {
        activity.threadPool = pool;
        return pool;
    }

    public static String getGroupAvatar(ChatActivity activity) {
        return activity.groupAvatar;
    }

    public static String setFileName(ChatActivity activity, String s) {
        activity.fileName = s;
        return s;
    }

    public static void showError(ChatActivity activity, String s) {
        activity.showToast(s);
    }

    public static String setGroupAvatar(ChatActivity activity, String s) {
        activity.groupAvatar = s;
        return s;
    }

    public static ChatBeanRealm getSelectedChat(ChatActivity activity) {
        return activity.selectedChat;
    }

    public static void showText(ChatActivity activity, String s) {
        activity.showToast(s);
    }

    public static boolean isFriend(ChatActivity activity) {
        return activity.friend;
    }

    public static ChatBeanRealm setSelectedChat(ChatActivity activity, ChatBeanRealm realm) {
        activity.selectedChat = realm;
        return realm;
    }

    public static void showFailure(ChatActivity activity, String s) {
        activity.showToast(s);
    }

    public static boolean setFriend(ChatActivity activity, boolean value) {
        activity.friend = value;
        return value;
    }

    public static void showMessageText(ChatActivity activity, String s) {
        activity.showToast(s);
    }

    /**
     * dismissLoading, hideLoading and closeLoading all do the same thing, calling
     * dismissLoadingDialog.
     */
    public static void dismissLoading(ChatActivity activity) {
        activity.dismissLoadingDialog();
    }

    public static boolean isTopChat(ChatActivity activity) {
        return activity.topChat;
    }

    public static int getPlayingPosition(ChatActivity activity) {
        return activity.playingPosition;
    }

    public static PutObjectRequest setPutObjectRequest(ChatActivity activity, PutObjectRequest request) {
        activity.putObjectRequest = request;
        return request;
    }

    public static boolean setTopChat(ChatActivity activity, boolean value) {
        activity.topChat = value;
        return value;
    }

    public static int setPlayingPosition(ChatActivity activity, int position) {
        activity.playingPosition = position;
        return position;
    }

    public static void hideLoading(ChatActivity activity) {
        activity.dismissLoadingDialog();
    }

    public static String getOssFileUrl(ChatActivity activity) {
        return activity.ossFileUrl;
    }

    public static TextView getRecordTipText(ChatActivity activity) {
        return activity.recordTipText;
    }

    public static AudioRecorder getAudioRecorder(ChatActivity activity) {
        return activity.audioRecorder;
    }

    public static TextView getRecordTimeText(ChatActivity activity) {
        return activity.recordTimeText;
    }

    public static String setOssFileUrl(ChatActivity activity, String s) {
        activity.ossFileUrl = s;
        return s;
    }

    public static int getRecordSeconds(ChatActivity activity) {
        return activity.recordSeconds;
    }

    public static PopupHelper getRecordPopup(ChatActivity activity) {
        return activity.recordPopup;
    }

    public static int setRecordSeconds(ChatActivity activity, int seconds) {
        activity.recordSeconds = seconds;
        return seconds;
    }

    // Accessors the screen's callbacks call by these names (the fields behind them are noted).
    public Intent currentIntent;
    public Intent intentBean;
    public ChatBeanRealm tempBean;
    public String peerTitle;
    public String recordPath;
    public int redPacketState;
    public int redPacketPosition;
    public boolean groupStatus = true;
    public boolean frozen;
    public boolean notInGroup;
    public boolean timedBan;
    public boolean bannedSend;
    public int newMessageCount;

    public static Intent getJumpIntent(ChatActivity activity) {
        return activity.currentIntent;
    }

    public static Intent setJumpIntent(ChatActivity activity, Intent intent) {
        activity.currentIntent = intent;
        return intent;
    }

    public static Intent buildIntent(ChatActivity activity) {
        return activity.intentBean;
    }

    public static Intent setIntentBean(ChatActivity activity, Intent intent) {
        activity.intentBean = intent;
        return intent;
    }

    public static ChatBeanRealm getTempBean(ChatActivity activity) {
        return activity.tempBean;
    }

    public static ChatBeanRealm setTempBean(ChatActivity activity, ChatBeanRealm bean) {
        activity.tempBean = bean;
        return bean;
    }

    /** The red packet being opened or looked up, and its row. */
    public static ChatBeanRealm getPendingMessage(ChatActivity activity) {
        return activity.currentChat;
    }

    public static ChatBeanRealm setPendingMessage(ChatActivity activity, ChatBeanRealm bean) {
        activity.currentChat = bean;
        return bean;
    }

    public static int getPendingCount(ChatActivity activity) {
        return activity.lastPosition;
    }

    public static String getRecordPath(ChatActivity activity) {
        return activity.recordPath;
    }

    public static List<ChatBeanRealm> getMessageList(ChatActivity activity) {
        return activity.chatList;
    }

    /** Messages that arrived and wait for the 200 ms poll to add them to the list. */
    public static List<ChatBeanRealm> getBufferedMessages(ChatActivity activity) {
        return activity.pendingMessages;
    }

    public static int getNewMessageCount(ChatActivity activity) {
        return activity.newMessageCount;
    }

    public static int setNewMessageCount(ChatActivity activity, int count) {
        activity.newMessageCount = count;
        return count;
    }

    public static boolean isAtBottom(ChatActivity activity) {
        return activity.hasFreeze;
    }

    public static int getHistoryCount(ChatActivity activity) {
        return activity.historyCount;
    }

    public static int setFirstVisible(ChatActivity activity, int value) {
        activity.firstVisible = value;
        return value;
    }

    // the window: peer (friendId2) or group, names and pictures
    public static String getInputText(ChatActivity activity) {
        return activity.friendId2;
    }

    public String getInputText() {
        return friendId2;
    }

    public static String getGroupId(ChatActivity activity) {
        return activity.groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public static boolean isGroup(ChatActivity activity) {
        return activity.isGroupChat2;
    }

    public static boolean isGroupChat(ChatActivity activity) {
        return activity.isGroupChat2;
    }

    public static String getChatId(ChatActivity activity) {
        return activity.chatId;
    }

    public static String setNickName(ChatActivity activity, String name) {
        activity.chatId = name;
        return name;
    }

    public static String getFriendNickName(ChatActivity activity) {
        return activity.chatId;
    }

    public static String getGroupNickName(ChatActivity activity) {
        return activity.chatId;
    }

    public static String getFriendAvatar(ChatActivity activity) {
        return activity.avatarUrl2;
    }

    public static String setRoomId(ChatActivity activity, String avatar) {
        activity.avatarUrl2 = avatar;
        return avatar;
    }

    public static String getReplyTarget(ChatActivity activity) {
        return activity.friendRemark;
    }

    public static String setReplyTarget(ChatActivity activity, String remark) {
        activity.friendRemark = remark;
        return remark;
    }

    public static String getPeerId(ChatActivity activity) {
        return activity.peerTitle;
    }

    public static String setPeerId(ChatActivity activity, String title) {
        activity.peerTitle = title;
        return title;
    }

    public static String setGroupName2(ChatActivity activity, String pic) {
        activity.groupAvatar = pic;
        return pic;
    }

    public static String setGroupRemark(ChatActivity activity, String remark) {
        activity.groupRemark = remark;
        return remark;
    }

    /** The group's member count. */
    public static int getWindowType(ChatActivity activity) {
        return activity.memberCount;
    }

    public static int setWindowType(ChatActivity activity, int count) {
        activity.memberCount = count;
        return count;
    }

    // the group settings of the current user (getCurrentGroupSetForUser)
    /** The group is in its normal state (not dismissed). */
    public static boolean setGroupStatus(ChatActivity activity, boolean value) {
        activity.groupStatus = value;
        return value;
    }

    public static boolean isScrolling(ChatActivity activity) {
        return activity.groupStatus;
    }

    public boolean isScrolling() {
        return groupStatus;
    }

    /** The group is frozen. */
    public static boolean setPlayingVoice(ChatActivity activity, boolean value) {
        activity.frozen = value;
        return value;
    }

    public static boolean isPlayingVoice(ChatActivity activity) {
        return activity.frozen;
    }

    public boolean isPlayingVoice() {
        return frozen;
    }

    /** The user is no longer a member of the group. */
    public static boolean setLoadingHistory(ChatActivity activity, boolean value) {
        activity.notInGroup = value;
        return value;
    }

    public boolean isLoadingHistory() {
        return notInGroup;
    }

    public boolean isBannedRedPacket() {
        return canGrabAllRedPackets;
    }

    public static boolean setAdvert(ChatActivity activity, boolean value) {
        activity.adFilterEnabled = value;
        return value;
    }

    /** Everyone in the group is muted. */
    public static boolean setGrad(ChatActivity activity, boolean value) {
        activity.allMemberBanned = value;
        return value;
    }

    public static int setGradTime(ChatActivity activity, int value) {
        activity.redPacketPosition = value;
        return value;
    }

    public static int setUnreadIndex(ChatActivity activity, int value) {
        activity.unreadIndex = value;
        return value;
    }

    /** The user's identity in the group (3: a plain member, whom bans apply to). */
    public static int setUserIdentity(ChatActivity activity, int value) {
        activity.chatType = value;
        return value;
    }

    public static int getUserIdentity(ChatActivity activity) {
        return activity.chatType;
    }

    public static int getUserStatus(ChatActivity activity) {
        return activity.chatType;
    }

    public static boolean setTimedBan(ChatActivity activity, boolean value) {
        activity.timedBan = value;
        return value;
    }

    public static boolean isTimedBan(ChatActivity activity) {
        return activity.timedBan;
    }

    public static boolean isAllMemberBanned(ChatActivity activity) {
        return activity.allMemberBanned;
    }

    public static boolean setAllMemberBanned(ChatActivity activity, boolean value) {
        activity.allMemberBanned = value;
        return value;
    }

    public static boolean isBannedSend(ChatActivity activity) {
        return activity.bannedSend;
    }

    public static boolean setBannedSend(ChatActivity activity, boolean value) {
        activity.bannedSend = value;
        return value;
    }

    public static CountDownTimer getRecordTimer(ChatActivity activity) {
        return activity.bannedSendTimer;
    }

    public static CountDownTimer setRecordTimer(ChatActivity activity, CountDownTimer timer) {
        activity.bannedSendTimer = timer;
        return timer;
    }

    // the presenter, helpers and the red packet dialog's views
    public static ChatPresenter getChatPresenter(ChatActivity activity) {
        return activity.chatPresenter;
    }

    public static ChatPresenter getPresenter(ChatActivity activity) {
        return activity.chatPresenter;
    }

    public static CameraFileHelper getImageHelper(ChatActivity activity) {
        return activity.imageCache;
    }

    public static PopupHelper getVoicePopup(ChatActivity activity) {
        return activity.recordPopup;
    }

    public static TextView getRecordingText(ChatActivity activity) {
        return activity.remarkText;
    }

    public static TextView getNoticeView(ChatActivity activity) {
        return activity.luckText;
    }

    public static ImageView getPreviewImage(ChatActivity activity) {
        return activity.ivEmoji;
    }

    public static Animation getRotateAnim(ChatActivity activity) {
        return activity.animation;
    }

    /** Closes the red packet dialog. */
    public static void reloadList(ChatActivity activity) {
        if (activity.redPacketDialog != null && activity.redPacketDialog.isShowing()) {
            activity.redPacketDialog.dismiss();
        }
    }

    /** Hides the extra-actions panel under the input. */
    public static void closePanels(ChatActivity activity) {
        activity.llMoreType.setVisibility(View.GONE);
    }

    // the OSS credentials (getSTSInfo)
    public static String setKey(ChatActivity activity, String s) {
        activity.accessKey = s;
        return s;
    }

    public static String getAccessKey(ChatActivity activity) {
        return activity.accessKey;
    }

    public static String setSecret(ChatActivity activity, String s) {
        activity.secretKey = s;
        return s;
    }

    public static String getSecret(ChatActivity activity) {
        return activity.secretKey;
    }

    public static String setToken(ChatActivity activity, String s) {
        activity.securityToken = s;
        return s;
    }

    public static String getDraftText(ChatActivity activity) {
        return activity.securityToken;
    }

    public static String setExpiration(ChatActivity activity, String s) {
        activity.expiration = s;
        return s;
    }

    public static String setBucketName(ChatActivity activity, String s) {
        activity.bucketName = s;
        return s;
    }

    public static String setEndPoint(ChatActivity activity, String s) {
        activity.endPoint = s;
        return s;
    }

    public static String getAnnouncement(ChatActivity activity) {
        return activity.endPoint;
    }

    // the presenter's error messages
    public static void showCollectionError(ChatActivity activity, String s) {
        activity.showToast(s);
    }

    public static void showGroupSetError(ChatActivity activity, String s) {
        activity.showToast(s);
    }

    public static void showMemberError(ChatActivity activity, String s) {
        activity.showToast(s);
    }

    public static void showTextNotice(ChatActivity activity, String s) {
        activity.showToast(s);
    }

    public static void showUndoError(ChatActivity activity, String s) {
        activity.showToast(s);
    }

    public static void showStatus(ChatActivity activity, String s) {
        activity.showToast(s);
    }

    public static void showOptionDialog(ChatActivity activity, boolean cancelable, String s) {
        activity.showLoading(cancelable, s);
    }

    public static void showToast(ChatActivity activity, String s) {
        activity.showToast(s);
    }

    /**
     * 下拉加载更早的聊天记录
     */
    private void loadMoreHistory() {
        // With nothing shown there is no known count to page past, so the spinner is stopped and
        // the query is skipped.
        if (chatAdapter.getCount() == 0) {
            rvChat.setRefreshing(false);
            return;
        }
        // This asks for everything already known plus one more page of 20. For example, 30 shown
        // and 5 pending give a query of 55.
        queryCount = chatAdapter.getCount() + pendingMessages.size() + 20;
        List<ChatBeanRealm> list = chatDao.queryChatByWindowIdOnPage(UserPreferences.getAlias(), windowId, queryCount);
        // The slice keeps only the rows in front of the ones already known, so it relies on the
        // page holding the newest rows in ascending order. With 55 asked for, 55 returned gives 20
        // older rows, 40 gives 5, and 35 gives none, which shows the no-more tip.
        List<ChatBeanRealm> olderChats = list.subList(0, list.size() - (chatAdapter.getCount() + pendingMessages.size()));
        if (olderChats.size() > 0) {
            // Prepending shifts every existing index by olderChats.size(), and scrolling to that
            // index keeps the item that was first before the load in view.
            chatList.addAll(0, olderChats);
            chatAdapter.notifyDataSetChanged();
            rvChat.scrollToPosition(olderChats.size());
        } else {
            showToast(getString(com.lanrazo.taozhemai.R.string.tip_no_more));
        }
        // This is reached on both branches, so the spinner always stops.
        rvChat.setRefreshing(false);
    }

    public static void toast(ChatActivity activity, String s) {
        activity.showToast(s);
    }

    public static void callUpdateChatState(ChatActivity activity) {
        activity.updateTitle();
    }

    /**
     * 按住说话：按下开始录音，移出区域提示取消，抬起结束或取消录音
     */
    private boolean onAudioTouch(View view, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int action = event.getAction();
        // The action values are MotionEvent's: 0 is down, 1 is up and 2 is move. The view tag
        // carries state across events: "1" means the finger is inside while recording, "2" means
        // it is outside so release cancels, and "3" means idle.
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    if (isOutsideAudioView(x, y)) {
                        tvAudio.setText(getString(com.lanrazo.taozhemai.R.string.release_end));
                        recordHintText.setText(getString(com.lanrazo.taozhemai.R.string.release_finger_to_cancel_send));
                        tvAudio.setTag("2");
                    } else {
                        tvAudio.setText(getString(com.lanrazo.taozhemai.R.string.release_end));
                        recordHintText.setText(getString(com.lanrazo.taozhemai.R.string.finger_up_to_cancel_send));
                        tvAudio.setTag("1");
                    }
                }
            } else {
                recordPopup.dismiss();
                // A release after moving outside the button cancels the recording, and any other
                // release stops it normally.
                if (tvAudio.getTag().equals("2")) {
                    audioRecorder.cancelRecord();
                } else {
                    audioRecorder.stopRecord();
                }
                tvAudio.setText(getString(com.lanrazo.taozhemai.R.string.hold_to_talk));
                tvAudio.setTag("3");
            }
        } else {
            // Any voice message that is playing is stopped, and its animation is reset to frame 0
            // before recording starts. This way playback and recording never overlap, and the
            // bubble does not freeze mid-frame.
            AnimationDrawable drawable = voiceAnimation;
            if (drawable != null) {
                drawable.stop();
                voiceAnimation.selectDrawable(0);
                voiceAnimation = null;
            }
            if (SoundPlayer.isPlaying()) {
                SoundPlayer.stop();
            }
            // The recorder is set up before startRecord below uses it.
            initAudioRecorder();
            // 17 is Gravity.CENTER.
            recordPopup.showAtLocation(view, 17, 0, 0);
            tvAudio.setText(getString(com.lanrazo.taozhemai.R.string.release_end));
            tvAudio.setTag("1");
            recordHintText.setText(getString(com.lanrazo.taozhemai.R.string.finger_up_to_cancel_send));
            audioRecorder.startRecord(this);
        }
        // Always consuming the event keeps the move and up events of the same gesture coming to
        // this listener.
        return true;
    }

    public static RealmStore getChatDao(ChatActivity activity) {
        return activity.chatDao;
    }

    public static List getChatList(ChatActivity activity) {
        return activity.chatList;
    }

    private void onPhotosSelected(Intent intent) {
        // Sending starts from index 0 and happens only when the picker returned at least one
        // photo.
        if (CommonUtils.isListNotEmpty(BGAPhotoPickerActivity.getSelectedPhotos(intent))) {
            uploadImages(BGAPhotoPickerActivity.getSelectedPhotos(intent), 0);
        }
    }

    public static ChatMessageAdapter getChatAdapter(ChatActivity activity) {
        return activity.chatAdapter;
    }

    public static String getForwardContent(ChatActivity activity) {
        return activity.forwardContent;
    }

    /**
     * 压缩拍照图片后上传，禁止广告的群里不允许发送二维码
     */
    private void handleCameraPhoto() {
        // The photo is scaled with 600 and 800 as bounds; the message carries the size of the copy.
        String s = CameraFileHelper.big2Small(imageCache.getCameraFilePath(), AppConstants.SDCARD_CACHE_PATH_IMG, imageCache.getCompressName(), 600,
                800);
        readImageSize(s);
        // The QR check runs only in a group, meaning a non-empty groupId, with advert filtering on
        // for a plain member (chatType 3). Every other path uploads directly.
        if (CommonUtils.isNotEmpty(groupId)) {
            if (adFilterEnabled && chatType == 3) {
                if (!CommonUtils.isQRCode(this, s)) {
                    uploadImage(CameraFileHelper.createFileUri(new File(s)), s);
                } else {
                    // A rejected image never reaches uploadImage, so the loading dialog is closed
                    // here.
                    dismissLoadingDialog();
                    showToast(getString(com.lanrazo.taozhemai.R.string.banned_ad_remind));
                }
            } else {
                uploadImage(CameraFileHelper.createFileUri(new File(s)), s);
            }
        } else {
            uploadImage(CameraFileHelper.createFileUri(new File(s)), s);
        }
    }

    public static boolean isBanned(ChatActivity activity) {
        return activity.banned;
    }

    public static void closeLoading(ChatActivity activity) {
        activity.dismissLoadingDialog();
    }

    /**
     * The event carries type 4 and the position from the search message, and nothing else is
     * copied.
     */
    public static void postChangeNameEvent(SearchChatEventMessage message) {
        ChangeNameEventMessage event = new ChangeNameEventMessage();
        event.setType(4);
        event.setPosition(message.getPosition());
        EventBus.getDefault().post(event);
    }

    public static boolean setBanned(ChatActivity activity, boolean value) {
        activity.banned = value;
        return value;
    }

    public static OSS setOssClient(ChatActivity activity, OSS oss) {
        activity.ossClient = oss;
        return oss;
    }

    /**
     * 删除键落在@成员的彩色文字末尾时，先选中整段文字
     */
    private boolean onInputKey(View view, int keyCode, KeyEvent event) {
        // 67 is KeyEvent.KEYCODE_DEL and action 0 is ACTION_DOWN, so each press is handled once
        // and not again on key up.
        if (keyCode == 67 && event.getAction() == 0) {
            int selectionStart = Selection.getSelectionStart(etInput.getText());
            int selectionEnd = Selection.getSelectionEnd(etInput.getText());
            for (ForegroundColorSpan span : etInput.getText()
                    .getSpans(selectionStart, selectionEnd, ForegroundColorSpan.class)) {
                // Only a span ending exactly at the caret matches. A caret inside or after plain
                // text is left alone, so normal deletion is unchanged.
                if (span != null && etInput.getText().getSpanEnd(span) == selectionStart) {
                    int spanStart = etInput.getText().getSpanStart(span);
                    int spanEnd = etInput.getText().getSpanEnd(span);
                    Selection.setSelection(etInput.getText(), spanStart, spanEnd);
                }
            }
        }
        // Returning false lets the default delete run, which then removes the whole selected
        // mention in one press.
        return false;
    }

    public static ChatBeanRealm getSendingChat(ChatActivity activity) {
        return activity.msgData; // the upload paths keep the message being sent in msgData
    }

    public static void showToastText(ChatActivity activity, String s) {
        activity.showToast(s);
    }

    public int firstVisible;
    public int unreadIndex;
    public String content;
    public int highlightIndex = -1;
    public String friendNickName;
    public String friendAvatarUrl;
    public EmojiHelper screenShotHelper;
    public PopupHelper recordDialog;
    public boolean isRecording;
    public ClipboardManager clipboard;
    public int lastPosition;
    public boolean isAdvert;
    public ChatBeanRealm currentChat;
    public boolean isGroupChat = false;
    public String windowId2;
    public String avatarUrl;
    /**
     * Empty means no friend chat. Send and settings fall to this only when groupId is empty.
     */
    public String friendId2 = "";
    public Intent chooseMemberIntent;
    public String atAlias;
    public String groupId2;
    public String avatarUrl2;
    public String friendRemark;
    public String bucketName;
    public String announcement;
    public PutObjectRequest putRequest;
    public String content2;
    public boolean isGroupChat2;
    public String groupNotice;
    public ChatBeanRealm lastMessage;
    public String extraParam;
    public boolean hasFreeze;
    public int lastHistoryIndex;
    public int maxCount;
    public boolean isLoading;
    public boolean isVoiceMode;
    public boolean adFilterEnabled;
    /**
     * Default page size; the new-message jump replaces it with the backlog size.
     */
    public int pageSize = 20;//聊天集合
    public int lastLoadedPage;
    public int lastVisible;
    public boolean isCanLoadMore;
    // When set, red packets can be opened in a group even if the user is not among the receivers
    public boolean canGrabAllRedPackets;
    public int historyCount;
    public boolean isBannedMe;
    public int bannedSeconds;
    public boolean allMemberBanned;
    public Animation animation;
    /**
     * While non-empty, newly sent messages are appended here instead of to the adapter.
     */
    public List<ChatBeanRealm> pendingMessages;

    private void onRedRecordsEvent(RedRecordsLiveEventBean bean) {
        if (null != chatPresenter) {
            // Same marker 2 as the tv_luck path, so both records lookups are handled alike.
            historyCount = 2;

            groupId2 = bean.getMessageId();
            currentChat = bean.getData();
            chatPresenter.redRecords(UserPreferences.getAlias(), UserPreferences.getToken(), bean.getSerialNumber());
        }
    }


    private void onRedPacketDialogClick(SizedCenterDialog dialog, View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_close) {
            dismissLoadingDialog2();
        }
    }

    private void onRedPacketAction(ChatBeanRealm bean, int position, SizedCenterDialog dialog, View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_close) {
            dismissLoadingDialog2();
        } else if (viewId == R.id.iv_open) {
            // In a group, opening a red packet requires the user to be among its receivers unless
            // canGrabAllRedPackets is set; otherwise only a toast is shown and no animation or
            // request starts.
            if (CommonUtils.isNotEmpty(groupId) && !canGrabAllRedPackets && !CommonUtils.contains(bean.getReceiveIds(), UserPreferences.getAlias())) {
                showToast(getString(R.string.banned_red_packet_remind));
                return;
            }
            // Loaded once and reused for every open.
            if (null == animation) {
                animation = AnimationUtils.loadAnimation(this, R.anim.red_packet_open_ben_rotate);
            }
            // Cleared first so a repeated tap restarts the rotation.
            ivEmoji.clearAnimation();
            ivEmoji.startAnimation(animation);
            currentChat = bean;
            lastPosition = position;
            // historyCount marks the request issued: 1 for grabbing, 2 for records lookups.
            historyCount = 1;
            chatPresenter.grabRedPacket(UserPreferences.getAlias(), UserPreferences.getToken(), bean.getMessageId(), bean.getSerialNumber(), historyCount, lastLoadedPage, unreadIndex, groupId);

        } else if (viewId == R.id.tv_luck) {
            currentChat = bean;
            lastPosition = position;
            historyCount = 2;
            chatPresenter.redRecords(UserPreferences.getAlias(), UserPreferences.getToken(), bean.getSerialNumber());
        }
    }

    private void handleMessageAction(ChatBeanRealm data, int position, String content6) {
        // Actions are matched on the localized menu label, so callers must pass the text of these
        // same string resources.
        if (CommonUtils.equals(getString(R.string.copy_text), content6)) {
            if (null == clipboard) {
                clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            }
            clipboard.setText(data.getData());
            showToast(getString(R.string.copy_success));
        } else if (CommonUtils.equals(getString(R.string.delete), content6)) {
            // Playback is stopped when this code 100 message's data is the path currently playing,
            // so audio does not outlive the removed message.
            if (data.getCode() == 100) {
                if (CommonUtils.equals(data.getData(), SoundPlayer.getPlayPath())) {
                    SoundPlayer.stop();
                }
            }
            // The store is deleted first and the adapter changes only on success, keeping the list
            // and the store in step.
            boolean isDeleted = chatDao.deleteChatByMessageId(UserPreferences.getAlias(), data.getMessageId());
            if (isDeleted) {
                showToast(getString(R.string.delete_chat_success));
                chatAdapter.remove(data);
                // If messages remain, the conversation summary takes the new last one. If none
                // remain, the window's conversation entry is removed.
                if (chatAdapter.getCount() > 0) {
                    //更新会话列表
                    updateMessagesByChat(chatAdapter.getData().get(chatAdapter.getCount() - 1));
                } else {
                    chatDao.deleteGroupMessageByAliasAndWindowId(UserPreferences.getAlias(), data.getWindowId());
                }
            } else {
                showToast(getString(R.string.delete_chat_fail));
            }
        } else if (CommonUtils.equals(getString(R.string.revocation), content6)) {
            // Messages that failed to send are never revoked, and no toast is shown.
            if (!data.getIsSendError()) {
                if (data.getCode() == 100) {
                    if (CommonUtils.equals(data.getData(), SoundPlayer.getPlayPath())) {
                        SoundPlayer.stop();
                    }
                }
                chatPresenter.undoMessage(UserPreferences.getAlias(), UserPreferences.getToken(), data.getMessageId(), data.getFrom(), data.getGroupId(), data.getTo(), "", data.getCreateTime(), UserPreferences.getNickName(), data.getAvatarUrl(), data);
            }

        } else if (CommonUtils.equals(getString(R.string.collect), content6)) {
            chatPresenter.collection(UserPreferences.getAlias(), UserPreferences.getToken(), data.getCode(), data.getData());
        } else if (CommonUtils.equals(getString(R.string.forward), content6)) {
            chooseMemberIntent = new Intent(ChatActivity.this, ForwardActivity.class);
            chooseMemberIntent.putExtra("chat_bean", data);
            // Forward target is the group id when isGroupChat2, else friendId2.
            chooseMemberIntent.putExtra("id", isGroupChat2 ? groupId : friendId2);
            startActivityForResult(chooseMemberIntent, 1022);
        }
    }

    private void uploadImage(String content1) {
        File file = new File(content1);
        // A missing file returns silently with no upload and no notice.
        if (!file.exists()) {
            return;
        }
        Uri fileUri = Uri.fromFile(file);
        // The extension is the text after the last dot, for example /sdcard/a.png gives png. A
        // path with no dot gives the whole path.
        String[] split = fileUri.getPath().split("\\.");
        // The object key is announcement, current milliseconds, a dot and the extension, for
        // example img/ with 123456 gives img/123456.png. The content type is always image/jpeg.
        putRequest = OssUtils.initPut(bucketName, CommonUtils.append(announcement, CommonUtils.toString(TimeUtils.getNowTimeMills()), ".", split[split.length - 1]), fileUri, "image/jpeg");
        boolean isSetOss = OssUtils.isUpload(ossClient, putRequest);
        // The notice is sent only when the upload reports success.
        if (isSetOss) {
            // The message content becomes the public URL of the uploaded object.
            content2 = CommonUtils.append("https://oss.example/", putRequest.getObjectKey());
            chatPresenter.screensHotsNotice(UserPreferences.getAlias(), UserPreferences.getToken(), groupId, content2);
        }
    }

    @OnClick({R.id.btn_send, R.id.iv_right, R.id.ll_back, R.id.iv_audio, R.id.ll_groupNotice, R.id.iv_moreType, R.id.ll_newMessage})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_moreType:
                // Leaving voice mode first so the panel and the text input are not shown together
                // with the record button.
                if (ivAudio.getVisibility() == View.VISIBLE) {
                    ivAudio.setImageResource(R.drawable.ic_voice);
                    tvAudio.setVisibility(View.GONE);
                    tvAudio.setEnabled(false);
                    etInput.setEnabled(true);
                    etInput.setVisibility(View.VISIBLE);
                }
                if (llMoreType.getVisibility() == View.VISIBLE) {
                    llMoreType.setVisibility(View.GONE);
                } else {
                    // Precedence makes this (!banned && !allMemberBanned) || chatType != 3, so
                    // the panel always opens when chatType is not 3, and otherwise only when both
                    // flags are false.
                    if (!banned && !allMemberBanned || chatType != 3) {
                        llMoreType.setVisibility(View.VISIBLE);
                    } else {
                        llMoreType.setVisibility(View.GONE);
                    }
                }
                // Keyboard hidden so it does not cover the panel.
                hideInputWindow(this);
                break;
            case R.id.ll_newMessage:
                // A non-zero maxCount means there are maxCount + pendingMessages.size() new
                // messages to show. For example, with maxCount 5, 2 pending and 4 rows loaded, 7
                // rows are queried and the first 3 are prepended.
                if (maxCount != 0) {
                    if (chatAdapter.getCount() < maxCount + pendingMessages.size()) {
                        // This overwrites the default page size of 20, so later page queries use
                        // the enlarged size.
                        pageSize = maxCount + pendingMessages.size();
                        List<ChatBeanRealm> chatBeans = chatDao.queryChatByWindowIdOnPage(UserPreferences.getAlias(), windowId, pageSize);
                        // subList throws if the query returns fewer rows than the count being
                        // filled in.
                        List<ChatBeanRealm> chatBeanList = chatBeans.subList(0, maxCount + pendingMessages.size() - chatAdapter.getCount());
                        chatList.addAll(0, chatBeanList);
                        chatAdapter.notifyDataSetChanged();
                    }
                    // Scrolls to the first of the new messages. With 7 rows and a target of 7,
                    // that is position 0.
                    rvChat.scrollToPosition(chatAdapter.getCount() - (maxCount + pendingMessages.size()));
                    llNewMessage.setVisibility(View.GONE);
                    ivNewMessage.setRotation(0f);
                    maxCount = 0;
                    hasFreeze = false;
                } else {
                    // With no counted backlog, only the first tap scrolls to the bottom. hasFreeze
                    // blocks repeats until the counted branch clears it.
                    if (!hasFreeze) {
                        rvChat.scrollToPosition(chatAdapter.getCount() - 1);
                        llNewMessage.setVisibility(View.GONE);
                        ivNewMessage.setRotation(0f);
                        lastHistoryIndex = 0;
                        hasFreeze = true;
                    }
                }


                break;
            case R.id.iv_audio:
                // STS info is requested on every tap, before the permission check and even when
                // permission is then refused.
                chatPresenter.getSTSInfo(UserPreferences.getAlias(), UserPreferences.getToken());
                String[] permission = AppConstants.AUDIO_PERMISSION_LIST;
                if (!EasyPermissions.hasPermissions(this, permission)) {
                    // Do not have permissions, request permissions
                    EasyPermissions.requestPermissions(this, getString(R.string.rationale_audio), 1003, permission);
                } else {
                    if (tvAudio.getVisibility() == View.GONE) {
                        ivAudio.setImageResource(R.drawable.ic_keyboard);
                        tvAudio.setVisibility(View.VISIBLE);
                        tvAudio.setEnabled(true);
                        etInput.setVisibility(View.GONE);
                        hideInputWindow(this);
                    } else {
                        ivAudio.setImageResource(R.drawable.ic_voice);
                        tvAudio.setVisibility(View.GONE);
                        tvAudio.setEnabled(false);
                        etInput.setEnabled(true);
                        etInput.setVisibility(View.VISIBLE);
                        showSoftInputFromWindow(this, etInput);
                    }
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_send:
                if (NetworkUtil.isNetworkAvailable(this)) {
                    content2 = etInput.getText().toString().trim();
                    if (CommonUtils.isEmpty(content2)) {
                        showToast(getString(R.string.input_content_is_null));
                        return;
                    }
                    // The link filter applies only when enabled, the text is a URL and chatType is
                    // 3. The rejected text is also wiped from the input.
                    if (adFilterEnabled && CommonUtils.isAUrl(content2) && chatType == 3) {
                        showToast(getString(R.string.banned_ad_remind));
                        content2 = "";
                        etInput.setText("");
                        return;
                    }
                    // Blocked sends for chatType 3 keep the typed text, unlike the link filter
                    // above.
                    if (banned || allMemberBanned) {
                        if (chatType == 3) {
                            showToast(getString(R.string.banned_send_remind));
                            return;
                        }
                    }
                    // The id is the send time in milliseconds followed by the alias, for example
                    // 123456 and u1 give 123456u1. The same id goes into the local bean and the
                    // server request.
                    String messageId = CommonUtils.append(System.currentTimeMillis(), UserPreferences.getAlias());
                    // Group takes precedence when both groupId and friendId2 are set.
                    if (CommonUtils.isNotEmpty(groupId)) {
                        String mentions = "";
                        // Mention ids are joined with commas, for example a and b give "a,b". An
                        // empty list gives "".
                        for (int i = 0; i < atMembers.size(); i++) {
                            if (i == 0) {
                                mentions = atMembers.get(i).get("id").toString();
                            } else {
                                mentions = CommonUtils.append(mentions, ",", atMembers.get(i).get("id").toString());
                            }
                        }
                        // Cleared after use so the next message does not repeat the same mentions.
                        atMembers.clear();
                        lastMessage = buildAndSendChat(1, content2, messageId, avatarUrl, friendAvatarUrl, groupNotice, groupId, "", mentions, "", "", "", "", windowId);
                        // While pendingMessages is non-empty, the new message joins that queue
                        // instead of the adapter, so it stays ordered behind the messages already
                        // waiting.
                        if (pendingMessages.size() > 0) {
                            pendingMessages.add(lastMessage);
                        } else {
                            chatAdapter.add(lastMessage);
                        }
                        chatPresenter.sendMessageGroup(UserPreferences.getAlias(), UserPreferences.getToken(), 1, UserPreferences.getAlias(), groupId, groupId, content2,
                                TimeUtils.getNowTimeString(),
                                CommonUtils.isEmpty(UserPreferences.getNickName()) ? UserPreferences.getAlias() : UserPreferences.getNickName(),
                                CommonUtils.isEmpty(UserPreferences.getAvatar()) ? AppConstants.DEFAULT_AVATAR_URL : UserPreferences.getAvatar(), 0.0, 0.0, messageId, "", mentions, lastMessage);
                    } else if (CommonUtils.isNotEmpty(friendId2)) {
                        lastMessage = buildAndSendFriendChat(1, content2, messageId, avatarUrl2, chatId, friendRemark, friendId2, "", "", "", "", "", windowId);
                        if (pendingMessages.size() > 0) {
                            pendingMessages.add(lastMessage);
                        } else {
                            chatAdapter.add(lastMessage);
                        }
                        chatPresenter.sendMessageUser(UserPreferences.getAlias(), UserPreferences.getToken(), 1, UserPreferences.getAlias(), friendId2, content2,
                                TimeUtils.getNowTimeString(),
                                CommonUtils.isEmpty(UserPreferences.getNickName()) ? UserPreferences.getAlias() : UserPreferences.getNickName(),
                                CommonUtils.isEmpty(UserPreferences.getAvatar()) ? AppConstants.DEFAULT_AVATAR_URL : UserPreferences.getAvatar(), 0.0, 0.0, messageId, "", lastMessage);

                    }
                    // Input is cleared even when neither groupId nor friendId2 is set and nothing
                    // was sent.
                    etInput.setText("");
                    content2 = "";
                } else {
                    showToast(getString(R.string.network_connection_fail));
                }
                break;
            case R.id.ll_groupNotice:
                chooseMemberIntent = new Intent(this, GroupNoticeActivity.class);
                chooseMemberIntent.putExtra("user_identity", chatType);
                chooseMemberIntent.putExtra("content", tvGroupNotice.getText().toString());
                chooseMemberIntent.putExtra("group_id", groupId);
                startActivity(chooseMemberIntent);
                // The banner is hidden once the notice page is opened.
                llGroupNotice.setVisibility(View.GONE);
                break;
            case R.id.iv_right:
                if (CommonUtils.isNotEmpty(groupId)) {
                    chooseMemberIntent = new Intent(ChatActivity.this, GroupInfoActivity.class);
                    chooseMemberIntent.putExtra("group_id", groupId);
                    chooseMemberIntent.putExtra("group_name", friendAvatarUrl);
                    chooseMemberIntent.putExtra("window_id", getString(R.string.group_chat_window_id, groupId));
                } else if (CommonUtils.isNotEmpty(friendId2)) {
                    chooseMemberIntent = new Intent(ChatActivity.this, FriendChatSettingActivity.class);
                    chooseMemberIntent.putExtra("friendId", friendId2);
                    chooseMemberIntent.putExtra("nickName", chatId);
                    chooseMemberIntent.putExtra("friendRemark", friendRemark);
                    chooseMemberIntent.putExtra("avatarUrl", avatarUrl2);
                    chooseMemberIntent.putExtra("window_id", getString(R.string.friend_chat_window_id, friendId2));
                }
                // Request code 1004.
                startActivityForResult(chooseMemberIntent, 1004);
                break;
        }
    }
    public String content3;
    public String cameraPath;

    public SizedCenterDialog loadingDialog;

    /**
     * Splits a span in milliseconds into days, hours, minutes and seconds; for example 90061000
     * gives 1 day, 1 hour, 1 minute, 1 second. A negative span gives negative parts, since Java's
     * / and % keep the sign.
     */
    public final String formatDuration(long interval) {
        String time;
        long day = interval / (24 * 3600 * 1000);
        long hour = interval % (24 * 3600 * 1000) / (3600 * 1000);
        long min = interval % (24 * 3600 * 1000) % (3600 * 1000) / 60000;
        long s = interval % (24 * 3600 * 1000) % (3600 * 1000) % 60000 / 1000;
        // The largest non-zero unit picks the format, and every smaller unit is still shown even
        // when zero, so 3600000 reads as 1 hour, 0 minutes, 0 seconds.
        if (day != 0) {
            time = getString(R.string.day_hour_min_second, CommonUtils.toString(day), CommonUtils.toString(hour), CommonUtils.toString(min), CommonUtils.toString(s));
        } else if (hour != 0) {
            time = getString(R.string.hour_min_second, CommonUtils.toString(hour), CommonUtils.toString(min), CommonUtils.toString(s));
        } else if (min != 0) {
            time = getString(R.string.min_second, CommonUtils.toString(min), CommonUtils.toString(s));
        } else {
            time = getString(R.string.second, CommonUtils.toString(s));
        }
        return time;
    }

    /**
     * Can be called any number of times. Clearing the field means the next loading dialog is
     * always a new instance.
     */
    public final void dismissLoadingDialog2() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    /**
     * Builds the grid of extra actions under the input box, four per row.
     */
    public final void initMoreMenu() {
        List<ChatMoreBean> list = new ArrayList<>();
        list.add(new ChatMoreBean(0, getString(R.string.pic), R.mipmap.ic_pic));
        list.add(new ChatMoreBean(1, getString(R.string.camera), R.mipmap.ic_camera));
        // Red packet and transfer are left out while getIsAudit is true. Clicks switch on the bean
        // id, not the position, so the other entries still work when these two are absent.
        if (!UserPreferences.getIsAudit()) {
            list.add(new ChatMoreBean(2, getString(R.string.red_packet), R.mipmap.ic_red));
            list.add(new ChatMoreBean(3, getString(R.string.transfer), R.mipmap.ic_transfer));
        }
        list.add(new ChatMoreBean(4, getString(R.string.card), R.mipmap.ic_card));
        list.add(new ChatMoreBean(5, getString(R.string.collection), R.mipmap.ic_collection));
        rvMore.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        BaseRecyclerAdapter<ChatMoreBean> baseRecyclerAdapter = new BaseRecyclerAdapter<ChatMoreBean>(ChatActivity.this, R.layout.item_chat_more, list) {
            @Override
            public void bindItemValues(ViewHolder holder, ChatMoreBean chatMoreBean) {
                holder.setImageResource(R.id.iv_pic, chatMoreBean.getResId());
                holder.setText(R.id.tv_content, chatMoreBean.getName());
            }
        };
        baseRecyclerAdapter.setOnItemClickListener(new OnItemClickListener<ChatMoreBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, ChatMoreBean chatMoreBean, int position) {
                // Ids here must match the ids given to ChatMoreBean above.
                switch (chatMoreBean.getId()) {
                    case 1:
                        //拍照
                        if (ChatActivity.isBanned(ChatActivity.this) || ChatActivity.isAllMemberBanned(ChatActivity.this)){
                            if (ChatActivity.getUserStatus(ChatActivity.this)==3){
                                ChatActivity.showHint(ChatActivity.this,getString(R.string.banned_send_remind));
                                return;
                            }
                        }
                        // STS info is requested before the permission check, so it is fetched even
                        // if permission is then refused.
                        ChatActivity.getPresenter(ChatActivity.this).getSTSInfo(UserPreferences.getAlias(), UserPreferences.getToken());
                        if (EasyPermissions.hasPermissions(ChatActivity.this, AppConstants.FILE_PERMISSION_LIST)) {
                            try {
                                // 86, 87, 1020 and 1021 are the request codes that carry each
                                // result back to this activity's onActivityResult.
                                startActivityForResult(ChatActivity.getImageHelper(ChatActivity.this).getTakePhotoIntent(), 86);
                            } catch (IOException e) {
                                e.printStackTrace();
                                ChatActivity.showWarning(ChatActivity.this, ChatActivity.this.getString(R.string.bga_pp_not_support_take_photo));
                            }
                        } else {
                            // 1002 (camera) and 1003 (album) tell the permission callbacks which
                            // action was asked for.
                            EasyPermissions.requestPermissions(ChatActivity.this,
                                    ChatActivity.this.getString(R.string.rationale_camera),
                                    1002,
                                    AppConstants.FILE_PERMISSION_LIST);
                        }
                        break;
                    case 0:
                        //相册
                        if (ChatActivity.isBanned(ChatActivity.this) || ChatActivity.isAllMemberBanned(ChatActivity.this)){
                            if (ChatActivity.getUserStatus(ChatActivity.this)==3){
                                ChatActivity.showToast(ChatActivity.this,getString(R.string.banned_send_remind));
                                return;
                            }
                        }
                        ChatActivity.getPresenter(ChatActivity.this).getSTSInfo(UserPreferences.getAlias(), UserPreferences.getToken());
                        if (EasyPermissions.hasPermissions(ChatActivity.this, AppConstants.FILE_PERMISSION_LIST)) {
                            // Up to 9 images at once, with nothing preselected.
                            Intent imageIntent = new BGAPhotoPickerActivity.IntentBuilder(ChatActivity.this)
                                    .maxChooseCount(9)
                                    .selectedPhotos(null)
                                    .pauseOnScroll(false)
                                    .build();
                            startActivityForResult(imageIntent, 87);
                        } else {
                            EasyPermissions.requestPermissions(ChatActivity.this,
                                    ChatActivity.this.getString(R.string.rationale_camera),
                                    1003,
                                    AppConstants.FILE_PERMISSION_LIST);
                        }
                        break;
                    case 2:
                        //红包
                        if (ChatActivity.isBanned(ChatActivity.this) || ChatActivity.isAllMemberBanned(ChatActivity.this)){
                            if (ChatActivity.getUserStatus(ChatActivity.this)==3){
                                ChatActivity.showInfo(ChatActivity.this,getString(R.string.banned_send_remind));
                                return;
                            }
                        }
                        // A one-to-one chat goes straight to the red packet screen; a group chat
                        // asks for the lucky red packet switch and shows the option dialog.
                        if (!ChatActivity.isGroup(ChatActivity.this)) {
                            // The jump intent is kept in a field and read back by the getter, so
                            // the extra and startActivity act on the same intent.
                            ChatActivity.setJumpIntent(ChatActivity.this, new Intent(ChatActivity.this, SendRedPacketToFriendActivity.class));
                            ChatActivity.getJumpIntent(ChatActivity.this).putExtra("friendId", ChatActivity.getFriendId(ChatActivity.this));
                            startActivity(ChatActivity.getJumpIntent(ChatActivity.this));
                        } else {
                            ChatActivity.getPresenter(ChatActivity.this).luckRedPacketSwitch();
                            ChatActivity.showOptionDialog(ChatActivity.this, true, "");
                        }
                        break;
                    case 3:
                        //转账
                        if (ChatActivity.isBanned(ChatActivity.this) || ChatActivity.isAllMemberBanned(ChatActivity.this)){
                            if (ChatActivity.getUserStatus(ChatActivity.this)==3){
                                ChatActivity.showToast(ChatActivity.this, getString(R.string.banned_send_remind));
                                return;
                            }
                        }
                        // With a group id the user first picks a member (type 1012); without one
                        // the transfer goes to the current friend.
                        if (CommonUtils.isNotEmpty(ChatActivity.getGroupId(ChatActivity.this))){
                            ChatActivity.setJumpIntent(ChatActivity.this, new Intent(ChatActivity.this, ChooseMemberActivity.class));
                            ChatActivity.getJumpIntent(ChatActivity.this).putExtra("group_id",ChatActivity.getGroupId(ChatActivity.this));
                            ChatActivity.getJumpIntent(ChatActivity.this).putExtra("type",1012);
                        }else{
                            ChatActivity.setJumpIntent(ChatActivity.this, new Intent(ChatActivity.this, TransferActivity.class));
                            ChatActivity.getJumpIntent(ChatActivity.this).putExtra("friendId", ChatActivity.getFriendId(ChatActivity.this));
                        }
                        ChatActivity.this.startActivity(ChatActivity.getJumpIntent(ChatActivity.this));
                        break;
                    case 4:
                        //名片
                        ChatActivity.setJumpIntent(ChatActivity.this, new Intent(ChatActivity.this, ChooseFriendCardActivity.class));
                        ChatActivity.getJumpIntent(ChatActivity.this).putExtra("type", 1);
                        ChatActivity.getJumpIntent(ChatActivity.this).putExtra("friendId", ChatActivity.getFriendId(ChatActivity.this));
                        startActivityForResult(ChatActivity.getJumpIntent(ChatActivity.this), 1020);
                        break;
                    case 5:
                            ChatActivity.setJumpIntent(ChatActivity.this, new Intent(ChatActivity.this, CollectionActivity.class));
                            // Nickname and avatar come from the friend or the group, by the same
                            // isGroup test.
                            ChatActivity.getJumpIntent(ChatActivity.this).putExtra("nickName", !ChatActivity.isGroup(ChatActivity.this) ? ChatActivity.getFriendNickName(ChatActivity.this) : ChatActivity.getGroupNickName(ChatActivity.this));
                            ChatActivity.getJumpIntent(ChatActivity.this).putExtra("avatarUrl", !ChatActivity.isGroup(ChatActivity.this) ? ChatActivity.getFriendAvatar(ChatActivity.this) : ChatActivity.getGroupAvatar(ChatActivity.this));
                            startActivityForResult(ChatActivity.getJumpIntent(ChatActivity.this), 1021);
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, ChatMoreBean bean, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
        rvMore.setAdapter(baseRecyclerAdapter);
    }
    public String chatKey;
    public ImageView currentImageView;
    public boolean isGroupOwner;
    public boolean isGroupManager;
    public CameraFileHelper imageCache;
    public ThreadPoolUtil threadPoolUtil;
    public boolean isKeyboardShown;
    public int moreTypeHeight;
    public boolean isMultiSelect = false;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void setupChat() {
        // Fields are created only if absent, so a repeated call keeps existing instances. chatList
        // is replaced from the store below in any case.
        if (null == gson) {
            gson = new Gson();
        }
        if (null == chatList) {
            chatList = new ArrayList<>();
        }
        if (null == pendingMessages) {
            pendingMessages = new ArrayList<>();
        }
        if (atMembers == null) {
            atMembers = new ArrayList<>();
        }

        ivAudio.setImageResource(R.drawable.ic_voice);
        tvAudio.setVisibility(View.GONE);
        tvAudio.setEnabled(false);
        etInput.setEnabled(true);
        etInput.setVisibility(View.VISIBLE);
        // This restores the draft text held in content3.
        etInput.setText(content3);
        File cacheFile = new File(AppConstants.SDCARD_CACHE_PATH_IMG);
        imageCache = new CameraFileHelper(cacheFile);
        chatKey = getString(R.string.CHAT_PIC_URL, UserPreferences.getAlias());
        announcement = getString(R.string.SCREENSHOT_PIC_URL, groupId, UserPreferences.getAlias());
        rvChat.showRecycler();


        // This replaces the list created above. The adapter is built on the list returned here,
        // one page of pageSize rows.
        chatList = chatDao.queryChatByWindowIdOnPage(UserPreferences.getAlias(), windowId, pageSize);
        ChatBeanRealm chatBeanRealm = chatDao.queryLastNoticeChat(UserPreferences.getAlias(), windowId, 19, false);
        // Only the latest notice for this window is shown. The marquee needs setSelected(true) to
        // scroll, and it is cleared when there is no notice.
        if (null != chatBeanRealm) {
            llGroupNotice.setVisibility(View.VISIBLE);
            tvGroupNotice.setText(chatBeanRealm.getNotice());
            tvGroupNotice.setSelected(true);
            chatDao.updateChatAt(chatBeanRealm.getMessageId());
        } else {
            llGroupNotice.setVisibility(View.GONE);
            tvGroupNotice.setSelected(false);
        }

        // The friend's or group's own background (its member row, found by the window id) is
        // preferred, and the chat background is the fallback.
        // BitmapFactory.decodeFile returns null for a missing or unreadable path, which leaves the
        // background empty. The member query runs twice when it is non-empty.
        Bitmap localBitmap = BitmapFactory.decodeFile(CommonUtils.isEmpty(chatDao.queryMemberChatBg(windowId)) ? chatDao.queryChatBg(!isGroupChat2 ? friendId2 : groupId) : chatDao.queryMemberChatBg(windowId));
        ivBg.setImageBitmap(localBitmap);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvChat.setLayoutManager(layoutManager);
        rvChat.setRefreshListener(() -> loadMoreHistory());

        // This runs before the adapter is attached. No rows are laid out yet, so the last
        // completely visible position is RecyclerView.NO_POSITION (-1) and the item count is 0.
        // The test therefore holds on first setup, and hasFreeze starts true.
        if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            hasFreeze = true;
            lastHistoryIndex = 0;
            // The new-message banner appears only for 10 or more unseen messages, with the count
            // in its text.
            if (maxCount >= 10) {
                llNewMessage.setVisibility(View.VISIBLE);
                ivNewMessage.setRotation(180);
                tvNewMessage.setText(getString(R.string.chat_have_new_message, CommonUtils.toString(maxCount)));
            } else {
                llNewMessage.setVisibility(View.GONE);
                ivNewMessage.setRotation(0);
            }
        } else {
            hasFreeze = false;
        }

        rvChat.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Position is re-evaluated only when scrolling stops. hasFreeze therefore reflects
                // where the list rests, and lastHistoryIndex resets only at the bottom.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                        hasFreeze = true;
                        lastHistoryIndex = 0;
                        if (maxCount >= 10) {
                            llNewMessage.setVisibility(View.VISIBLE);
                        } else {
                            llNewMessage.setVisibility(View.GONE);
                        }
                    } else {
                        hasFreeze = false;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (maxCount >= 10) {
                    int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // This is the adapter index of the oldest unseen message. With 50 items and
                    // maxCount 12 it is 38. The banner is cleared and maxCount reset as soon as
                    // that row comes into view, even partly.
                    int position = chatAdapter.getCount() - maxCount;
                    if (firstVisiblePosition <= position && lastVisiblePosition >= position) {
                        llNewMessage.setVisibility(View.GONE);
                        maxCount = 0;
                    }
                }
            }
        });

        ChatItemProvider<ChatBeanRealm> chatItemProvider = new ChatItemProvider<ChatBeanRealm>() {
            // Messages sent by the current user keep their code as the view type. Received ones
            // add 1000, so code 100 becomes 1100. Code 30 maps to 30 only when received. Any other
            // code, including a sent 30, becomes 1500.
            @Override
            public int getItemViewType(int position, ChatBeanRealm message) {

                // sent by the current user
                if (CommonUtils.equals(UserPreferences.getAlias(), message.getFrom())) {
                    if (1 == message.getCode())
                        return 1;
                    else if (2 == message.getCode())
                        return 2;
                    else if (3 == message.getCode())
                        return 3;
                    else if (5 == message.getCode())
                        return 5;
                    else if (6 == message.getCode())
                        return 6;
                    else if (100 == message.getCode())
                        return 100;
                    else if (101 == message.getCode())
                        return 101;
                    else if (102 == message.getCode())
                        return 102;
                    else
                        return 1500;
                } else {
                    if (1 == message.getCode())
                        return 1001;
                    else if (2 == message.getCode())
                        return 1002;
                    else if (3 == message.getCode())
                        return 1003;
                    else if (5 == message.getCode())
                        return 1005;
                    else if (6 == message.getCode())
                        return 1006;
                    else if (100 == message.getCode())
                        return 1100;
                    else if (101 == message.getCode())
                        return 1101;
                    else if (102 == message.getCode())
                        return 1102;
                    else if (30 == message.getCode())
                        return 30;
                    else
                        return 1500;
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                // View types 5 and 1005 have no case here. Like 1500, they use the system message
                // layout.
                if (viewType == 1)
                    return R.layout.item_send_text;
                if (viewType == 2)
                    return R.layout.item_send_photo;
                if (viewType == 3)
                    return R.layout.item_send_red_packet;
                if (viewType == 6)
                    return R.layout.item_send_transfer;
                if (viewType == 100)
                    return R.layout.item_send_audio;
                if (viewType == 101)
                    return R.layout.item_send_card;
                if (viewType == 102)
                    return R.layout.item_send_goods;
                if (viewType == 1001)
                    return R.layout.item_receive_text;
                if (viewType == 1002)
                    return R.layout.item_receive_photo;
                if (viewType == 1003)
                    return R.layout.item_receive_red_packet;
                if (viewType == 1006)
                    return R.layout.item_receive_transfer;
                if (viewType == 1100)
                    return R.layout.item_receive_audio;
                if (viewType == 1101)
                    return R.layout.item_receive_card;
                if (viewType == 1102)
                    return R.layout.item_receive_goods;
                if (viewType == 30)
                    return R.layout.item_receive_join_group;
                return R.layout.item_chat_system_msg;
            }
        };

        // A non-empty groupId builds the adapter in group mode.
        if (CommonUtils.isNotEmpty(groupId)) {
            chatAdapter = new ChatMessageAdapter(this, chatList, chatItemProvider, true);
        } else {
            chatAdapter = new ChatMessageAdapter(this, chatList, chatItemProvider);
        }
        chatAdapter.setListener(new ChatMessageAdapter.ChatItemListener() {
            @Override
            public void OnAvatarClickListener(View view, ChatBeanRealm message, int position) {
                // Friend info opens only for other users' messages and never for the one fixed
                // sender id checked here. Otherwise, inside a group, member info is queried
                // instead.
                if (!isGroupChat && CommonUtils.isNotEmpty(getInputText()) && !CommonUtils.equals(UserPreferences.getAlias(), message.getFrom()) && !CommonUtils.equals("3LNWXU", message.getFrom())) {
                    currentIntent = new Intent(ChatActivity.this, FriendInfoActivity.class);
                    currentIntent.putExtra("friendId", message.getFrom());
                    currentIntent.putExtra("group_id", message.getGroupId());
                    currentIntent.putExtra("where_from", "chat_activity");
                    // The result returns under request code 1019.
                    startActivityForResult(currentIntent, 1019);
                } else if (!CommonUtils.equals(UserPreferences.getAlias(), message.getFrom()) && CommonUtils.isNotEmpty(getGroupId())) {
                    chatPresenter.queryMemberInfo(UserPreferences.getAlias(), UserPreferences.getToken(), getGroupId(), message.getFrom());
                }
            }

            @Override
            public void OnAvatarLongClickListener(View view, ChatBeanRealm message, int position) {
                // Long pressing one's own avatar does nothing. Pressing the same member twice adds
                // a second entry to atMembers.
                if (CommonUtils.equals(UserPreferences.getAlias(), message.getFrom())) {
                    return;
                }

                String name = CommonUtils.append("@", message.getUserName());
                String atId = message.getFrom();
                Map<String, Object> atMember = new HashMap<>();
                atMember.put("id", atId);
                atMember.put("nickName", name);
                atMembers.add(atMember);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(etInput.getText());
                spannableStringBuilder.append(name);
                // The colour span covers only the "@name" part. The space is appended after it,
                // and SPAN_EXCLUSIVE_EXCLUSIVE keeps later typing from inheriting the colour.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_text_color)), spannableStringBuilder.length() - name.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(" ");
                etInput.setText(spannableStringBuilder);
                // The caret is moved to the end so typing continues after the mention.
                etInput.setSelection(spannableStringBuilder.length());
            }

            @Override
            public void OnContentClickListener(View view, ChatBeanRealm message, int position) {
                if (message.getCode() == 3) {
                    if (CommonUtils.isNotEmpty(getGroupId())) {
                        // These checks run in order, and the first that holds shows its notice and
                        // stops the click. Reordering them changes which notice a user sees when
                        // several hold.
                        if (isLoadingHistory()) {
                            showToast(getString(R.string.member_is_not_in_group));
                            return;
                        } else if (!isScrolling()) {
                            showToast(getString(R.string.group_is_dismiss));
                            return;
                        } else if (isPlayingVoice()) {
                            showToast(getString(R.string.group_is_ban));
                            return;
                        }
                    }
                    // A paying message (payCode 1) needs an opened account, so this branch goes to
                    // verification before any red packet logic.
                    if (message.getPayCode() == 1 && !UserPreferences.getIsOpenAccount()) {
                        startActivity(new Intent(ChatActivity.this, VerifiedActivity.class));
                        return;
                    }
                    // A red packet with showType "2" skips the open checks and goes straight to
                    // the records request.
                    if (CommonUtils.equals(message.getShowType(), "2")) {
                        currentChat = message;
                        lastPosition = position;
                        historyCount = 2;
                        firstVisible = 0;
                        chatPresenter.redRecords(UserPreferences.getAlias(), UserPreferences.getToken(), message.getSerialNumber());
                        return;
                    }
                    if (CommonUtils.isNotEmpty(getGroupId())) {
                        // In a group, the red packet is handled only when isBannedRedPacket()
                        // holds or the current user is already in receiveIds. Otherwise only the
                        // banned reminder is shown.
                        if (isBannedRedPacket() || CommonUtils.contains(message.getReceiveIds(), UserPreferences.getAlias())) {
                            if (CommonUtils.isNotEmpty(message.getReceiveIds())) {
                                // receiveIds equal to the alias means the red packet targets the
                                // current user alone. The sender sees records instead of the over
                                // check.
                                if (CommonUtils.equals(UserPreferences.getAlias(), message.getReceiveIds())) {
                                    if (!CommonUtils.equals(UserPreferences.getAlias(), message.getFrom())) {
                                        chatPresenter.redPacketIsOver(UserPreferences.getAlias(), UserPreferences.getToken(), getGroupId(), message.getSerialNumber(), redPacketPosition, unreadIndex, message, position);
                                    } else {
                                        currentChat = message;
                                        lastPosition = position;
                                        historyCount = 2;
                                        firstVisible = 0;
                                        chatPresenter.redRecords(UserPreferences.getAlias(), UserPreferences.getToken(), message.getSerialNumber());
                                    }
                                } else {
                                    if (!CommonUtils.equals(UserPreferences.getAlias(), message.getFrom())) {
                                        // For a red packet that is not exclusive, a user among its
                                        // receivers goes through the over check, and anyone else
                                        // gets the exclusive notice.
                                        if (CommonUtils.contains(message.getReceiveIds(), UserPreferences.getAlias())) {
                                            chatPresenter.redPacketIsOver(UserPreferences.getAlias(), UserPreferences.getToken(), getGroupId(), message.getSerialNumber(), redPacketPosition, unreadIndex, message, position);
                                        } else {
                                            showExclusiveRedPacket(message);
                                        }
                                    } else {
                                        currentChat = message;
                                        lastPosition = position;
                                        historyCount = 2;
                                        firstVisible = 0;
                                        chatPresenter.redRecords(UserPreferences.getAlias(), UserPreferences.getToken(), message.getSerialNumber());
                                    }
                                }
                            } else {
                                // With no receivers recorded, a status containing the sent marker
                                // goes to the over check. Any other status goes to records.
                                if (CommonUtils.contains(message.getStatus(), "已发送")) {
                                    chatPresenter.redPacketIsOver(UserPreferences.getAlias(), UserPreferences.getToken(), getGroupId(), message.getSerialNumber(), redPacketPosition, unreadIndex, message, position);
                                } else {
                                    // Unlike the group branches above, historyCount is left
                                    // unchanged here and in the private chat branches below.
                                    currentChat = message;
                                    lastPosition = position;
                                    firstVisible = 0;
                                    chatPresenter.redRecords(UserPreferences.getAlias(), UserPreferences.getToken(), message.getSerialNumber());
                                }
                            }
                        } else {
                            showToast(getString(R.string.banned_red_packet_remind));
                        }
                    } else {
                        if (CommonUtils.contains(message.getStatus(), "已发送")) {
                            if (CommonUtils.equals(UserPreferences.getAlias(), message.getFrom())) {
                                currentChat = message;
                                lastPosition = position;
                                firstVisible = 0;

                                chatPresenter.redRecords(UserPreferences.getAlias(), UserPreferences.getToken(), message.getSerialNumber());
                            } else {
                                showRedPacketDialog(message, position, 2, 1);
                            }
                        } else {
                            currentChat = message;
                            lastPosition = position;
                            firstVisible = 0;

                            chatPresenter.redRecords(UserPreferences.getAlias(), UserPreferences.getToken(), message.getSerialNumber());
                        }
                    }
                } else if (message.getCode() == 6) {
                    if (CommonUtils.isNotEmpty(getGroupId())) {
                        if (isLoadingHistory()) {
                            showToast(getString(R.string.member_is_not_in_group));
                            return;
                        } else if (!isScrolling()) {
                            showToast(getString(R.string.group_is_dismiss));
                            return;
                        } else if (isPlayingVoice()) {
                            showToast(getString(R.string.group_is_ban));
                            return;
                        }
                    }
                    if (message.getPayCode() == 1 && !UserPreferences.getIsOpenAccount()) {
                        startActivity(new Intent(ChatActivity.this, VerifiedActivity.class));
                        return;
                    }
                    currentChat = message;
                    lastPosition = position;
                    // In a group, a transfer aimed at someone else is marked in the store and
                    // flipped to showType "2" in place before opening. This happens only when the
                    // viewer is not the sender. receive_id is then the message's toId rather than
                    // the alias.
                    if (CommonUtils.isNotEmpty(message.getGroupId())) {
                        if (CommonUtils.equals(UserPreferences.getAlias(), message.getReceiveIds())) {
                            currentIntent = new Intent(ChatActivity.this, ReceiveTransferActivity.class);
                            currentIntent.putExtra("serialNumber", message.getSerialNumber());
                            currentIntent.putExtra("message_id", message.getMessageId());
                            currentIntent.putExtra("receive_id", message.getReceiveIds());
                        } else {
                            if (!CommonUtils.equals(UserPreferences.getAlias(), message.getFrom())) {
                                chatDao.updateChatRedPacketStateByMessageId(currentChat.getMessageId());
                                currentChat.setShowType("2");
                                chatAdapter.notifyItemChanged(lastPosition);
                            }
                            currentIntent = new Intent(ChatActivity.this, ReceiveTransferActivity.class);
                            currentIntent.putExtra("serialNumber", message.getSerialNumber());
                            currentIntent.putExtra("message_id", message.getMessageId());
                            currentIntent.putExtra("receive_id", message.getToId());
                        }
                    } else {
                        currentIntent = new Intent(ChatActivity.this, ReceiveTransferActivity.class);
                        currentIntent.putExtra("serialNumber", message.getSerialNumber());
                        currentIntent.putExtra("message_id", message.getMessageId());
                        currentIntent.putExtra("receive_id", message.getToId());
                    }
                    // Every transfer path passes the sender, and the result returns under request
                    // code 1013.
                    currentIntent.putExtra("send_id", message.getFrom());
                    startActivityForResult(currentIntent, 1013);
                } else if (message.getCode() == 2) {
                    currentIntent = new Intent(ChatActivity.this, ChatImagePreviewActivity.class);
                    currentIntent.putExtra("window_id", message.getWindowId());
                    currentIntent.putExtra("message_id", message.getMessageId());
                    currentIntent.putExtra("type", -1);
                    startActivity(currentIntent);
                } else if (message.getCode() == 30) {
                    // The data of a code 30 message is parsed as a JSON object. Its "title" and
                    // "groupId" entries become the invite extras.
                    Map<String, Object> map = new Gson().fromJson(message.getData(), Map.class);
                    currentIntent = new Intent(ChatActivity.this, JoinGroupInviteActivity.class);
                    currentIntent.putExtra("content", CommonUtils.toString(map.get("title")));
                    currentIntent.putExtra("group_id", CommonUtils.toString(map.get("groupId")));
                    currentIntent.putExtra("friendId", getInputText());
                    startActivity(currentIntent);
                } else if (message.getCode() == 100) {
                    // Only messages from others are marked as listened. The flag is written
                    // through both stores and onto the in-memory item, so the row reflects it
                    // without a reload.
                    if (!CommonUtils.equals(UserPreferences.getAlias(), message.getFrom())) {
                        chatDao.updateChatIsListenByMessageId(UserPreferences.getAlias(), message.getMessageId(), true);
                        chatDao.updateMessageByMessageIdAndIsListen(UserPreferences.getAlias(), message.getMessageId(), true);
                        chatAdapter.getData().get(position).setIsListen(true);
                    }
                    if (null != voiceAnimation) {
                        voiceAnimation.stop();
                        voiceAnimation.selectDrawable(0);
                        voiceAnimation = null;
                    }
                    // The clicked view for an audio item must be an ImageView whose drawable is an
                    // AnimationDrawable, or this cast throws. The previous animation is stopped
                    // and reset to frame 0 above so that only one audio row animates at a time.
                    voiceAnimation = (AnimationDrawable) ((ImageView) view).getDrawable();
                    // A different row releases the player before starting the new clip. Tapping
                    // the playing row again stops it, and tapping a stopped one replays it. Each
                    // path passes a different completion callback. playingIndex is updated on
                    // every path, so the next tap compares against this row.
                    if (playingIndex != position) {
                        SoundPlayer.release();
                        voiceAnimation.start();
                        SoundPlayer.playSound(message.getData(), (this::onPlayError));
                    } else {
                        if (SoundPlayer.isPlaying()) {
                            SoundPlayer.stop();
                            voiceAnimation.stop();
                            voiceAnimation.selectDrawable(0);
                        } else {
                            voiceAnimation.start();
                            SoundPlayer.playSound(message.getData(), (this::onPlayComplete));
                        }
                    }

                    playingIndex = position;
                } else if (message.getCode() == 101) {
                    // For a card message, showType holds the carded user's id. A card of oneself
                    // only shows a notice.
                    if (CommonUtils.equals(UserPreferences.getAlias(), message.getShowType())) {
                        showToast(getString(R.string.can_not_see_self));
                        return;
                    }
                    currentIntent = new Intent(ChatActivity.this, FriendInfoActivity.class);
                    currentIntent.putExtra("friendId", message.getShowType());
                    currentIntent.putExtra("group_id", message.getGroupId());
                    MemberBeanRealm memberBean = JuApplication.getInstance().getMemberMap().get(getString(R.string.friend_chat_window_id, message.getShowType()));
                    // where_from is added only when the member map already lists this user as a
                    // friend.
                    if (null != memberBean && memberBean.getIsFriend()) {
                        currentIntent.putExtra("where_from", "chat_activity");
                    }
                    startActivityForResult(currentIntent, 1019);
                } else if (message.getCode() == 102) {
                    currentIntent = new Intent(ChatActivity.this, GoodsDetailActivity.class);
                    currentIntent.putExtra("no", message.getOrderSn());
                    currentIntent.putExtra("friendId", message.getFrom());
                    currentIntent.putExtra("type", 2);
                    startActivity(currentIntent);
                }
            }

            private void onPlayComplete(MediaPlayer mediaPlayer) {
                SoundPlayer.release();
                voiceAnimation.stop();
                voiceAnimation.selectDrawable(0);
            }

            private void onPlayError(MediaPlayer mediaPlayer) {
                SoundPlayer.release();
                voiceAnimation.stop();
                voiceAnimation.selectDrawable(0);
            }

            @Override
            public void OnContentLongClickListener(View view, ChatBeanRealm message, int position, XPopup.Builder builder) {
                // The popup is offered only for text (1), photo (2), card (101) and audio (100)
                // messages. Other codes ignore long presses.
                if (message.getCode() == 1 || message.getCode() == 2 || message.getCode() == 101 || message.getCode() == 100) {
                    showMessageMenu(message, view, message.getCode(), builder);
                }
            }

            @Override
            public void OnResendClickListener(View view, ChatBeanRealm message, int position) {
                // A message carrying a group id is resent to that group, with the id passed as
                // both target arguments. Otherwise it goes to the private chat only when
                // getInputText() is non-empty. Both calls pass the original message id and object.
                if (CommonUtils.isNotEmpty(message.getGroupId())) {
                    chatPresenter.sendMessageGroup(UserPreferences.getAlias(), UserPreferences.getToken(), message.getCode(), UserPreferences.getAlias(), message.getGroupId(), message.getGroupId(), message.getData(), TimeUtils.getNowTimeString(), message.getUserName(), message.getAvatarUrl(), message.getWidth(), message.getHeight(), message.getMessageId(), "", message.getToMembers(), message);
                } else if (CommonUtils.isNotEmpty(getInputText())) {
                    chatPresenter.sendMessageUser(UserPreferences.getAlias(), UserPreferences.getToken(), message.getCode(), UserPreferences.getAlias(), getInputText(), message.getData(), TimeUtils.getNowTimeString(), message.getUserName(), message.getAvatarUrl(), message.getWidth(), message.getHeight(), message.getMessageId(), "", message);
                }
            }
        });
        rvChat.setAdapter(chatAdapter);
        // keyboardHeight is used as the row index to start at. With 20 rows and keyboardHeight 5
        // the list opens at row 5. With keyboardHeight 30 it opens at row 19. A non-empty list
        // with a negative value opens at the last row.
        if (chatList.size() <= 0 || keyboardHeight >= 0) {
            if (chatList.size() - 1 >= keyboardHeight) {
                rvChat.scrollToPosition(keyboardHeight);
            } else {
                rvChat.scrollToPosition(chatList.size() - 1);
            }
        } else {
            rvChat.scrollToPosition(chatList.size() - 1);
        }

        // A group chat starts with the text input disabled and the audio control enabled. A
        // private chat keeps the input enabled as set above.
        if (CommonUtils.isNotEmpty(groupId)) {
            chatPresenter.getGroupMembersSize(UserPreferences.getAlias(), UserPreferences.getToken(), groupId);
            chatPresenter.getCurrentGroupSetForUser(UserPreferences.getAlias(), UserPreferences.getToken(), groupId);
            etInput.setEnabled(false);
            tvAudio.setEnabled(true);
        } else if (CommonUtils.isNotEmpty(friendId2)) {
            chatPresenter.getFriendInfoById(UserPreferences.getAlias(), UserPreferences.getToken(), friendId2);
        }
        tvAudio.setOnTouchListener((view, event) -> onAudioTouch(view, event));
        // This count is read for the current window and alias.
        bannedSeconds = chatDao.queryChatByAliasAndWindowIdToMemberIsSeeAt(windowId, UserPreferences.getAlias(), false);
        initKeyboardListener();
        // The scroll runnable is posted 100 ms later, after this setup has queued its first
        // layout.
        newMessageHandler.postDelayed(newMessageRunnable, 100);

        chatPresenter.getSTSInfo(UserPreferences.getAlias(), UserPreferences.getToken());
        initMoreMenu();
        // The listeners are attached last, so setText on the draft above does not trigger the text
        // watcher.
        etInput.addTextChangedListener(this);
        etInput.addOnLayoutChangeListener(this);
        llMoreType.addOnLayoutChangeListener(this);
        initInput();
    }
    public String chatId;

    @Override
    public void updateTitle() {
        // A single chat refreshes remark, nickname and avatar from the member map keyed by
        // windowId; with no entry, the values from the intent stay.
        if (!isGroupChat2) {
            MemberBeanRealm memberBeanRealm = JuApplication.getInstance().getMemberMap().get(windowId);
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

    public String accessKey;
    public TextView remarkText;
    public String secretKey;
    public int memberCount;
    public CountDownTimer bannedSendTimer;
    public String securityToken;
    public Bitmap forwardBitmap;
    public String expiration;
    public String endPoint;
    public SizedCenterDialog sizedDialog;
    public ImageView previewImage;
    public TextView recordingText;
    public TextView luckText;
    public Animation rotateAnim;
    public boolean loadingMore;
    public boolean scrollingList;
    public boolean recordingVoice;
    public EmojiHelper emojiHelper;
    public boolean atBottom;
    public boolean keyboardShown;
    public int gradCount;
    public int gradTime;
    public boolean advertIntercept;
    public boolean gradEnabled;
    public String groupRemark;
    public String draftString;
    public AttachListPopupView messagePopup;

    /**
     * Builds the presenter with its view callbacks, then subscribes to red_records events.
     * Callbacks touch the bound views, so views must be bound first.
     */
    @Override
    public void initData() {
        chatPresenter = new ChatPresenter(new ChatView() {
            @Override
            public void onGetSTSInfo(UpdateFileBean bean, Uri tempUri, String content2, int duration, String fileTime, String filePath) {
                // Code 0 stores all six credential values, then rebuilds the client from them.
                if (bean.getCode() == 0) {
                    ChatActivity.setKey(ChatActivity.this, bean.getData().getKey());
                    ChatActivity.setSecret(ChatActivity.this, bean.getData().getSecret());
                    ChatActivity.setToken(ChatActivity.this, bean.getData().getToken());
                    ChatActivity.setExpiration(ChatActivity.this, bean.getData().getExpiration());
                    ChatActivity.setBucketName(ChatActivity.this, bean.getData().getBucketName());
                    ChatActivity.setEndPoint(ChatActivity.this, bean.getData().getEndPoint());
                    // initOSS reads the credentials back through the getters, so all six setters
                    // above must run before this line.
                    ChatActivity.setOssClient(ChatActivity.this, OssUtils.initOSS(getApplicationContext(), ChatActivity.getAccessKey(ChatActivity.this), ChatActivity.getSecret(ChatActivity.this), ChatActivity.getDraftText(ChatActivity.this), ChatActivity.getAnnouncement(ChatActivity.this)));
                    // The upload resumes only after the credentials are stored. On a nonzero code
                    // the file is not uploaded and only the send_fail alert is shown.
                    ChatActivity.callUploadAudio(ChatActivity.this, tempUri, content2, duration, fileTime, filePath);

                } else {
                    ChatActivity.showAlert(ChatActivity.this, getString(R.string.send_fail));
                }

            }

            @Override
            public void onGetSTSInfo(UpdateFileBean bean) {
                if (bean.getCode() == 0) {
                    ChatActivity.setKey(ChatActivity.this, bean.getData().getKey());
                    ChatActivity.setSecret(ChatActivity.this, bean.getData().getSecret());
                    ChatActivity.setToken(ChatActivity.this, bean.getData().getToken());
                    ChatActivity.setExpiration(ChatActivity.this, bean.getData().getExpiration());
                    ChatActivity.setBucketName(ChatActivity.this, bean.getData().getBucketName());
                    ChatActivity.setEndPoint(ChatActivity.this, bean.getData().getEndPoint());
                    ChatActivity.setOssClient(ChatActivity.this, OssUtils.initOSS(getApplicationContext(), ChatActivity.getAccessKey(ChatActivity.this), ChatActivity.getSecret(ChatActivity.this), ChatActivity.getDraftText(ChatActivity.this), ChatActivity.getAnnouncement(ChatActivity.this)));
                } else {
                    // Any nonzero code requests the credentials again, and the reply comes back to
                    // this same callback.
                    ChatActivity.getChatPresenter(ChatActivity.this).getSTSInfo(UserPreferences.getAlias(), UserPreferences.getToken());
                }
            }

            @Override
            public void onGetGroupBaseInfo(GroupInfoBean bean) {
                // Success reopens history loading, stores picture and member count, and shows the
                // right icon.
                if (bean.getCode() == 0) {
                    ChatActivity.setLoadingHistory(ChatActivity.this, false);
                    ChatActivity.setGroupName2(ChatActivity.this, bean.getData().getPic());
                    ChatActivity.setWindowType(ChatActivity.this, bean.getData().getMemberSize());
                    // Title reads name plus member count in parentheses, e.g. "Family(12)". The
                    // count is the memberSize stored one line above.
                    ChatActivity.setPeerId(ChatActivity.this, CommonUtils.append(bean.getData().getName(), "(", CommonUtils.toString(Integer.valueOf(ChatActivity.getWindowType(ChatActivity.this))), ")"));
                    tv_title.setText(ChatActivity.getPeerId(ChatActivity.this));
                    iv_right.setVisibility(View.VISIBLE);
                } else if (bean.getCode() == 500) {
                    ChatActivity.setLoadingHistory(ChatActivity.this, true);
                    ChatActivity.setGroupStatus(ChatActivity.this, false);
                    ChatActivity.setPlayingVoice(ChatActivity.this, true);
                    iv_right.setVisibility(View.GONE);
                    llInput.setVisibility(View.GONE);
                    tvBannedSend.setVisibility(View.VISIBLE);
                    tvBannedSend.setText(bean.getMsg());
                    etInput.setEnabled(false);
                    tvAudio.setEnabled(false);
                    tv_title.setText(ChatActivity.getChatId(ChatActivity.this));
                    // Locking input while a voice recording runs would leave it active. The
                    // recording is cancelled and its popup closed whenever a recorder exists.
                    if (ChatActivity.getAudioRecorder(ChatActivity.this) != null) {
                        ChatActivity.getAudioRecorder(ChatActivity.this).cancelRecord();
                        ChatActivity.getVoicePopup(ChatActivity.this).dismiss();
                    }
                } else {
                    ChatActivity.showToast(ChatActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onGetGroupMembersSize(GroupNumberBean bean) {
                if (bean.getCode() == 0) {
                    // Only the stored count changes here. The title keeps the count from the last
                    // base-info reply.
                    ChatActivity.setWindowType(ChatActivity.this, bean.getData());
                }
            }

            @Override
            public void onGetCurrentGroupSetForUser(CurrentGroupSetForUserBean bean) {
                if (bean.getCode() == 0) {
                    ChatActivity.setGroupStatus(ChatActivity.this, bean.getData().isGroupStatus());
                    // When isScrolling reports false, input is locked with the dismissed notice.
                    // Freeze, ban, grab and screen-notice settings in this reply are then not
                    // applied.
                    if (!ChatActivity.isScrolling(ChatActivity.this)) {
                        iv_right.setVisibility(View.GONE);
                        llInput.setVisibility(View.GONE);
                        tv_title.setText(ChatActivity.getChatId(ChatActivity.this));
                        tvBannedSend.setVisibility(View.VISIBLE);
                        tvBannedSend.setText(getString(R.string.group_is_dismiss));
                        etInput.setEnabled(false);
                        tvAudio.setEnabled(false);
                        if (ChatActivity.getAudioRecorder(ChatActivity.this) != null) {
                            ChatActivity.getAudioRecorder(ChatActivity.this).cancelRecord();
                            ChatActivity.getVoicePopup(ChatActivity.this).dismiss();
                        }
                    } else {
                        // The freeze flag is stored through setPlayingVoice and read back on the
                        // next line. When it is true, input stays locked with the ban notice.
                        ChatActivity.setPlayingVoice(ChatActivity.this, bean.getData().isFreeze());
                        if (ChatActivity.isPlayingVoice(ChatActivity.this)) {
                            iv_right.setVisibility(View.GONE);
                            llInput.setVisibility(View.GONE);
                            tvBannedSend.setVisibility(View.VISIBLE);
                            tvBannedSend.setText(getString(R.string.group_is_ban));
                            etInput.setEnabled(false);
                            tvAudio.setEnabled(false);
                            if (ChatActivity.getAudioRecorder(ChatActivity.this) != null) {
                                ChatActivity.getAudioRecorder(ChatActivity.this).cancelRecord();
                                ChatActivity.getVoicePopup(ChatActivity.this).dismiss();
                            }
                        } else {
                            iv_right.setVisibility(View.VISIBLE);
                            llInput.setVisibility(View.VISIBLE);
                            tvBannedSend.setVisibility(View.GONE);

                            ChatActivity.setLoadingHistory(ChatActivity.this, false);
                            ChatActivity.setAdvert(ChatActivity.this, bean.getData().isAdvertIntercept());
                            ChatActivity.setBanned(ChatActivity.this, bean.getData().isBanned());
                            ChatActivity.setGrad(ChatActivity.this, bean.getData().isGrad());
                            canGrabAllRedPackets = !bean.getData().isGrad();
                            // A timed ban is flagged only when the server sends a nonzero ban end
                            // time.
                            ChatActivity.setTimedBan(ChatActivity.this, bean.getData().getBannedTime() != 0L);
                            ChatActivity.setUserIdentity(ChatActivity.this, bean.getData().getUserIdentity());
                            // Identities 1 and 2 get zero for both grab values. Every other
                            // identity takes gradTime and gradCount from the server.
                            if (ChatActivity.getUserIdentity(ChatActivity.this) == 1 || ChatActivity.getUserIdentity(ChatActivity.this) == 2) {
                                ChatActivity.setGradTime(ChatActivity.this, 0);
                                ChatActivity.setUnreadIndex(ChatActivity.this, 0);
                            } else {
                                ChatActivity.setGradTime(ChatActivity.this, bean.getData().getGradTime());
                                ChatActivity.setUnreadIndex(ChatActivity.this, bean.getData().getGradCount());
                            }
                            // Only identity 3 is subject to the timed or all-member ban. Every
                            // other identity always gets enabled input.
                            if (bean.getData().getUserIdentity() == 3) {
                                if (ChatActivity.isTimedBan(ChatActivity.this) || ChatActivity.isAllMemberBanned(ChatActivity.this)) {
                                    llInput.setVisibility(View.GONE);
                                    tvBannedSend.setVisibility(View.VISIBLE);
                                    tvBannedSend.setText(ChatActivity.isAllMemberBanned(ChatActivity.this) ? getString(R.string.banned_send_all_member) : getString(R.string.banned_send));
                                    etInput.setEnabled(false);
                                    tvAudio.setEnabled(false);
                                    if (ChatActivity.isTimedBan(ChatActivity.this)) {
                                        // Ban end time is in seconds, the clock in milliseconds.
                                        // Example: bannedTime 1,000,120 and now 1,000,000,500 ms
                                        // give (1,000,120 - 1,000,000) * 1000 = 120,000 ms. The
                                        // integer division drops the sub-second part of now, so
                                        // the countdown can run up to 999 ms past the real end.
                                        ChatActivity.callApplyDuration(ChatActivity.this, (bean.getData().getBannedTime() - TimeUtils.getNowTimeMills() / 1000L) * 1000L);
                                    }
                                    if (ChatActivity.getAudioRecorder(ChatActivity.this) != null) {
                                        ChatActivity.getAudioRecorder(ChatActivity.this).cancelRecord();
                                        ChatActivity.getVoicePopup(ChatActivity.this).dismiss();
                                    }
                                } else {
                                    // Input is being re-enabled, so any countdown left from an
                                    // earlier timed ban is stopped and dropped. Otherwise it could
                                    // fire later against this new state.
                                    if (ChatActivity.getRecordTimer(ChatActivity.this) != null) {
                                        ChatActivity.getRecordTimer(ChatActivity.this).cancel();
                                        ChatActivity.setRecordTimer(ChatActivity.this, null);
                                    }
                                    llInput.setVisibility(View.VISIBLE);
                                    tvBannedSend.setVisibility(View.GONE);
                                    etInput.setEnabled(true);
                                    tvAudio.setEnabled(true);
                                }
                            } else {
                                llInput.setVisibility(View.VISIBLE);
                                tvBannedSend.setVisibility(View.GONE);
                                etInput.setEnabled(true);
                                tvAudio.setEnabled(true);
                            }
                            // Screen notice on calls resetState; off stops screenshot listening.
                            // Either way the setting from this reply is applied.
                            if (bean.getData().isScreenNotice()) {
                                startScreenShotListen();
                            } else {
                                stopScreenShotListen();
                            }
                        }
                    }
                } else if (bean.getCode() == 500) {
                    // Code 500 locks the whole screen first, then leaves for MainActivity.
                    // NEW_TASK|CLEAR_TOP clears activities above an existing MainActivity, and
                    // finish() removes this screen.
                    ChatActivity.showGroupSetError(ChatActivity.this, bean.getMsg());
                    ChatActivity.setGroupStatus(ChatActivity.this, false);
                    ChatActivity.setPlayingVoice(ChatActivity.this, true);
                    ChatActivity.setLoadingHistory(ChatActivity.this, true);
                    iv_right.setVisibility(View.GONE);
                    llInput.setVisibility(View.GONE);
                    tvBannedSend.setVisibility(View.VISIBLE);
                    tvBannedSend.setText(bean.getMsg());
                    etInput.setEnabled(false);
                    tvAudio.setEnabled(false);
                    ChatActivity.setIntentBean(ChatActivity.this, new Intent(ChatActivity.this, MainActivity.class));
                    ChatActivity.buildIntent(ChatActivity.this).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(ChatActivity.buildIntent(ChatActivity.this));
                    finish();
                }
            }

            // Success and code 500 update the stored row and the in-memory bean alike, then redraw
            // that row.
            @Override
            public void onSendMessageUser(TempResponse response, ChatBeanRealm bean) {
                if (response.getCode() == 0) {
                    ChatActivity.getChatDao(ChatActivity.this).updateChatSendSuccessByMessageId(UserPreferences.getAlias(), bean.getMessageId(), response.getMsg());
                    bean.setIsSendSuccess(true);
                    bean.setIsSendError(false);
                    bean.setIsSending(false);
                    bean.setSendErrorText(response.getMsg());
                    ChatActivity.getChatAdapter(ChatActivity.this).notifyItemChanged(ChatActivity.getChatAdapter(ChatActivity.this).getData().indexOf(bean));
                    // On success the list jumps to the last row only when isBannedSend is false.
                    // The error branch below scrolls regardless.
                    if (ChatActivity.getChatAdapter(ChatActivity.this).getCount() > 0 && !ChatActivity.isBannedSend(ChatActivity.this)) {
                        rvChat.scrollToPosition(ChatActivity.getChatAdapter(ChatActivity.this).getCount() - 1);
                    }

                } else if (response.getCode() == 500) {
                    ChatActivity.getChatDao(ChatActivity.this).updateChatSendFailByMessageId(UserPreferences.getAlias(), bean.getMessageId(), response.getMsg());
                    bean.setIsSendSuccess(false);
                    bean.setIsSendError(true);
                    bean.setIsSending(false);
                    bean.setSendErrorText(response.getMsg());
                    ChatActivity.getChatAdapter(ChatActivity.this).notifyItemChanged(ChatActivity.getChatAdapter(ChatActivity.this).getData().indexOf(bean));
                    if (ChatActivity.getChatAdapter(ChatActivity.this).getCount() > 0) {
                        rvChat.scrollToPosition(ChatActivity.getChatAdapter(ChatActivity.this).getCount() - 1);
                    }
                }
                // Reset after every reply, including codes other than 0 and 500. Those codes leave
                // the message bean and its stored row unchanged.
                ChatActivity.setBannedSend(ChatActivity.this, false);
            }

            @Override
            public void onSendMessageUserFail(ChatBeanRealm bean) {
                // The stored row and the row on screen are marked failed with empty error text, so
                // the row shows the resend icon.
                ChatActivity.getChatDao(ChatActivity.this).updateChatSendFailByMessageId(UserPreferences.getAlias(), bean.getMessageId(), "");
                bean.setIsSendError(true);
                bean.setIsSending(false);
                ChatActivity.getChatAdapter(ChatActivity.this).notifyItemChanged(ChatActivity.getChatAdapter(ChatActivity.this).getData().indexOf(bean));
            }

            // Left empty: errors passed here change no state and show nothing.
            @Override
            public void onError(TempErrorCode errorCode, String message) {

            }

            @Override
            public void onSendMessageGroup(TempResponse response, ChatBeanRealm bean) {
                if (response.getCode() == 0) {
                    ChatActivity.getChatDao(ChatActivity.this).updateChatSendSuccessByMessageId(UserPreferences.getAlias(), bean.getMessageId(), response.getMsg());
                    bean.setIsSendSuccess(true);
                    bean.setIsSendError(false);
                    bean.setIsSending(false);
                    bean.setSendErrorText(response.getMsg());
                    ChatActivity.getChatAdapter(ChatActivity.this).notifyItemChanged(ChatActivity.getChatAdapter(ChatActivity.this).getData().indexOf(bean));
                    if (ChatActivity.getChatAdapter(ChatActivity.this).getCount() > 0 && !ChatActivity.isBannedSend(ChatActivity.this)) {
                        rvChat.scrollToPosition(ChatActivity.getChatAdapter(ChatActivity.this).getCount() - 1);
                    }

                } else if (response.getCode() == 500) {
                    ChatActivity.getChatDao(ChatActivity.this).updateChatSendFailByMessageId(UserPreferences.getAlias(), bean.getMessageId(), response.getMsg());
                    bean.setIsSendSuccess(false);
                    bean.setIsSendError(true);
                    bean.setIsSending(false);
                    bean.setSendErrorText(response.getMsg());
                    ChatActivity.getChatAdapter(ChatActivity.this).notifyItemChanged(ChatActivity.getChatAdapter(ChatActivity.this).getData().indexOf(bean));
                    if (ChatActivity.getChatAdapter(ChatActivity.this).getCount() > 0) {
                        rvChat.scrollToPosition(ChatActivity.getChatAdapter(ChatActivity.this).getCount() - 1);
                    }
                }
                // Same reset as the single-chat reply: runs for every response code.
                ChatActivity.setBannedSend(ChatActivity.this, false);
            }

            @Override
            public void onSendMessageGroupFail(ChatBeanRealm bean) {
                ChatActivity.getChatDao(ChatActivity.this).updateChatSendFailByMessageId(UserPreferences.getAlias(), bean.getMessageId(), "");
                bean.setIsSendError(true);
                bean.setIsSending(false);
                ChatActivity.getChatAdapter(ChatActivity.this).notifyItemChanged(ChatActivity.getChatAdapter(ChatActivity.this).getData().indexOf(bean));
            }


            // Only code 0 replaces the message; any other code just shows the error.
            @Override
            public void onUndoMessage(TempResponse bean, ChatBeanRealm chat) {
                if (bean.getCode() == 0) {
                    ChatActivity.setTempBean(ChatActivity.this, new ChatBeanRealm());
                    ChatActivity.getTempBean(ChatActivity.this).setMessageId(chat.getMessageId());
                    // Code 100001 turns the row into a revocation notice. Sender, receiver, names
                    // and account are copied from the revoked message.
                    ChatActivity.getTempBean(ChatActivity.this).setCode(100001);
                    ChatActivity.getTempBean(ChatActivity.this).setFrom(chat.getFrom());
                    ChatActivity.getTempBean(ChatActivity.this).setAvatarUrl(chat.getAvatarUrl());
                    ChatActivity.getTempBean(ChatActivity.this).setUserName(chat.getUserName());
                    ChatActivity.getTempBean(ChatActivity.this).setFriendRemark(chat.getFriendRemark());
                    ChatActivity.getTempBean(ChatActivity.this).setTo(chat.getTo());
                    ChatActivity.getTempBean(ChatActivity.this).setCreateTime(chat.getCreateTime());
                    ChatActivity.getTempBean(ChatActivity.this).setIsRead(true);
                    // The window id uses the friend format for single chats and the group format
                    // with the group id for group chats.
                    ChatActivity.getTempBean(ChatActivity.this).setWindowId(!ChatActivity.isGroupChat(ChatActivity.this) ? getString(R.string.friend_chat_window_id, ChatActivity.getInputText(ChatActivity.this)) : getString(R.string.group_chat_window_id, ChatActivity.getGroupId(ChatActivity.this)));
                    ChatActivity.getTempBean(ChatActivity.this).setData(getString(R.string.you_revocation_a_message));
                    ChatActivity.getTempBean(ChatActivity.this).setAccountId(chat.getAccountId());
                    // Replaces the create time copied above, so the notice is dated at the moment
                    // of revocation, not at the original send. The millisecond value is parsed
                    // from this string so the two always agree.
                    ChatActivity.getTempBean(ChatActivity.this).setCreateTime(TimeUtils.getNowTimeString());
                    ChatActivity.getTempBean(ChatActivity.this).setCreateTimeMillis(TimeUtils.string2Millis(ChatActivity.getTempBean(ChatActivity.this).getCreateTime()));
                    ChatActivity.getTempBean(ChatActivity.this).setIsSave(true);
                    // Group fields are copied only when a group id is present, so single-chat
                    // notices carry none.
                    if (CommonUtils.isNotEmpty(ChatActivity.getGroupId(ChatActivity.this))) {
                        ChatActivity.getTempBean(ChatActivity.this).setGroupName(chat.getGroupName());
                        ChatActivity.getTempBean(ChatActivity.this).setGroupId(chat.getGroupId());
                        ChatActivity.getTempBean(ChatActivity.this).setGroupPic(chat.getGroupPic());
                    }
                    // Both rows share the message id, so the old row is deleted before the
                    // revocation notice is inserted under that id below.
                    ChatActivity.getChatDao(ChatActivity.this).deleteChatByMessageId(UserPreferences.getAlias(), chat.getMessageId());
                    for (ChatBeanRealm i : new ArrayList<>((List<ChatBeanRealm>) ChatActivity.getChatList(ChatActivity.this))) {//删除集合中的数据 (over a copy: removing while iterating threw)
                        if (CommonUtils.equals(chat.getMessageId(), i.getMessageId())) {
                            ChatActivity.getChatAdapter(ChatActivity.this).remove(i); // the adapter holds chatList: removing through it tells the list view
                        }
                    }
                    ChatBeanRealm tempElement = null;
                    // The last adapter row with a matching id is the one removed.
                    for (ChatBeanRealm i : ChatActivity.getChatAdapter(ChatActivity.this).getData()) {//获取到需要删除的数据
                        if (CommonUtils.equals(chat.getMessageId(), i.getMessageId())) {
                            tempElement = i;
                        }
                    }
                    if (tempElement != null) {
                        // Code 100 rows hold the voice file path in data. If that file is playing,
                        // playback stops before the row disappears.
                        if (tempElement.getCode() == 100 && CommonUtils.equals(tempElement.getData(), SoundPlayer.getPlayPath())) {//播放的是要删除的语音
                            SoundPlayer.stop();
                        }
                        ChatActivity.getChatAdapter(ChatActivity.this).remove(tempElement);
                    }
                    ChatActivity.getChatDao(ChatActivity.this).insertOrUpdateChatAsync(ChatActivity.getTempBean(ChatActivity.this));
                    // The notice is stored asynchronously and shown at once, then passed on as the
                    // latest sent chat with empty text.
                    ChatActivity.getChatAdapter(ChatActivity.this).add(ChatActivity.getTempBean(ChatActivity.this));
                    ChatMessageSaver.setSendChat(ChatActivity.getTempBean(ChatActivity.this), "");
                    ChatActivity.showToast(ChatActivity.this, getString(R.string.revocation_success));
                } else {
                    ChatActivity.showUndoError(ChatActivity.this, bean.getMsg());
                }
            }

            @Override
            public void showConnectionError() {

            }

            @Override
            public void dismissPro() {
                dismissLoadingDialog();
            }

            @Override
            public void showPro() {

            }

            @Override
            public void setTitle(String title) {

            }

            @Override
            public void toast(String message) {

            }

            @Override
            public void onFriendInfoById(FriendInfoBean response) {
                if (response.getCode() == 0) {
                    // Server values fill avatar and nickname only when getGroupName and getChatId
                    // are empty. The remark is filled only when none is set yet.
                    ChatActivity.setRoomId(ChatActivity.this, CommonUtils.isEmpty(ChatActivity.getGroupName(ChatActivity.this)) ? response.getData().getAvatarUrl() : ChatActivity.getGroupName(ChatActivity.this));
                    ChatActivity.setNickName(ChatActivity.this, CommonUtils.isEmpty(ChatActivity.getChatId(ChatActivity.this)) ? response.getData().getNickName() : ChatActivity.getChatId(ChatActivity.this));
                    if (CommonUtils.isEmpty(ChatActivity.getReplyTarget(ChatActivity.this))) {
                        ChatActivity.setReplyTarget(ChatActivity.this, response.getData().getFriendRemark());
                    }
                    iv_right.setVisibility(View.VISIBLE);
                } else {
                    // On failure the cached member map is used, keyed by the friend window id. The
                    // right icon is hidden either way.
                    MemberBeanRealm friendItem = JuApplication.getInstance().getMemberMap().get(getString(R.string.friend_chat_window_id, ChatActivity.getInputText(ChatActivity.this)));
                    if (friendItem != null) {
                        ChatActivity.setRoomId(ChatActivity.this, friendItem.getAvatarUrl());
                        ChatActivity.setNickName(ChatActivity.this, friendItem.getNickName());
                        ChatActivity.setReplyTarget(ChatActivity.this, friendItem.getFriendRemark());
                    }
                    iv_right.setVisibility(View.GONE);
                }
                // Title prefers the remark and falls back to getChatId when the remark is empty.
                tv_title.setText(CommonUtils.isEmpty(ChatActivity.getReplyTarget(ChatActivity.this)) ? ChatActivity.getChatId(ChatActivity.this) : ChatActivity.getReplyTarget(ChatActivity.this));
            }

            @Override
            public void onCollection(TempResponse bean) {
                if (bean.getCode() == 0) {
                    ChatActivity.showToast(ChatActivity.this, getString(R.string.collection_success));
                } else {
                    ChatActivity.showCollectionError(ChatActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onRedPacketSet(RedPacketSwitchBean bean) {
                // Panels close and the send screen opens for any reply code; the reply bean is
                // passed as is.
                ChatActivity.closePanels(ChatActivity.this);
                Intent intent = new Intent(ChatActivity.this, SendRedPacketActivity.class);
                intent.putExtra("group_id", ChatActivity.getGroupId(ChatActivity.this));
                intent.putExtra("content", ChatActivity.getWindowType(ChatActivity.this));
                intent.putExtra("friendId", ChatActivity.getInputText(ChatActivity.this));
                intent.putExtra("chat_bean", bean);
                startActivity(intent);
            }

            @Override
            public void OnMemberInfo(GroupMemberInfoBean bean) {
                if (bean.getCode() == 0) {
                    ChatActivity.setLoadingHistory(ChatActivity.this, false);
                    ChatActivity.setGroupRemark(ChatActivity.this, bean.getData().getUserGroupRemark());
                    ChatActivity.setIntentBean(ChatActivity.this, new Intent(ChatActivity.this, GroupMemberInfoActivity.class));
                    ChatActivity.buildIntent(ChatActivity.this).putExtra("nickName", bean.getData().getNickName());
                    ChatActivity.buildIntent(ChatActivity.this).putExtra("friendId", bean.getData().getUserId());
                    ChatActivity.buildIntent(ChatActivity.this).putExtra("name", bean.getData().getInvitedInfo());
                    ChatActivity.buildIntent(ChatActivity.this).putExtra("id", bean.getData().getInviteId());
                    ChatActivity.buildIntent(ChatActivity.this).putExtra("group_id", ChatActivity.getGroupId(ChatActivity.this));
                    ChatActivity.buildIntent(ChatActivity.this).putExtra("avatarUrl", bean.getData().getAvatarUrl());
                    ChatActivity.buildIntent(ChatActivity.this).putExtra("where_from", "chat_activity");
                    // Result code 1019 marks replies from the member info screen.
                    startActivityForResult(ChatActivity.buildIntent(ChatActivity.this), 1019);
                } else if (bean.getCode() == 500) {
                    ChatActivity.showMemberError(ChatActivity.this, bean.getMsg());
                }

            }

            @Override
            public void onRedRecords(GrabRedPacketBean bean) {
                if (bean.getCode() == 0) {
                    // A history count of 1 selects the single-receiver path. Every other count
                    // checks whether the packet is finished.
                    if (ChatActivity.getHistoryCount(ChatActivity.this) == 1) {
                        // Zero received amount: status "2" and "3" pick different notices, and any
                        // other status keeps the old text.
                        if (CommonUtils.toDouble(bean.getData().getReceivedAmount()) == 0.0) {
                            if (CommonUtils.equals("2", bean.getData().getStatus())) {
                                ChatActivity.getRecordingText(ChatActivity.this).setText(getString(R.string.red_packet_has_been_issued));
                            } else if (CommonUtils.equals("3", bean.getData().getStatus())) {
                                ChatActivity.getRecordingText(ChatActivity.this).setText(getString(R.string.red_packet_is_return));
                            }
                            ChatActivity.getNoticeView(ChatActivity.this).setVisibility(View.VISIBLE);
                            ChatActivity.getPreviewImage(ChatActivity.this).setVisibility(View.GONE);
                            if (ChatActivity.getPendingMessage(ChatActivity.this) != null) {
                                ChatActivity.getChatDao(ChatActivity.this).updateChatRedPacketStateByMessageId(ChatActivity.getPendingMessage(ChatActivity.this).getMessageId());
                                ChatActivity.getPendingMessage(ChatActivity.this).setStatus("领取完成");
                                ChatActivity.getPendingMessage(ChatActivity.this).setShowType("2");
                                ChatActivity.getChatAdapter(ChatActivity.this).notifyItemChanged(ChatActivity.getPendingCount(ChatActivity.this));
                            }
                            Intent intent = new Intent(ChatActivity.this, GrabRedPacketActivity.class);
                            intent.putExtra("content", bean);
                            intent.putExtra("id", ChatActivity.getInputText(ChatActivity.this));
                            intent.putExtra("type", ChatActivity.getPendingMessage(ChatActivity.this) != null ? ChatActivity.getPendingMessage(ChatActivity.this).getRedCoverType() : 0);
                            intent.putExtra("friendId", ChatActivity.getPendingMessage(ChatActivity.this) != null ? ChatActivity.getPendingMessage(ChatActivity.this).getReceiveIds() : "");
                            startActivity(intent);
                            ChatActivity.reloadList(ChatActivity.this);
                            // The early return skips the second launch below and also skips
                            // clearing the pending message at the end of this method.
                            return;
                        } else {
                            if (ChatActivity.getPendingMessage(ChatActivity.this) != null) {
                                ChatActivity.getChatDao(ChatActivity.this).updateChatRedPacketStateByMessageId(ChatActivity.getPendingMessage(ChatActivity.this).getMessageId());
                                ChatActivity.getPendingMessage(ChatActivity.this).setStatus("领取完成");
                                ChatActivity.getPendingMessage(ChatActivity.this).setShowType("2");
                                // When the pending message is not in the message list, the row at
                                // getPendingCount is refreshed instead of its index.
                                ChatActivity.getChatAdapter(ChatActivity.this).notifyItemChanged(!ChatActivity.getMessageList(ChatActivity.this).contains(ChatActivity.getPendingMessage(ChatActivity.this)) ? ChatActivity.getPendingCount(ChatActivity.this) : ChatActivity.getMessageList(ChatActivity.this).indexOf(ChatActivity.getPendingMessage(ChatActivity.this)));
                            }
                        }
                    } else {
                        // The packet counts as finished on status "2" or when allNum equals
                        // receiverNum, e.g. 5 of 5.
                        if (CommonUtils.equals("2", bean.getData().getStatus()) || CommonUtils.equals(bean.getData().getAllNum(), bean.getData().getReceiverNum())) {
                            ChatActivity.getChatDao(ChatActivity.this).updateChatRedPacketStateByMessageId(ChatActivity.getPendingMessage(ChatActivity.this) == null ? ChatActivity.getRecordPath(ChatActivity.this) : ChatActivity.getPendingMessage(ChatActivity.this).getMessageId());
                            if (ChatActivity.getPendingMessage(ChatActivity.this) != null) {
                                ChatActivity.getPendingMessage(ChatActivity.this).setStatus("领取完成");
                                ChatActivity.getPendingMessage(ChatActivity.this).setShowType("2");
                                ChatActivity.getChatAdapter(ChatActivity.this).notifyItemChanged(!ChatActivity.getMessageList(ChatActivity.this).contains(ChatActivity.getPendingMessage(ChatActivity.this)) ? ChatActivity.getPendingCount(ChatActivity.this) : ChatActivity.getMessageList(ChatActivity.this).indexOf(ChatActivity.getPendingMessage(ChatActivity.this)));
                            }
                        }
                    }
                    Intent intent = new Intent(ChatActivity.this, GrabRedPacketActivity.class);
                    intent.putExtra("content", bean);
                    intent.putExtra("id", ChatActivity.getInputText(ChatActivity.this));
                    intent.putExtra("type", ChatActivity.getPendingMessage(ChatActivity.this) != null ? ChatActivity.getPendingMessage(ChatActivity.this).getRedCoverType() : 0);
                    intent.putExtra("friendId", ChatActivity.getPendingMessage(ChatActivity.this) != null ? ChatActivity.getPendingMessage(ChatActivity.this).getReceiveIds() : "");
                    startActivity(intent);
                    ChatActivity.reloadList(ChatActivity.this);
                }
                // Cleared after every reply, including nonzero codes, so a later grab needs a new
                // pending message. onGrabRedPacket dereferences it without a null check.
                ChatActivity.setPendingMessage(ChatActivity.this, null);
            }

            @Override
            public void onGrabRedPacket(GrabRedPacketBean bean) {
                // The reply code is stored before branching, for every code.
                ChatActivity.setFirstVisible(ChatActivity.this, bean.getCode());
              // Code 0 stops the rotation before fetching records. Code 400 fetches them with the
              // animation left running. Other codes only show the message.
              if (bean.getCode() == 0){
                  if (ChatActivity.getRotateAnim(ChatActivity.this) != null && ChatActivity.getRotateAnim(ChatActivity.this).hasStarted()) {
                      ChatActivity.getPreviewImage(ChatActivity.this).clearAnimation();
                  }
                  ChatActivity.getChatPresenter(ChatActivity.this).redRecords(UserPreferences.getAlias(), UserPreferences.getToken(), ChatActivity.getPendingMessage(ChatActivity.this).getSerialNumber());
              }else if (bean.getCode() == 400){
                  ChatActivity.getChatPresenter(ChatActivity.this).redRecords(UserPreferences.getAlias(), UserPreferences.getToken(), ChatActivity.getPendingMessage(ChatActivity.this).getSerialNumber());
              }else {
                  ChatActivity.showTextNotice(ChatActivity.this, bean.getMsg());
              }
            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void onRedPacketIsOver(RedPacketIsOverBean bean, ChatBeanRealm playerItem, int imagePath) {
                if (bean.getCode() == 0){
                    // 1 is passed when the current user sent the packet, 2 otherwise.
                    if (CommonUtils.equals(UserPreferences.getAlias(), playerItem.getFrom())) {
                            showRedPacketDialog(playerItem, imagePath, 1, bean.getData());
                    } else {
                        showRedPacketDialog(playerItem, imagePath, 2, bean.getData());
                    }
                    // Data 2 or 3 marks the packet finished in storage and in memory, then
                    // refreshes the row at imagePath.
                    if (bean.getData() == 2 || bean.getData() == 3){
                        ChatActivity.getChatDao(ChatActivity.this).updateChatRedPacketStateByMessageId(playerItem.getMessageId());
                        playerItem.setStatus("领取完成");
                        playerItem.setShowType("2");
                        ChatActivity.getChatAdapter(ChatActivity.this).notifyItemChanged(imagePath);
                    }
                }else {
                    ChatActivity.showPrompt(ChatActivity.this, bean.getMsg());
                }

            }

            @Override
            public void onScreensHotsNotice(TempResponse response) {

            }
        });
        // Bound to this activity's lifecycle, so the observer is removed when the activity is
        // destroyed.
        LiveEventBus.get("red_records", RedRecordsLiveEventBean.class).observe(this, this::onRedRecordsEvent);
    }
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
            for (ChatBeanRealm item : new ArrayList<>(pendingMessages)) {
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
                // is idle (0).
                if (chatAdapter.getCount() > 0 && rvChat.getScrollState() == 0) {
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
        if (bannedSendTimer != null) {
            bannedSendTimer.cancel();
        }
        // Ticks every 1000 ms. While not everyone is banned, each tick shows the remaining time.
        // Otherwise the input bar is replaced by the all-member notice.
        bannedSendTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isAllMemberBanned(ChatActivity.this)) {
                    tvBannedSend.setText(callFormatTime(ChatActivity.this, millisUntilFinished));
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
        etInput.setOnKeyListener((v, keyCode, event) -> onInputKey(v, keyCode, event));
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
        audioRecorder = new AudioRecorder();
        View view = View.inflate(this, R.layout.layout_microphone, null);
        recordPopup = recordDialog = new PopupHelper(this, view);
        ImageView iv_recording_icon = (ImageView) view.findViewById(R.id.iv_recording_icon);
        TextView tv_recording_time = (TextView) view.findViewById(R.id.tv_recording_time);
        recordHintText = recordingText = (TextView) view.findViewById(R.id.tv_recording_text);

        //语音监听回调
        audioRecorder.setOnAudioStatusUpdateListener(new AudioRecorder.AudioStatusListener() {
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
                // One single-thread pool is created on the first stop and reused, so each upload
                // runs off the listener callback, one task at a time.
                if (getThreadPool(ChatActivity.this) == null) {
                    setThreadPool(ChatActivity.this, new ThreadPoolUtil(ThreadPoolUtil.Type.SingleThread, 1));
                }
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

    //打开相册标记
    private final int OPEN_ALBUM = 87;
    //打开相机标记
    private final int OPEN_CAMERA = 86;
    public SizedCenterDialog sizedCenterDialog;
    public int bankCardCount;
    public ThreadPoolUtil handler;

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
                        chatPresenter.getGroupMembersSize(UserPreferences.getAlias(), UserPreferences.getToken(), groupId);
                    } else if (CommonUtils.isNotEmpty(friendId2)) {
                        chatPresenter.getFriendInfoById(UserPreferences.getAlias(), UserPreferences.getToken(), friendId2);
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
                handler.submit(() -> onPhotosSelected(data));
            } else if (requestCode == OPEN_CAMERA) {
                showLoading(true, "");
                handler = new ThreadPoolUtil(ThreadPoolUtil.Type.SingleThread, 1);
                handler.submit(this::handleCameraPhoto);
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
                // The card's data is the JSON the receiving side reads into the card bubble.
                Map<String, String> card = new HashMap<>();
                card.put("alias", cardId);
                card.put("nickName", name);
                card.put("avatarUrl", avatar);
                String cardData = gson.toJson(card);
                // The message id is the current millis followed by the sender alias. The same id
                // is passed to both the local message and the presenter, so both refer to the same
                // message.
                String messageId = CommonUtils.append(System.currentTimeMillis(), UserPreferences.getAlias());
                if (CommonUtils.isNotEmpty(groupId)) {
                    lastMessage = buildAndSendChat(101, cardData, messageId, avatarUrl, friendAvatarUrl, groupNotice, groupId, "", "", cardId, name, avatar, "", windowId);
                    // Falls back to the alias when there is no nickname, and to the default avatar
                    // when there is no avatar.
                    chatPresenter.sendMessageGroup(UserPreferences.getAlias(), UserPreferences.getToken(), 101, UserPreferences.getAlias(),
                            groupId, groupId, cardData, TimeUtils.getNowTimeString(), CommonUtils.isEmpty(UserPreferences.getNickName()) ? UserPreferences.getAlias() : UserPreferences.getNickName(),
                            CommonUtils.isEmpty(UserPreferences.getAvatar()) ? AppConstants.DEFAULT_AVATAR_URL : UserPreferences.getAvatar(), 0.0, 0.0, messageId, "", "", lastMessage);
                    // Keeps order behind messages not yet shown; see pendingMessages.
                    if (pendingMessages.size() > 0) {
                        pendingMessages.add(lastMessage);
                    } else {
                        chatAdapter.add(lastMessage);
                    }
                } else {
                    lastMessage = buildAndSendFriendChat(101, cardData, messageId, avatarUrl2, chatId, friendRemark, friendId2, "", cardId, name, avatar, "", windowId);
                    if (pendingMessages.size() > 0) {
                        pendingMessages.add(lastMessage);
                    } else {
                        chatAdapter.add(lastMessage);
                    }
                    chatPresenter.sendMessageUser(UserPreferences.getAlias(), UserPreferences.getToken(), 101, UserPreferences.getAlias(), friendId2,
                            cardData, TimeUtils.getNowTimeString(), CommonUtils.isEmpty(UserPreferences.getNickName()) ? UserPreferences.getAlias() : UserPreferences.getNickName(),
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
                    chatPresenter.sendMessageGroup(UserPreferences.getAlias(), UserPreferences.getToken(), code, UserPreferences.getAlias(),
                            groupId, groupId, content, TimeUtils.getNowTimeString(), CommonUtils.isEmpty(UserPreferences.getNickName()) ? UserPreferences.getAlias() : UserPreferences.getNickName(),
                            CommonUtils.isEmpty(UserPreferences.getAvatar()) ? AppConstants.DEFAULT_AVATAR_URL : UserPreferences.getAvatar(), imageWidth, imageHeight, messageId, "", "", lastMessage);
                } else {
                    lastMessage = buildAndSendFriendChat(code, content, messageId, avatarUrl2, chatId, friendRemark, friendId2, "", "", "", "", "", windowId);
                    chatPresenter.sendMessageUser(UserPreferences.getAlias(), UserPreferences.getToken(), code, UserPreferences.getAlias(), friendId2,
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
                    chatPresenter.sendMessageGroup(UserPreferences.getAlias(), UserPreferences.getToken(), code, UserPreferences.getAlias(),
                            id, id, content, TimeUtils.getNowTimeString(), CommonUtils.isEmpty(UserPreferences.getNickName()) ? UserPreferences.getAlias() : UserPreferences.getNickName(),
                            CommonUtils.isEmpty(UserPreferences.getAvatar()) ? AppConstants.DEFAULT_AVATAR_URL : UserPreferences.getAvatar(), imageWidth, imageHeight, messageId, "", "", lastMessage);
                } else {
                    if (code == 101) {
                        lastMessage = buildAndSendFriendChat(code, content, messageId, avatarUrl, nickName, friendRemark, id, "", cardId, cardName, cardAvatar, "", windowId);
                    } else {
                        lastMessage = buildAndSendFriendChat(code, content, messageId, avatarUrl, nickName, friendRemark, id, "", "", "", "", "", windowId);
                    }
                    chatPresenter.sendMessageUser(UserPreferences.getAlias(), UserPreferences.getToken(), code, UserPreferences.getAlias(), id,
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
                tv_title.setText(getString(R.string.bank_and_card_no, event.getName(), CommonUtils.toString(memberCount)));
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
            JuApplication.MAIN_EXECUTOR.schedule(() -> postChangeNameEvent(event), 200, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public void onDestroy() {
        // The store is released before super.onDestroy().
        if (chatDao != null) {
            chatDao.destroyUtil();
        }
        // The open window is cleared unless another chat window has been saved since.
        if (CommonUtils.equals(UserPreferences.getChatWindowId(), windowId)) {
            UserPreferences.saveChatWindowId("");
            UserPreferences.saveIsChating(false);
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
        if (newMessageHandler != null) {
            // Removes both the queued what=1 messages and the posted runnable from the scroll
            // handler.
            newMessageHandler.removeMessages(1);
            newMessageHandler.removeCallbacks(newMessageRunnable);
        }
        newMessageHandler = null;
        if (handler != null && !handler.isTerminated()) {
            handler.shutDownNow();
            handler = null;
        }
        if (threadPool != null) {
            threadPool.shutDownNow();
            threadPool = null;
        }
    }
    public String userFriendRemark;
    public boolean isEmojiShown;
    public SizedCenterDialog redPacketDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CollectionEventMessage event) {
        // Code 1 only keeps the bitmap for a later forward. Code 10 sends the forward. Other codes
        // are ignored.
        if (event.getCode() == 1) {
            forwardBitmap = event.getBitmap();
        } else if (event.getCode() == 10) {
            // This local id is built from the current millis plus the alias. The same value goes
            // to the local record and to the server call, so the two can be matched.
            String now = CommonUtils.append(System.currentTimeMillis(), UserPreferences.getAlias());
            boolean isGroup = event.isGroup();
            int type = event.getType();
            String message = event.getContent();
            String avatar = event.getAvatar();
            String userName = event.getName();
            String friendRemark = event.getFriendRemark();
            String id = event.getId();
            String cardID =event.getCardID();
            String cardName=event.getCardName();
            String cardAvatar=event.getCardAvatar();
            isLoading = true;
            if (isGroup) {
                // Only type 101 carries the card id, name and avatar. Every other type passes
                // empty strings in those slots.
                if (type == 101){
                    lastMessage = this.buildAndSendChat(type, message, now, avatar, userName, friendRemark,id, "","", cardID,cardName,cardAvatar,"", event.getWindowId());

                }else{
                    lastMessage = this.buildAndSendChat(type, message, now, avatar, userName, friendRemark,id, "","", "", "","","", event.getWindowId());

                }

                // This local shadows the groupId field inside this branch. The event id is sent as
                // both group arguments.
                String groupId = id;
                // Nickname falls back to the alias, and avatar to the default URL, when they are
                // empty.
                chatPresenter.sendMessageGroup(
                        UserPreferences.getAlias(),
                        UserPreferences.getToken(),
                        type,
                        UserPreferences.getAlias(),
                        groupId,
                        groupId,
                        message,
                        TimeUtils.getNowTimeString(),
                        CommonUtils.isEmpty(UserPreferences.getNickName()) ? UserPreferences.getAlias() : UserPreferences.getNickName(),
                        CommonUtils.isEmpty(UserPreferences.getAvatar()) ? AppConstants.DEFAULT_AVATAR_URL : UserPreferences.getAvatar(),
                        imageWidth,
                        imageHeight,
                        now,
                        "",
                        "",
                        lastMessage
                );
            } else {
                if (type == 101){
                    lastMessage = this.buildAndSendFriendChat(type, message, now, avatar, userName, friendRemark,id, "", cardID,cardName,cardAvatar,"", event.getWindowId());
                }else{
                    lastMessage = this.buildAndSendFriendChat(type, message, now, avatar, userName, friendRemark,id, "", "", "", "","", event.getWindowId());

                }
                chatPresenter.sendMessageUser(
                        UserPreferences.getAlias(),
                        UserPreferences.getToken(),
                        type,
                        UserPreferences.getAlias(),
                        id,
                        message,
                        TimeUtils.getNowTimeString(),
                        CommonUtils.isEmpty(UserPreferences.getNickName()) ? UserPreferences.getAlias() : UserPreferences.getNickName(),
                        CommonUtils.isEmpty(UserPreferences.getAvatar()) ? AppConstants.DEFAULT_AVATAR_URL : UserPreferences.getAvatar(),
                        imageWidth,
                        imageHeight,
                        now,
                        "",
                        lastMessage
                );
            }
            // Here groupId is the field again, so the forwarded row is shown only when its target
            // is the chat open on this screen. Forwards to other chats are built and sent but not
            // listed.
            if (CommonUtils.equals(id, isGroup ? groupId : friendId2)) {
                // While rows are pending, a new one is queued behind them so display order is
                // kept.
                if (pendingMessages.size() > 0) {
                    pendingMessages.add(lastMessage);
                } else {
                    chatAdapter.add(lastMessage);
                }
            }
            // The toast appears for every code-10 event, whatever the target chat.
            showToast(getString(R.string.forward_success));
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The flag limits this database update to the first layout pass, not every layout change.
        if (!isEmojiShown) {
            chatDao.updateChatIsSeeAtByToMember(UserPreferences.getAlias(), UserPreferences.getAlias(), true);
            isEmojiShown = true;
        }
        // A value of -1 means there is no target position, and the list goes to its last row.
        if (bannedSeconds != -1) {
            // When bannedSeconds points past the rows already held (chatList plus
            // pendingMessages), the page is widened to bannedSeconds + 1 rows so that position
            // gets loaded. For example, with 30 rows held and bannedSeconds 45, pageSize becomes
            // 46.
            if (bannedSeconds > chatList.size() + pendingMessages.size()) {
                hasFreeze = false;
                pageSize = bannedSeconds + 1;
                List<ChatBeanRealm> list = chatDao.queryChatByWindowIdOnPage(UserPreferences.getAlias(), this.windowId, pageSize);
                // The last (adapter count + pending) rows of the query are dropped and the leading
                // rows are prepended. For example, 46 rows returned with 30 held leaves 16 rows to
                // insert at index 0.
                list = list.subList(0, list.size() - (chatAdapter.getCount() + pendingMessages.size()));
                chatList.addAll(0, list);
                chatAdapter.notifyDataSetChanged();
                rvChat.scrollToPosition(0);
            } else {
                // The target row is already loaded, so no query is needed and the list only
                // scrolls to it.
                rvChat.scrollToPosition(bannedSeconds);
            }
        } else {
            // The size check keeps an empty list from scrolling to position -1.
            if (chatList.size() > 0) {
                rvChat.scrollToPosition(chatList.size() - 1);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This is the conversation entry for this window in the app-level map. Null means the
        // conversation list has no entry for it yet.
        MessageBeanRealm temp = JuApplication.getInstance().getMessageListMap().get(windowId);
        if (CommonUtils.isNotEmpty(etInput.getText().toString())) {
            if (temp != null) {
                // The draft is written to the in-memory entry and to the database, then a type-1
                // event for this window is posted.
                temp.setDraftContent(etInput.getText().toString());
                chatDao.updateMessageDraftContentByWindowId(temp.getWindowId(), etInput.getText().toString());
                ChatEventMessage event = new ChatEventMessage();
                event.setType(1);
                event.setWindowId(temp.getWindowId());
                EventBus.getDefault().post(event);
            } else {
                // With no entry, a type-1 chat record carrying the input as its draft is built
                // instead. A group id takes precedence over a friend id. With neither set, nothing
                // is saved.
                String now = CommonUtils.append(System.currentTimeMillis(), UserPreferences.getAlias());
                if (CommonUtils.isNotEmpty(groupId)) {
                    String to = "";
                    // Joins the @ member ids with commas: ids a and b give "a,b". The list is
                    // cleared afterwards.
                    for (int index = 0; index < atMembers.size(); index++) {
                        to = index == 0 ? atMembers.get(index).get("id").toString() : CommonUtils.append(to, ",", atMembers.get(index).get("id").toString());
                    }
                    atMembers.clear();
                    buildAndSendChat(1, content2, now, avatarUrl, friendAvatarUrl, this.friendRemark, groupId, "",
                            to, "", "", "", etInput.getText().toString(), windowId);
                } else if (CommonUtils.isNotEmpty(friendId2)) {
                    buildAndSendFriendChat(1, content2, now, avatarUrl2,
                            chatId, this.userFriendRemark, friendId2, "", "", "", "", etInput.getText().toString(), windowId);
                }
            }
        } else {
            if (temp != null && chatList != null) {
                // A conversation with messages keeps its entry with the draft cleared. One with no
                // messages is removed from both the map and the database. Both paths post a type-1
                // event.
                if (chatList.size() != 0) {
                    temp.setDraftContent("");
                    chatDao.updateMessageDraftContentByWindowId(temp.getWindowId(), "");
                    JuApplication.getInstance().getMessageListMap().put(temp.getWindowId(), temp);
                    ChatEventMessage event = new ChatEventMessage();
                    event.setType(1);
                    event.setWindowId(temp.getWindowId());
                    EventBus.getDefault().post(event);
                } else {
                    JuApplication.getInstance().getMessageListMap().remove(temp.getWindowId());
                    chatDao.deleteMessageByAliasAndWindowId(UserPreferences.getAlias(), temp.getWindowId());
                    ChatEventMessage event = new ChatEventMessage();
                    event.setType(1);
                    event.setWindowId(temp.getWindowId());
                    EventBus.getDefault().post(event);
                }
            }
        }
        dismissLoadingDialog2();
        // Playback is released and the animation reset to its first frame, so nothing keeps
        // running after leaving the screen.
        if (SoundPlayer.isPlaying()) {
            SoundPlayer.release();
        }
        if (voiceAnimation != null) {
            voiceAnimation.stop();
            voiceAnimation.selectDrawable(0);
            voiceAnimation = null;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        /**
         * 若是在权限弹窗中，用户勾选了'NEVER ASK AGAIN.'或者'不在提示'，且拒绝权限。
         * 这时候，需要跳转到设置界面去，让用户手动开启。
         */
        // 将用户引导到系统设置页面
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The image cache helper is created here, once the permissions have been granted.
        File dir = new File(AppConstants.SDCARD_CACHE_PATH_IMG);
        imageCache = new CameraFileHelper(dir);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result on lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The extra panel is hidden on every return. Group base info and settings are refreshed
        // only for group chats, and only once the presenter exists.
        llMoreType.setVisibility(View.GONE);
        if (chatPresenter != null && CommonUtils.isNotEmpty(groupId)) {
            chatPresenter.getGroupBaseInfo(UserPreferences.getAlias(), UserPreferences.getToken(), groupId, "");
            chatPresenter.getCurrentGroupSetForUser(UserPreferences.getAlias(), UserPreferences.getToken(), groupId);
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty input hides the send button, shows the more-type icon and drops every @ member.
        if (CommonUtils.isEmpty(s.toString())) {
            btnSend.setVisibility(View.GONE);
            ivMoreType.setVisibility(View.VISIBLE);
            llMoreType.setVisibility(View.GONE);
            atMembers.clear();
        } else {
            ivMoreType.setVisibility(View.GONE);
            llMoreType.setVisibility(View.GONE);
            btnSend.setVisibility(View.VISIBLE);
            // 删除输入框中已不存在的@成员
            Iterator<Map<String, Object>> iterator = atMembers.iterator();
            while (iterator.hasNext()) {
                Map<String, Object> at = iterator.next();
                // A member stays only while its nickName still appears somewhere in the text.
                if (!CommonUtils.contains(s.toString(), at.get("nickName").toString())) {
                    iterator.remove();
                }
            }
        }
        // Only pure insertions check for "@". Deleting or replacing text never opens the member
        // picker.
        if (before == 0 && count > 0) {
            if (CommonUtils.isNotEmpty(groupId)) {
                // A selection of -1 is treated as position 0.
                int index = Selection.getSelectionStart(etInput.getText()) == -1 ? 0 : Selection.getSelectionStart(etInput.getText());
                int index2 = Selection.getSelectionEnd(etInput.getText()) == -1 ? 0 : Selection.getSelectionEnd(etInput.getText());
                // A selected range, or a cursor at the start with no preceding character, ends the
                // check.
                if (index != index2) {
                    return;
                }
                if (index == 0) {
                    return;
                }
                // This is the single character just before the cursor.
                CharSequence letter = s.subSequence(index - 1, index);
                if (CommonUtils.isEmpty(letter.toString())) {
                    return;
                }
                if (letter.toString().equals("@")) {
                    // Request code 1016 is also sent as the "type" extra, along with the group id
                    // and chatType.
                    chooseMemberIntent = new Intent(this, ChooseMemberActivity.class);
                    chooseMemberIntent.putExtra("group_id", groupId);
                    chooseMemberIntent.putExtra("type", 1016);
                    chooseMemberIntent.putExtra("user_identity", chatType);
                    startActivityForResult(chooseMemberIntent, 1016);
                }
            }
        }
    }

    /**
     * 收取专属红包
     *
     * @param message 消息
     */
    public final void showExclusiveRedPacket(ChatBeanRealm message) {
        // Any open red packet dialog is closed first, so only one is shown and redPacketDialog
        // always refers to the newest.
        if (redPacketDialog != null && redPacketDialog.isShowing()) {
            redPacketDialog.dismiss();
        }
        redPacketDialog = new SizedCenterDialog(this, R.layout.dialog_red_packet, new int[]{
                R.id.iv_open, R.id.tv_luck, R.id.iv_close}, 268f, 600f);
        redPacketDialog.setOnCenterItemClickListener((dialog, v) -> onRedPacketDialogClick(dialog, v));
        redPacketDialog.show();
        ImageView avatar = redPacketDialog.findViewById(R.id.iv_avatar);
        TextView name = redPacketDialog.findViewById(R.id.tv_name);
        remarkText = redPacketDialog.findViewById(R.id.tv_remark);
        luckText = redPacketDialog.findViewById(R.id.tv_luck);
        ivEmoji = redPacketDialog.findViewById(R.id.iv_open);
        // In this variant the open button is hidden and the luck text removed, so the packet
        // cannot be opened from here.
        ivEmoji.setVisibility(View.INVISIBLE);
        luckText.setVisibility(View.GONE);
        ImageLoader.setCircleHeadImg(message.getAvatarUrl(), avatar);
        name.setText(getString(R.string.someones_red_packet, message.getUserName()));
        remarkText.setText("专属红包无法领取");
    }

    /**
     * 显示红包对话框
     *
     * @param message    消息
     */
    public final void showRedPacketDialog(ChatBeanRealm message, int open, int expired, int state) {
        if (redPacketDialog != null && redPacketDialog.isShowing()) {
            redPacketDialog.dismiss();
        }
        redPacketDialog = new SizedCenterDialog(this, R.layout.dialog_red_packet, new int[]{
                R.id.iv_open, R.id.tv_luck, R.id.iv_close}, 268f, 600f);
        // The open value is not used for display. It only reaches the click handler.
        redPacketDialog.setOnCenterItemClickListener((dialog, v) -> onRedPacketAction(message, open, dialog, v));
        redPacketDialog.show();
        ImageView avatar = redPacketDialog.findViewById(R.id.iv_avatar);
        TextView name = redPacketDialog.findViewById(R.id.tv_name);
        remarkText = redPacketDialog.findViewById(R.id.tv_remark);
        luckText = redPacketDialog.findViewById(R.id.tv_luck);
        ivEmoji = redPacketDialog.findViewById(R.id.iv_open);
        ImageLoader.setCircleHeadImg(message.getAvatarUrl(), avatar);
        name.setText(getString(R.string.someones_red_packet, message.getUserName()));
        // State 1 shows the remark, or a default prompt when it is empty. The luck text is shown
        // only when expired is 1.
        if (state == 1) {
            remarkText.setText(CommonUtils.isEmpty(message.getRemark()) ? getString(R.string.input_red_packet_remark) : message.getRemark());
            if (expired == 1) {
                luckText.setVisibility(View.VISIBLE);
            } else {
                luckText.setVisibility(View.GONE);
            }
        } else if (state == 2 || state == 3) {
            remarkText.setText(getString(state == 2 ? R.string.red_packet_has_been_issued : R.string.red_packet_is_return));
            luckText.setVisibility(View.VISIBLE);
            ivEmoji.setVisibility(View.GONE);

        }
    }

    /**
     * 显示消息菜单
     *
     * @param message   消息
     */
    public final void showMessageMenu(ChatBeanRealm message, View view, int position, XPopup.Builder builder) {
        List<String> showList = new ArrayList<>();
        // The entries depend on position: 1 adds copy, 1 or 2 adds collect, and 100 removes
        // forward. Delete is always present.
        if (position == 1) {
            showList.add(getString(R.string.copy_text));
        }
        showList.add(getString(R.string.delete));
        // Revocation is offered for the user's own messages, or whenever chatType is 1 or 2.
        if (CommonUtils.equals(UserPreferences.getAlias(), message.getFrom()) || chatType == 1 || chatType == 2) {
            showList.add(getString(R.string.revocation));
        }
        if (position == 1 || position == 2) {
            showList.add(getString(R.string.collect));
        }
        if (position != 100) {
            showList.add(getString(R.string.forward));
        }
        String[] items = new String[showList.size()];
        // The index handed to onMessageMenuSelect refers to this list, whose contents vary. The
        // same index can therefore mean different entries.
        builder.isDarkTheme(true).asAttachList(showList.toArray(items), null, (index, text) -> handleMessageAction(message, index, text)).show();
    }

    /**
     * 开启截屏监听
     */
    public final void startScreenShotListen() {
        screenShotHelper = EmojiHelper.newInstance(ChatActivity.this);
        // Here isGroupChat is the listening flag, so repeated calls never start a second listen.
        if (!isGroupChat) {
            screenShotHelper.setListener(name -> {
                uploadImage(name);
            });
            screenShotHelper.startListen();
            isGroupChat = true;
        }
    }

    /**
     * 截屏监听
     *
     * @param message 消息
     */
    @Override
    public void screenShotListen(ChatBeanRealm message) {
        super.screenShotListen(message);
        // Only notices for the current account and this window are handled. getIsScreenNotice true
        // starts listening, and false stops it.
        if (CommonUtils.equals(UserPreferences.getAlias(), message.getAccountId()) && CommonUtils.equals(windowId, message.getWindowId())) {
            if (message.getIsScreenNotice()) {
                startScreenShotListen();
            } else {
                stopScreenShotListen();
            }
        }
    }

    /**
     * 停止截屏监听
     */
    public void stopScreenShotListen() {
        if (isGroupChat) {
            // The flag and the reference are cleared only when a listener instance exists.
            if (screenShotHelper != null) {
                screenShotHelper.stopListen();
                isGroupChat = false;
                screenShotHelper = null;
            }
        }
    }

    /**
     * 修改消息体
     *
     * @param message 消息
     */
    public final void updateMessagesByChat(ChatBeanRealm message) {
        // Every conversation entry for the window gets account fields from the current user's
        // preferences and message fields copied from the chat. Each entry is then saved by its
        // window id, in the store and in the app's conversation map.
        List<MessageBeanRealm> temps = chatDao.queryMessageByWindowId(UserPreferences.getAlias(), message.getWindowId());
        for (MessageBeanRealm temp : temps) {
            temp.setAccountId(UserPreferences.getAlias());
            temp.setAccountAvatar(UserPreferences.getAvatar());
            temp.setAccountName(UserPreferences.getNickName());

            temp.setCode(message.getCode());
            temp.setFrom(message.getFrom());
            temp.setUserName(message.getUserName());
            temp.setFriendRemark(message.getFriendRemark());
            temp.setData(message.getData());
            temp.setCreateTime(message.getCreateTime());
            temp.setWindowId(message.getWindowId());
            temp.setIsRead(message.getIsRead());
            temp.setMessageId(message.getMessageId());
            temp.setNickName(message.getNickName());
            temp.setGroupPic(message.getGroupPic());
            temp.setGroupName(message.getGroupName());
            temp.setGroupId(message.getGroupId());
            temp.setAvatarUrl(message.getAvatarUrl());
            temp.setRemark(message.getRemark());
            temp.setToMembers(message.getToMembers());
            chatDao.updateMessageInfo(temp.getWindowId(), temp);
            JuApplication.getInstance().getMessageListMap().put(temp.getWindowId(), temp);
        }
    }
    public List<ChatBeanRealm> queueMessages = new ArrayList<>();
    public ChatBeanRealm msgData;

    /**
     * Uploads the pictures one by one, starting at position, by calling itself with position + 1.
     * Each picture is compressed to fit 720x1280 before upload. The loading dialog is dismissed
     * only when the index runs past the end of the list.
     */
    public final void uploadImages(List<String> pictures, int position) {
        if (position >= pictures.size()) {
            dismissLoadingDialog();
            return;
        }
        // With no client the batch stops here: message 2 is posted and none of the later pictures
        // are tried.
        if (ossClient == null) {
            Message message = uploadHandler.obtainMessage();
            message.what = 2;
            uploadHandler.sendMessage(message);
        }else {
            String bitmap = CameraFileHelper.big2Small(pictures.get(position), AppConstants.SDCARD_CACHE_PATH_IMG, imageCache.getCompressName(), 720, 1280);
            readImageSize(bitmap);
            // 群聊中拦截含二维码的图片
            if (CommonUtils.isNotEmpty(groupId)&&adFilterEnabled &&chatType == 3) {
                // The recursive call runs synchronously, so every remaining picture is processed
                // before this toast appears. The picture with the QR code is never uploaded.
                if (CommonUtils.isQRCode(this,bitmap)){
                    uploadImages(pictures, position + 1);
                    showToast(getString(R.string.banned_ad_remind));
                    return;
                }
            }
            final Uri uri = Uri.fromFile(new File(bitmap));

            String uristr = uri.getPath();
            // The extension is whatever follows the last dot in the path. For "/cache/a.b.jpg" the
            // split gives [".../a", "b", "jpg"], so the key becomes chatKey + "123.jpg" when the
            // time is 123 ms. A path with no dot uses the whole path as the extension.
            String[] name = uristr.split("\\.");
            putRequest = OssUtils.initPut(bucketName, CommonUtils.append(chatKey, CommonUtils.toString(TimeUtils.getNowTimeMills()), ".", name[name.length - 1]), uri, "image/jpeg");

            if (OssUtils.isUpload(ossClient, putRequest)) {
                FileUtils3.deleteFile(bitmap);
                // This id is the current millis followed by the alias, so two sends in the same
                // millisecond by the same user get the same id.
                String uuid = CommonUtils.append(System.currentTimeMillis(),UserPreferences.getAlias());
                content2 = CommonUtils.append("https://oss.chat.example/", putRequest.getObjectKey());
                // A group id takes precedence over a friend id. If neither is set, nothing is
                // sent, but msgData still holds its previous value and is queued or posted below.
                if (CommonUtils.isNotEmpty(groupId)) {
                    msgData = buildAndSendChat(2,content2,uuid,avatarUrl,friendAvatarUrl,groupNotice,groupId,"","","","","","",windowId);
                    chatPresenter.sendMessageGroup(UserPreferences.getAlias(),UserPreferences.getToken(),2,UserPreferences.getAlias(),groupId,groupId,content2,
                            TimeUtils.getNowTimeString(),CommonUtils.isEmpty(UserPreferences.getNickName()) ? UserPreferences.getAlias() : UserPreferences.getNickName(),
                            CommonUtils.isEmpty(UserPreferences.getAvatar()) ? AppConstants.DEFAULT_AVATAR_URL : UserPreferences.getAvatar(),
                            imageWidth,imageHeight,uuid,"","",msgData);
                } else {
                    if (CommonUtils.isNotEmpty(friendId2)) {
                        msgData = buildAndSendFriendChat(2,content2,uuid,avatarUrl2,chatId,friendRemark,friendId2,"","","","","",windowId);
                        chatPresenter.sendMessageUser(UserPreferences.getAlias(), UserPreferences.getToken(), 2, UserPreferences.getAlias(), friendId2, content2, TimeUtils.getNowTimeString(), CommonUtils.isEmpty(UserPreferences.getNickName()) ? UserPreferences.getAlias() : UserPreferences.getNickName(), CommonUtils.isEmpty(UserPreferences.getAvatar()) ? AppConstants.DEFAULT_AVATAR_URL : UserPreferences.getAvatar(), imageWidth, imageHeight ,uuid,"",msgData);
                    }

                }
                // Reset after each send so the next upload starts from an empty value.
                content2 = "";

                Message message = uploadHandler.obtainMessage();
                // While the queue is non-empty, new messages are appended behind it and message 1
                // is posted. Only with an empty queue is the message handed over directly in the
                // "data" bundle with message 3.
                if (queueMessages.size() > 0) {
                    queueMessages.add(msgData);
                    message.what = 1;
                } else {
                    message.what = 3;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data",msgData);
                    message.setData(bundle);
                }
                uploadHandler.sendMessage(message);
            } else {
                FileUtils3.deleteFile(bitmap);
                Message message = uploadHandler.obtainMessage();
                message.what = 2;
                uploadHandler.sendMessage(message);
            }
            // A failed upload does not end the batch; the next picture is still tried.
            uploadImages(pictures, position + 1);
        }
    }


    /** imageWidth and imageHeight become the size of the picture at path, the one that is sent. */
    private void readImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        imageWidth = options.outWidth;
        imageHeight = options.outHeight;
    }

    /**
     * Uploads one image that is already compressed. The local file at bitmap is deleted whether
     * the upload succeeds or fails.
     */
    public final synchronized void uploadImage(Uri uri, String bitmap) {
        if (ossClient == null) {
            Message message = uploadHandler.obtainMessage();
            message.what = 2;
            uploadHandler.sendMessage(message);
        }else {
            String uristr = uri.getPath();
            String[] name = uristr.split("\\.");
            putRequest = OssUtils.initPut(bucketName, CommonUtils.append(chatKey, CommonUtils.toString(TimeUtils.getNowTimeMills()), ".", name[name.length - 1]), uri, "image/jpeg");

            if (OssUtils.isUpload(ossClient, putRequest)) {
                FileUtils3.deleteFile(bitmap);
                String uuid = UUID.randomUUID().toString();
                content2 = CommonUtils.append("https://oss.chat.example/", putRequest.getObjectKey());
                if (CommonUtils.isNotEmpty(groupId)) {
                    msgData = buildAndSendChat(2,content2,uuid,avatarUrl,friendAvatarUrl,groupNotice,groupId,"","","","","","",windowId);
                    chatPresenter.sendMessageGroup(UserPreferences.getAlias(),UserPreferences.getToken(),2,UserPreferences.getAlias(),groupId,groupId,content2,
                            TimeUtils.getNowTimeString(),CommonUtils.isEmpty(UserPreferences.getNickName()) ? UserPreferences.getAlias() : UserPreferences.getNickName(),
                            CommonUtils.isEmpty(UserPreferences.getAvatar()) ? AppConstants.DEFAULT_AVATAR_URL : UserPreferences.getAvatar(),imageWidth
                            ,imageHeight,uuid,"","",msgData);
                } else {
                    if (CommonUtils.isNotEmpty(friendId2)) {
                        msgData = buildAndSendFriendChat(2,content2,uuid,avatarUrl2,chatId,friendRemark,friendId2,"","","","","",windowId);
                        chatPresenter.sendMessageUser(UserPreferences.getAlias(), UserPreferences.getToken(), 2, UserPreferences.getAlias(), friendId2, content2, TimeUtils.getNowTimeString(), CommonUtils.isEmpty(UserPreferences.getNickName()) ? UserPreferences.getAlias() : UserPreferences.getNickName(), CommonUtils.isEmpty(UserPreferences.getAvatar()) ? AppConstants.DEFAULT_AVATAR_URL : UserPreferences.getAvatar(), imageWidth, imageHeight ,uuid,"",msgData);
                    }
                }
                content2 = "";
                Message message = uploadHandler.obtainMessage();
                if (queueMessages.size() > 0) {
                    queueMessages.add(msgData);
                    message.what = 1;
                } else {
                    // Unlike the other upload methods, message 3 here carries no "data" bundle.
                    message.what = 3;
                }
                uploadHandler.sendMessage(message);
            } else {
                FileUtils3.deleteFile(bitmap);
                Message message = uploadHandler.obtainMessage();
                message.what = 2;
                uploadHandler.sendMessage(message);
            }
        }
    }

    /**
     * The regional value is sent as the message type. The voice length travels as voiceTime, and
     * width and height are sent as 0. The recorded file is deleted on both outcomes.
     */
    public final void uploadAudio(Uri uri, String keyPrefix, int regional, String voiceTime, String record) {
        if (ossClient == null) {
            showToast(getString(R.string.send_fail));
            return;
        }

        String uristr = uri.getPath();
        String[] name = uristr.split("\\.");
        // The key uses the caller's keyPrefix rather than chatKey, so audio can be stored under a
        // different path than images.
        putRequest = OssUtils.initPut(bucketName, CommonUtils.append(keyPrefix, CommonUtils.toString(TimeUtils.getNowTimeMills()), ".", name[name.length - 1]), uri, "mp3");
        if (OssUtils.isUpload(ossClient, putRequest)) {
            FileUtils3.deleteFile(record);
            String uuid = CommonUtils.append(System.currentTimeMillis(),UserPreferences.getAlias());
            content2 = CommonUtils.append("https://oss.chat.example/", putRequest.getObjectKey());

            if (CommonUtils.isNotEmpty(groupId)) {
                msgData = buildAndSendChat(regional,content2,uuid,avatarUrl,friendAvatarUrl,groupNotice,groupId,voiceTime,"","","","","",windowId);
                chatPresenter.sendMessageGroup(UserPreferences.getAlias(),UserPreferences.getToken(),regional,UserPreferences.getAlias(),groupId,groupId,content2,
                        TimeUtils.getNowTimeString(),CommonUtils.isEmpty(UserPreferences.getNickName()) ? UserPreferences.getAlias() : UserPreferences.getNickName(),
                        CommonUtils.isEmpty(UserPreferences.getAvatar()) ? AppConstants.DEFAULT_AVATAR_URL : UserPreferences.getAvatar(),0D,0D,uuid,voiceTime,"",msgData);
            } else if (CommonUtils.isNotEmpty(friendId2)) {
                msgData = buildAndSendFriendChat(regional,content2,uuid,avatarUrl2,chatId,friendRemark,friendId2,voiceTime,"","","","",windowId);
                chatPresenter.sendMessageUser(UserPreferences.getAlias(), UserPreferences.getToken(), regional, UserPreferences.getAlias(), friendId2, content2, TimeUtils.getNowTimeString(), CommonUtils.isEmpty(UserPreferences.getNickName()) ? UserPreferences.getAlias() : UserPreferences.getNickName(), CommonUtils.isEmpty(UserPreferences.getAvatar()) ? AppConstants.DEFAULT_AVATAR_URL : UserPreferences.getAvatar(), 0D, 0D,uuid,voiceTime,msgData);
            }
            content2 = "";

            Message message = uploadHandler.obtainMessage();
            if (queueMessages.size() > 0) {
                queueMessages.add(msgData);
                message.what = 1;
            } else {
                message.what = 3;
                Bundle bundle = new Bundle();
                bundle.putSerializable("data",msgData);
                message.setData(bundle);
            }
            uploadHandler.sendMessage(message);
        } else {
            FileUtils3.deleteFile(record);
            // On failure the dialog is closed here, before message 2 is posted.
            dismissLoadingDialog();
            Message message = new Message();
            message.what = 2;
            uploadHandler.sendMessage(message);
        }
        // Cleared on every path after the client check, so no request object outlives a single
        // audio upload.
        putRequest = null;
    }

    /**
     * Horizontally only the view's own width counts, while vertically there is 50 px of slack on
     * each side. With a height of 100, y = 140 counts as inside and y = 151 as outside.
     */
    public final boolean isOutsideAudioView(int x, int y) {
        return x < 0 || x > tvAudio.getWidth() || y < -50 || y > tvAudio.getHeight() + 50;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
}
