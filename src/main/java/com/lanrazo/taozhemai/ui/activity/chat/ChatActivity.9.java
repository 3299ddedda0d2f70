package com.lanrazo.taozhemai.ui.activity.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.eventBus.ChatEventMessage;
import com.lanrazo.taozhemai.model.eventBus.CollectionEventMessage;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;
import com.lanrazo.taozhemai.ui.activity.group.ChooseMemberActivity;
import com.lanrazo.taozhemai.views.BaseActivity;
import com.lanrazo.taozhemai.views.SizedCenterDialog;

import db.RealmStore;

import org.greenrobot.eventbus.EventBus;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import com.lxj.xpopup.XPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.ChatPresenter;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import adapter.ChatMessageAdapter;

import chat.SoundPlayer;

import session.UserPreferences;

import stack.AppConstants;

import utils.CommonUtils;
import utils.ImageLoader;
import utils.TimeUtils;

import camera.CameraFileHelper;
import screenshot.EmojiHelper;

/**
 * 聊天详情页面
 */
public class ChatActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, TextWatcher, View.OnLayoutChangeListener {

    @BindView(R.id.btn_send)
    public Button btnSend;

    @BindView(R.id.iv_moreType)
    public ImageView ivMoreType;

    @BindView(R.id.ll_moreType)
    public LinearLayout llMoreType;

    @BindView(R.id.rv_chat)
    public TempRefreshRecyclerView rvChat;

    @BindView(R.id.et_input)
    public EmojiconEditText etInput;

    public ChatMessageAdapter chatAdapter;

    /** 截屏监听工具 */
    public EmojiHelper audioRecorder;
    /** 聊天数据库操作类 */
    public RealmStore chatDao;
    /**
     * 图片缓存目录工具
     */
    public CameraFileHelper imageCache;
    public ChatPresenter chatPresenter;
    public boolean isLoading;
    public String windowId, chatId, avatarUrl, friendAvatarUrl, avatarUrl2, friendRemark, userFriendRemark, friendId2 = "", groupId = "", content2;
    public double imageWidth = 600, imageHeight = 800;
    public int chatType = -1;
    public List<Map<String, Object>> atMembers;
    public boolean isGroupChat = false;
    public Intent chooseMemberIntent;
    public Bitmap forwardBitmap;
    public boolean isEmojiShown;
    public int pageSize = 20;
    public ChatBeanRealm lastMessage;
    public List<ChatBeanRealm> chatList;
    public List<ChatBeanRealm> pendingMessages;
    public int bannedSeconds;
    public boolean hasFreeze;
    public SizedCenterDialog redPacketDialog;

    public ImageView ivEmoji;

    public TextView remarkText, luckText;

    public AnimationDrawable voiceAnimation;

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
        // The extra panel is hidden on every return. Group settings are refreshed only for group
        // chats, and only once the presenter exists.
        llMoreType.setVisibility(View.GONE);
        if (chatPresenter != null && CommonUtils.isNotEmpty(groupId)) {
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
        redPacketDialog.setOnCenterItemClickListener((dialog, v) -> onExclusiveRedPacketItemClick(dialog, v));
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
        redPacketDialog.setOnCenterItemClickListener((dialog, v) -> onRedPacketItemClick(message, open, dialog, v));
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
        builder.isDarkTheme(true).asAttachList(showList.toArray(items), null, (index, text) -> onMessageMenuSelect(message, index, text)).show();
    }

    /**
     * 开启截屏监听
     */
    public final void startScreenShotListen() {
        audioRecorder = EmojiHelper.newInstance(ChatActivity.this);
        // Here isGroupChat is the listening flag, so repeated calls never start a second listen.
        if (!isGroupChat) {
            audioRecorder.setListener(name -> {
                onScreenShot(name);
            });
            audioRecorder.startListen();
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
            if (audioRecorder != null) {
                audioRecorder.stopListen();
                isGroupChat = false;
                audioRecorder = null;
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
        // window id.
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
        }
    }
}
