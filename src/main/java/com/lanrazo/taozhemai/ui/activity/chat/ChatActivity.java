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

/**
 * Chat screen for one window. Incoming messages are collected in a buffer and flushed by a 200 ms
 * poll on newMessageHandler. Upload results come back through uploadHandler.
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
    public com.google.gson.e_2 gson;
    public String forwardType;
    public RealmStore chatDao;
    public AudioRecorder audioRecorder;
    public String nickName;
    public PopupHelper recordPopup;
    public String friendId = "";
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
                    // sendingChat is read when this message is handled, not when it was sent, so
                    // replacing it in between adds the newer one.
                    ChatActivity.getChatAdapter(ChatActivity.this).add(ChatActivity.getSendingChat(ChatActivity.this));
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
        activity.applyDuration(value);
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
        activity.reloadChat();
    }

    public static void showPrompt(ChatActivity activity, String s) {
        activity.showToast(s);
    }

    public static String getFriendId(ChatActivity activity) {
        return activity.friendId;
    }

    public static void showAlert(ChatActivity activity, String s) {
        activity.showToast(s);
    }

    public static void callShowLoading(ChatActivity activity, boolean cancelable, String s) {
        activity.showLoadingDialog(cancelable, s);
    }

    public static int getChatType(ChatActivity activity) {
        return activity.chatType;
    }

    public static void callHandleChatItem(ChatActivity activity, ChatBeanRealm realm, int i1, int i2, int i3) {
        activity.handleChatItem(realm, i1, i2, i3);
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
        return activity.formatTime(value);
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
        queryCount = chatAdapter.getCount() + pendingChats.size() + 20;
        List<ChatBeanRealm> list = chatDao.queryChatByWindowIdOnPage(UserPreferences.getAlias(), windowId, queryCount);
        // The slice keeps only the rows in front of the ones already known, so it relies on the
        // page holding the newest rows in ascending order. With 55 asked for, 55 returned gives 20
        // older rows, 40 gives 5, and 35 gives none, which shows the no-more tip.
        List<ChatBeanRealm> olderChats = list.subList(0, list.size() - (chatAdapter.getCount() + pendingChats.size()));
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
        activity.updateChatState();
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
            sendPhotos(BGAPhotoPickerActivity.getSelectedPhotos(intent), 0);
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
        // The photo is scaled with 600 and 800 as bounds, the same numbers as the imageWidth and
        // imageHeight defaults.
        String s = CameraFileHelper.big2Small(cameraHelper.getCameraFilePath(), AppConstants.SDCARD_CACHE_PATH_IMG, cameraHelper.getCompressName(), 600,
                800);
        // The QR check runs only in a group, meaning a non-empty groupId, with adBanned set. Every
        // other path uploads directly.
        if (CommonUtils.isNotEmpty(groupId)) {
            if (adBanned) {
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
        return activity.sendingChat;
    }

    public static void showToastText(ChatActivity activity, String s) {
        activity.showToast(s);
    }
}
