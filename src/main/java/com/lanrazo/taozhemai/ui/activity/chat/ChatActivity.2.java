package com.lanrazo.taozhemai.ui.activity.chat;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.huawei.hms.framework.common.NetworkUtil;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.eventBus.RedRecordsLiveEventBean;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lanrazo.taozhemai.ui.activity.friend.FriendChatSettingActivity;
import com.lanrazo.taozhemai.ui.activity.group.GroupInfoActivity;
import com.lanrazo.taozhemai.ui.activity.group.GroupNoticeActivity;
import com.lanrazo.taozhemai.utils.ThreadPoolUtil;
import com.lanrazo.taozhemai.views.BaseActivity;
import com.lanrazo.taozhemai.views.SizedCenterDialog;

import utils.CommonUtils;
import utils.TimeUtils;

import stack.AppConstants;

import db.RealmStore;

import presenter.ChatPresenter;

import session.UserPreferences;

import adapter.ChatMessageAdapter;

import chat.AudioRecorder;
import chat.OssUtils;
import chat.PopupHelper;
import chat.SoundPlayer;

import screenshot.EmojiHelper;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.io.File;
import java.util.List;
import java.util.Map;
import pub.devrel.easypermissions.EasyPermissions;

public class ChatActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, TextWatcher, View.OnLayoutChangeListener {

    @BindView(R.id.rv_chat)
    public TempRefreshRecyclerView rvChat;
    @BindView(R.id.et_input)
    public EmojiconEditText etInput;
    @BindView(R.id.ll_moreType)
    public LinearLayout llMoreType;
    @BindView(R.id.iv_audio)
    public ImageView ivAudio;
    @BindView(R.id.tv_audio)
    public TextView tvAudio;

    public ChatMessageAdapter chatAdapter;
    public RealmStore chatDao;
    public int firstVisible;
    public int unreadIndex;
    public String content;
    public int highlightIndex = -1;
    public String friendNickName;
    public int chatType = -1;
    public String friendAvatarUrl;
    public EmojiHelper audioRecorder;
    public PopupHelper recordDialog;
    public boolean isRecording;
    public ClipboardManager clipboard;
    public int lastPosition;
    public boolean isAdvert;
    public ChatBeanRealm currentChat;
    /**
     * Empty means not a group chat. Send, settings and red packet checks test it with isNotEmpty.
     */
    public String groupId = "";
    public boolean isGroupChat = false;
    public String windowId;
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
    public OSS ossClient;
    public String bucketName;
    public String announcement;
    public PutObjectRequest putRequest;
    public String content2;
    public double imageWidth = 600.0;
    public double imageHeight = 800.0;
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
    public AnimationDrawable voiceAnimation;
    /**
     * Default page size; the new-message jump replaces it with the backlog size.
     */
    public int pageSize = 20;
    public List<ChatBeanRealm> chatList;//聊天集合
    public int lastLoadedPage;
    public int lastVisible;
    public boolean isCanLoadMore;
    // When set, red packets can be opened in a group even if the user is not among the receivers
    public boolean canGrabAllRedPackets;
    public int historyCount;
    public boolean isBannedMe;
    public List<Map<String, Object>> atMembers;
    public int bannedSeconds;
    public boolean allMemberBanned;
    public ChatPresenter chatPresenter;
    public AudioRecorder audioRecorder2;
    public ImageView ivEmoji;
    public Animation animation;
    @BindView(R.id.ll_groupNotice)
    public LinearLayout llGroupNotice;
    @BindView(R.id.tv_groupNotice)
    public TextView tvGroupNotice;
    @BindView(R.id.ll_newMessage)
    public LinearLayout llNewMessage;
    @BindView(R.id.iv_newMessage)
    public ImageView ivNewMessage;
    public ThreadPoolUtil threadPool;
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
                    // Precedence makes this (!isRecording && !isCanLoadMore) || chatType != 3, so
                    // the panel always opens when chatType is not 3, and otherwise only when both
                    // flags are false.
                    if (!isRecording && !isCanLoadMore || chatType != 3) {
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
                    if (isRecording || isCanLoadMore) {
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
                        lastMessage = buildAndSendFriendChat(1, content2, messageId, avatarUrl2, friendNickName, friendRemark, friendId2, "", "", "", "", "", windowId);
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
                    chooseMemberIntent.putExtra("nickName", friendNickName);
                    chooseMemberIntent.putExtra("friendRemark", friendRemark);
                    chooseMemberIntent.putExtra("avatarUrl", avatarUrl2);
                    chooseMemberIntent.putExtra("window_id", getString(R.string.friend_chat_window_id, friendId2));
                }
                // Request code 1004.
                startActivityForResult(chooseMemberIntent, 1004);
                break;
        }
    }

}
