package com.lanrazo.taozhemai.ui.activity.chat;

import adapter.ChatMessageAdapter;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import camera.CameraFileHelper;

import chat.ChatMessageSaver;
import chat.OssUtils;
import chat.RecordHelper;
import chat.SoundPlayer;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.UpdateFileBean;
import com.lanrazo.taozhemai.model.eventBus.RedRecordsLiveEventBean;
import com.lanrazo.taozhemai.model.im.friend.FriendInfoBean;
import com.lanrazo.taozhemai.model.im.group.CurrentGroupSetForUserBean;
import com.lanrazo.taozhemai.model.im.group.GroupInfoBean;
import com.lanrazo.taozhemai.model.im.group.GroupMemberInfoBean;
import com.lanrazo.taozhemai.model.im.group.GroupNumberBean;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.model.wallet.GrabRedPacketBean;
import com.lanrazo.taozhemai.model.wallet.RedPacketIsOverBean;
import com.lanrazo.taozhemai.model.wallet.RedPacketSwitchBean;
import com.lanrazo.taozhemai.ui.activity.MainActivity;
import com.lanrazo.taozhemai.ui.activity.group.GroupMemberInfoActivity;
import com.lanrazo.taozhemai.ui.activity.wallet.GrabRedPacketActivity;
import com.lanrazo.taozhemai.ui.activity.wallet.SendRedPacketActivity;
import com.lanrazo.taozhemai.utils.ThreadPoolUtil;
import com.lanrazo.taozhemai.views.BaseActivity;
import com.lanrazo.taozhemai.views.SizedCenterDialog;

import utils.CommonUtils;
import utils.TimeUtils;

import screenshot.EmojiHelper;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;
import java.util.List;
import java.util.Map;

import com.lxj.xpopup.impl.AttachListPopupView;

import presenter.ChatPresenter;

import pub.devrel.easypermissions.EasyPermissions;

import session.UserPreferences;

import app.view.ChatView;

/**
 * Chat screen for one friend or one group. Presenter callbacks read and write screen state through
 * static accessors that take this activity.
 */
public class ChatActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, TextWatcher, View.OnLayoutChangeListener {

    public String accessKey;
    public TextView remarkText;
    public String secretKey;
    public int memberCount;
    public AnimationDrawable voiceAnimation;
    public ChatPresenter chatPresenter;
    public OSS ossClient;
    public PutObjectRequest putRequest;
    public CountDownTimer bannedSendTimer;
    public String securityToken;
    public Bitmap forwardBitmap;
    public String expiration;
    public String bucketName;
    public String endPoint;
    public String friendId;
    public String groupId;
    public ChatMessageAdapter chatAdapter;
    public ClipboardManager clipboard;
    public ChatBeanRealm currentChat;
    public SizedCenterDialog sizedDialog;
    public ImageView previewImage;
    public TextView recordingText;
    public TextView luckText;
    public Animation rotateAnim;
    public int lastPosition;
    public int firstVisible;
    public boolean loadingMore;
    public boolean scrollingList;
    public boolean emojiShown;
    public boolean recordingVoice;
    public CameraFileHelper imageCache;
    public EmojiHelper emojiHelper;
    @BindView(R.id.et_input)
    public EmojiconEditText etInput;
    public ThreadPoolUtil threadPool;
    public boolean voiceMode;
    public int lastHistoryIndex;
    @BindView(R.id.iv_right)
    public ImageView iv_right;
    public List<Map<String, Object>> atMembers;
    public int unreadIndex;
    public boolean atBottom;
    @BindView(R.id.ll_input)
    public LinearLayout llInput;
    public boolean keyboardShown;
    public int gradCount;
    public int gradTime;
    public boolean advertIntercept;
    public boolean gradEnabled;
    public boolean allBanned;
    @BindView(R.id.rv_chat)
    public TempRefreshRecyclerView rvChat;
    public List<ChatBeanRealm> chatList;
    @BindView(R.id.tv_audio)
    public TextView tvAudio;
    @BindView(R.id.tv_bannedSend)
    public TextView tvBannedSend;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    public String groupRemark;
    public String draftString;
    public AttachListPopupView messagePopup;
    public String nickName;
    public RecordHelper recordHelper;
    public double imageWidth = 600.0;
    public double imageHeight = 800.0;
    public int chatType = -1;
    public boolean groupChat = false;
    public int pageSize = 20;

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
                    ChatActivity.forwardUpload(ChatActivity.this, tempUri, content2, duration, fileTime, filePath);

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
                                        ChatActivity.refreshById(ChatActivity.this, (bean.getData().getBannedTime() - TimeUtils.getNowTimeMills() / 1000L) * 1000L);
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
                                ChatActivity.resetState(ChatActivity.this);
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
                // The stored row is marked failed with empty error text. The in-memory bean flags
                // are not changed here; only its row is redrawn.
                ChatActivity.getChatDao(ChatActivity.this).updateChatSendFailByMessageId(UserPreferences.getAlias(), bean.getMessageId(), "");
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
                    for (ChatBeanRealm i : (List<ChatBeanRealm>) ChatActivity.getChatList(ChatActivity.this)) {//删除集合中的数据
                        if (CommonUtils.equals(chat.getMessageId(), i.getMessageId())) {
                            ChatActivity.getChatList(ChatActivity.this).remove(i);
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
                    ChatActivity.showSuccessToast(ChatActivity.this, getString(R.string.revocation_success));
                } else {
                    ChatActivity.showUndoError(ChatActivity.this, bean.getMsg());
                }
            }

            @Override
            public void showConnectionError() {

            }

            @Override
            public void dismissPro() {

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
                    ChatActivity.showTextTip(ChatActivity.this, getString(R.string.collection_success));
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
                            ChatActivity.getPendingMessage(ChatActivity.this).setStatus("领取完成");
                            ChatActivity.getPendingMessage(ChatActivity.this).setShowType("2");
                            ChatActivity.getChatAdapter(ChatActivity.this).notifyItemChanged(!ChatActivity.getMessageList(ChatActivity.this).contains(ChatActivity.getPendingMessage(ChatActivity.this)) ? ChatActivity.getPendingCount(ChatActivity.this) : ChatActivity.getMessageList(ChatActivity.this).indexOf(ChatActivity.getPendingMessage(ChatActivity.this)));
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
                            ChatActivity.sendChatRecord(ChatActivity.this, playerItem, imagePath, 1, bean.getData());
                    } else {
                        ChatActivity.sendChatRecord(ChatActivity.this, playerItem, imagePath, 2, bean.getData());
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
}
