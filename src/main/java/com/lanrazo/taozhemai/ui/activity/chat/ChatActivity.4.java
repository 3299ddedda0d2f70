package com.lanrazo.taozhemai.ui.activity.chat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ChatMessageAdapter;
import chat.AudioRecorder;
import chat.SoundPlayer;
import butterknife.BindView;
import camera.CameraFileHelper;
import stack.AppConstants;
import db.RealmStore;
import com.lxj.xpopup.XPopup;
import presenter.ChatPresenter;
import recycler.ChatItemProvider;
import session.UserPreferences;
import utils.CommonUtils;
import utils.TimeUtils;

import com.google.gson.Gson;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.ui.activity.friend.FriendInfoActivity;
import com.lanrazo.taozhemai.ui.activity.goods.GoodsDetailActivity;
import com.lanrazo.taozhemai.ui.activity.group.JoinGroupInviteActivity;
import com.lanrazo.taozhemai.ui.activity.mine.VerifiedActivity;
import com.lanrazo.taozhemai.ui.activity.wallet.ReceiveTransferActivity;
import com.lanrazo.taozhemai.utils.ThreadPoolUtil;
import com.lanrazo.taozhemai.views.BaseActivity;
import com.lanrazo.taozhemai.views.SizedCenterDialog;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import pub.devrel.easypermissions.EasyPermissions;

public class ChatActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, TextWatcher, View.OnLayoutChangeListener {
    public ChatPresenter chatPresenter;
    public String chatKey;
    public String friendId;
    public String groupName;
    public String announcement;
    public ChatMessageAdapter chatAdapter;
    public ChatBeanRealm currentChat;
    public SizedCenterDialog centerDialog;
    public ImageView currentImageView;
    public boolean isGroupOwner;
    public boolean isGroupManager;
    public CameraFileHelper imageCache;
    @BindView(R.id.et_input)
    public EmojiconEditText etInput;
    public ThreadPoolUtil threadPoolUtil;
    public boolean hasFreeze;
    public int lastHistoryIndex;
    @BindView(R.id.iv_audio)
    public ImageView ivAudio;
    @BindView(R.id.iv_bg)
    public ImageView ivBg;
    @BindView(R.id.iv_newMessage)
    public ImageView ivNewMessage;
    public List<Map<String, Object>> atMembers;
    public int bannedSeconds;
    @BindView(R.id.ll_groupNotice)
    public LinearLayout llGroupNotice;
    @BindView(R.id.ll_moreType)
    public LinearLayout llMoreType;
    @BindView(R.id.ll_newMessage)
    public LinearLayout llNewMessage;
    public boolean isKeyboardShown;
    public int maxCount;
    public int keyboardHeight;
    public boolean isGroupChat2;
    public String windowId;
    @BindView(R.id.rv_chat)
    public TempRefreshRecyclerView rvChat;
    public List<ChatBeanRealm> chatList;
    public int moreTypeHeight;
    public List<ChatBeanRealm> pendingMessages;
    @BindView(R.id.tv_audio)
    public TextView tvAudio;
    @BindView(R.id.tv_groupNotice)
    public TextView tvGroupNotice;
    @BindView(R.id.tv_newMessage)
    public TextView tvNewMessage;
    public Gson gson;
    public String content3;
    public RealmStore chatDao;
    public AudioRecorder audioRecorder;
    public String friendId2 = "";
    public String groupId = "";
    public boolean isMultiSelect = false;
    public int pageSize = 20;
    public int selectedPosition = -1;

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

        // The member's own background is preferred, and the chat background is the fallback.
        // BitmapFactory.decodeFile returns null for a missing or unreadable path, which leaves the
        // background empty. The member query runs twice when it is non-empty.
        Bitmap localBitmap = BitmapFactory.decodeFile(CommonUtils.isEmpty(chatDao.queryMemberChatBg(!isGroupChat2 ? friendId2 : groupId)) ? chatDao.queryChatBg(!isGroupChat2 ? friendId2 : groupId) : chatDao.queryMemberChatBg(!isGroupChat2 ? friendId2 : groupId));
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
                            showMemberNotInGroup(getString(R.string.member_is_not_in_group));
                            return;
                        } else if (!isScrolling()) {
                            showGroupDismissed(getString(R.string.group_is_dismiss));
                            return;
                        } else if (isPlayingVoice()) {
                            showGroupBanned(getString(R.string.group_is_ban));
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
                        pendingMessage = message;
                        pendingCount = position;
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
                                        pendingMessage = message;
                                        pendingCount = position;
                                        historyCount = 2;
                                        firstVisible = 0;
                                        chatPresenter.redRecords(UserPreferences.getAlias(), UserPreferences.getToken(), message.getSerialNumber());
                                    }
                                } else {
                                    if (!CommonUtils.equals(UserPreferences.getAlias(), message.getFrom())) {
                                        // For a red packet that is not exclusive, states 1 and 2
                                        // go through the over check, and any other state opens it
                                        // directly.
                                        if (redPacketState == 1 || redPacketState == 2) {
                                            chatPresenter.redPacketIsOver(UserPreferences.getAlias(), UserPreferences.getToken(), getGroupId(), message.getSerialNumber(), redPacketPosition, unreadIndex, message, position);
                                        } else {
                                            openRedPacket(message);
                                        }
                                    } else {
                                        pendingMessage = message;
                                        pendingCount = position;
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
                                    pendingMessage = message;
                                    pendingCount = position;
                                    firstVisible = 0;
                                    chatPresenter.redRecords(UserPreferences.getAlias(), UserPreferences.getToken(), message.getSerialNumber());
                                }
                            }
                        } else {
                            showBannedRedPacketRemind(getString(R.string.banned_red_packet_remind));
                        }
                    } else {
                        if (CommonUtils.contains(message.getStatus(), "已发送")) {
                            if (CommonUtils.equals(UserPreferences.getAlias(), message.getFrom())) {
                                pendingMessage = message;
                                pendingCount = position;
                                firstVisible = 0;

                                chatPresenter.redRecords(UserPreferences.getAlias(), UserPreferences.getToken(), message.getSerialNumber());
                            } else {
                                sendChatRecord(message, position, 2, 1);
                            }
                        } else {
                            pendingMessage = message;
                            pendingCount = position;
                            firstVisible = 0;

                            chatPresenter.redRecords(UserPreferences.getAlias(), UserPreferences.getToken(), message.getSerialNumber());
                        }
                    }
                } else if (message.getCode() == 6) {
                    if (CommonUtils.isNotEmpty(getGroupId())) {
                        if (isLoadingHistory()) {
                            showTransferNotInGroup(getString(R.string.member_is_not_in_group));
                            return;
                        } else if (!isScrolling()) {
                            showTransferGroupDismissed(getString(R.string.group_is_dismiss));
                            return;
                        } else if (isPlayingVoice()) {
                            showTransferGroupBanned(getString(R.string.group_is_ban));
                            return;
                        }
                    }
                    if (message.getPayCode() == 1 && !UserPreferences.getIsOpenAccount()) {
                        startActivity(new Intent(ChatActivity.this, VerifiedActivity.class));
                        return;
                    }
                    pendingMessage = message;
                    pendingCount = position;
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
                                chatDao.updateChatRedPacketStateByMessageId(pendingMessage.getMessageId());
                                pendingMessage.setShowType("2");
                                chatAdapter.notifyItemChanged(pendingCount);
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
                    if (null != audioAnimation) {
                        audioAnimation.stop();
                        audioAnimation.selectDrawable(0);
                        audioAnimation = null;
                    }
                    // The clicked view for an audio item must be an ImageView whose drawable is an
                    // AnimationDrawable, or this cast throws. The previous animation is stopped
                    // and reset to frame 0 above so that only one audio row animates at a time.
                    audioAnimation = (AnimationDrawable) ((ImageView) view).getDrawable();
                    // A different row releases the player before starting the new clip. Tapping
                    // the playing row again stops it, and tapping a stopped one replays it. Each
                    // path passes a different completion callback. playingIndex is updated on
                    // every path, so the next tap compares against this row.
                    if (playingIndex != position) {
                        SoundPlayer.release();
                        audioAnimation.start();
                        SoundPlayer.playSound(message.getData(), (this::onPlayError));
                    } else {
                        if (SoundPlayer.isPlaying()) {
                            SoundPlayer.stop();
                            audioAnimation.stop();
                            audioAnimation.selectDrawable(0);
                        } else {
                            audioAnimation.start();
                            SoundPlayer.playSound(message.getData(), (this::onPlayComplete));
                        }
                    }

                    playingIndex = position;
                } else if (message.getCode() == 101) {
                    // For a card message, showType holds the carded user's id. A card of oneself
                    // only shows a notice.
                    if (CommonUtils.equals(UserPreferences.getAlias(), message.getShowType())) {
                        showCannotSeeSelf(getString(R.string.can_not_see_self));
                        return;
                    }
                    currentIntent = new Intent(ChatActivity.this, FriendInfoActivity.class);
                    currentIntent.putExtra("friendId", message.getShowType());
                    currentIntent.putExtra("group_id", message.getGroupId());
                    MemberBeanRealm memberBean = (MemberBeanRealm) JuApplication.getInstance().getMemberMap().get(getString(R.string.friend_chat_window_id, message.getShowType()));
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
                audioAnimation.stop();
                audioAnimation.selectDrawable(0);
            }

            private void onPlayError(MediaPlayer mediaPlayer) {
                SoundPlayer.release();
                audioAnimation.stop();
                audioAnimation.selectDrawable(0);
            }

            @Override
            public void OnContentLongClickListener(View view, ChatBeanRealm message, int position, XPopup.Builder builder) {
                // The popup is offered only for text (1), photo (2), card (101) and audio (100)
                // messages. Other codes ignore long presses.
                if (message.getCode() == 1 || message.getCode() == 2 || message.getCode() == 101 || message.getCode() == 100) {
                    showContentPopup(message, view, message.getCode(), builder);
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
        scrollHandler.postDelayed(scrollRunnable, 100);

        chatPresenter.getSTSInfo(UserPreferences.getAlias(), UserPreferences.getToken());
        initMoreMenu();
        // The listeners are attached last, so setText on the draft above does not trigger the text
        // watcher.
        etInput.addTextChangedListener(this);
        etInput.addOnLayoutChangeListener(this);
        llMoreType.addOnLayoutChangeListener(this);
        initInput();
    }
}
