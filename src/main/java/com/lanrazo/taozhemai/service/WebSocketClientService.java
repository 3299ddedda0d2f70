/*
 * Keeps one WebSocket chat connection open for the logged-in user, as a sticky Android service
 * that other code reaches through the static instance or the LocalBinder. onStartCommand builds
 * the client once. createConnection builds a URI from the alias, push registration id and token,
 * and startConnectThread opens it on a background thread. onMessage parses each text frame as a
 * JSON array of chat beans, drops duplicates and enriches the rest, then posts SocketEventMessage
 * events that onEvent handles on the main thread by writing to Realm or playing a sound. The
 * surviving beans are stored in Realm, acknowledged to the server and added to the shared
 * chatList, which a repeating CountDownTimer drains every 500 ms into a local broadcast. A
 * 10-second heartbeat Runnable sends pings, reconnects when the socket is down and stops itself
 * once the user is logged out.
 */
package com.lanrazo.taozhemai.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import utils.CommonUtils;

import utils.TimeUtils;

import stack.AppConstants;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.eventBus.SocketEventMessage;
import com.lanrazo.taozhemai.model.im.chat.ChatListBean;
import com.lanrazo.taozhemai.model.im.chat.GroupNoticeBean;
import com.lanrazo.taozhemai.model.im.chat.RedPacketReceiveBean;
import com.lanrazo.taozhemai.model.im.chat.ReplyServerBean;
import com.lanrazo.taozhemai.model.im.chat.ResellGoodsReceiveBean;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;

import db.RealmStore;

import org.greenrobot.eventbus.EventBus;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import session.UserPreferences;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.handshake.ServerHandshake;

import socket.ChatSocketClient;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import chat.SessionManager;

public class WebSocketClientService extends Service {

    /**
     * Returned from onBind for every bind request; LocalBinder.getService hands bound callers this
     * running instance.
     */
    private final LocalBinder binder = new LocalBinder();
    /**
     * Set in onCreate and cleared at the end of onDestroy, so it is null whenever no service
     * object is alive.
     */
    public static WebSocketClientService instance = null;
    /**
     * Gives static access to the running service; callers must handle a null result when the
     * service has not been created or has been destroyed.
     */
    public static WebSocketClientService getService() {
        if (instance != null) {
            return instance;
        } else {
            return null;
        }
    }
    /**
     * The socket client stays null until createConnection runs with a non-empty alias.
     * reconnectClient may replace it with a new client when the current URI no longer contains the
     * logged-in alias.
     */
    public ChatSocketClient client;

    /**
     * 发送心跳
     */
    private final Handler handler = new Handler();
    /**
     * Heartbeat loop. Each run first queues its own next run 10 s later, so the loop keeps going
     * until a logged-out check, closeConnection or stopConnect removes the pending callback.
     */
    private final Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            // 1000 * 10 = 10 000 ms between runs; this post comes before the login check so that
            // removeCallbacks below can cancel exactly this queued run.
            handler.postDelayed(this, 1000 * 10);

            //未登录
            if (!UserPreferences.getIsLogin()) {
                // Cancels the run queued two lines up, which ends the loop; the open socket is
                // also closed so no messages arrive while logged out.
                handler.removeCallbacks(this);
                if (client != null && client.isOpen()) {
                    client.close();
                }
                return;
            }
            if (client != null) {
                if (client.isOpen()) {

                    // Heartbeat frames use code 9 and the alias; onMessage skips the server's code
                    // 9 replies.
                    Gson gson = new Gson();
                    ReplyServerBean replyServerBean = new ReplyServerBean();
                    replyServerBean.setCode(9);
                    replyServerBean.setFrom(UserPreferences.getAlias());
                    String json = gson.toJson(replyServerBean);

                    if (UserPreferences.getIsLogin()) {
                        client.send(json);
                    }
                } else {
                    // A closed, closing or not-yet-connected client goes to reconnectClient, which
                    // also removes and reposts heartbeatTask, so only one run stays queued.
                    reconnectClient();
                }
            } else {
                reconnectClient();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Published before EventBus registration, so getService already returns this object while
        // onCreate is still running.
        instance = this;

        // Created here, before onStartCommand can build a client, because onMessage and the
        // timer's onTick both lock on this list and would fail on null.
        chatList = new ArrayList<>();

        // Registers onEvent; ThreadMode.MAIN makes EventBus deliver posts from the socket thread
        // on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // stopConnect closes the client, destroys dbUtil and cancels the heartbeat before the
        // EventBus registration is dropped.
        stopConnect();
        super.onDestroy();

        stopSelf();

        EventBus.getDefault().unregister(this);

        instance = null;
    }

    /**
     * Applies side effects that onMessage requests through EventBus. onMessage posts types 2, 3,
     * 4, 5, 8, 9 and 10, and type 1 for new group windows; type 7 is handled too, and unlisted
     * types are ignored. dbUtil is created in onStartCommand, so the Realm cases need the service
     * to have been started, not just bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final SocketEventMessage event) {
        switch (event.getType()) {
            case 1:
                //插入或更新成员
                dbUtil.insertOrUpdateMemberAsync(event.getMemberBeanRealm());
                break;
            case 2:
                // Type 2 is posted for a code 52 frame and deletes this account's stored group
                // messages in that window.
                dbUtil.deleteGroupMessageByAliasAndWindowId(UserPreferences.getAlias(), event.getWindowId());
                break;
            case 3:
                //插入或更新MessageBeanRealm
                dbUtil.insertOrUpdateMessage(event.getMessageBeanRealm());
                break;
            case 4:
                //更新红包、转账状态
                dbUtil.updateChatStatusByMessageId(UserPreferences.getAlias(), event.getMessageId(), event.getStatus(), "2");
                break;
            case 5:
                //删除消息
                dbUtil.deleteChatByMessageId(UserPreferences.getAlias(), event.getMessageId());
                break;
            case 7:
                dbUtil.insertOrUpdateMessageDelete(event.getMessageBeanRealm());
                break;
            // Type 8 means the sender was not in the member map. A non-friend member with an empty
            // remark is built, its window id comes from the friend_chat_window_id format applied
            // to the sender id, and it is put in the in-memory map before the async Realm write.
            case 8:

                MemberBeanRealm memberBeanRealm = new MemberBeanRealm();
                memberBeanRealm.setAccountId(UserPreferences.getAlias());
                memberBeanRealm.setFriendRemark("");
                memberBeanRealm.setAvatarUrl(event.getChatBeanRealm().getAvatarUrl());
                memberBeanRealm.setFriendId(event.getChatBeanRealm().getFrom());
                memberBeanRealm.setNickName(event.getChatBeanRealm().getUserName());
                memberBeanRealm.setIsFriend(false);
                memberBeanRealm.setCreateTime(TimeUtils.getNowTimeString());
                memberBeanRealm.setWindowId(getString(R.string.friend_chat_window_id, event.getChatBeanRealm().getFrom()));
                JuApplication.getInstance().getMemberMap().put(memberBeanRealm.getWindowId(), memberBeanRealm);
                dbUtil.insertOrUpdateMemberAsync(memberBeanRealm);
                break;
            // Decides whether an incoming bean plays a sound. Checks run in order: muted window,
            // own message, codes 52/33/39, the currently open window, code 30, group code 1
            // mentions, then unread. For example, a group code 1 bean whose toMembers contains the
            // alias plays even when the message-notice setting is off.
            case 9:

                MemberBeanRealm member = JuApplication.getInstance().getMemberMap().get(event.getChatBeanRealm().getWindowId());
                // A window missing from the member map counts as not muted.
                boolean disturb = member != null && member.getDisturb();
                if (disturb) {
                    // Returns from onEvent outright, so every later branch in this case sees
                    // disturb as false.
                    return;
                }

                if (!CommonUtils.equals(UserPreferences.getAlias(), event.getChatBeanRealm().getFrom())) {

                    if (event.getChatBeanRealm().getCode() == 52) {
                        return;
                    }

                    if (event.getChatBeanRealm().getCode() == 33
                    || event.getChatBeanRealm().getCode() == 39) {
                        return;
                    }

                    // The window compared to the open chat is the raw group id, or the sender id
                    // for one-to-one messages; it is not chatBean.getWindowId().
                    String windowId;
                    if (CommonUtils.isEmpty(event.getChatBeanRealm().getGroupId())) {
                        windowId = event.getChatBeanRealm().getFrom();
                    } else {
                        windowId = event.getChatBeanRealm().getGroupId();
                    }

                    if (CommonUtils.equals(windowId, UserPreferences.getChatWindowId())) {
                        return;
                    }

                    if (event.getChatBeanRealm().getCode() == 30) {
                        // disturb is always false here because the muted case has already
                        // returned, so only the user's message-notice preference decides.
                        playNoticeIfAllowed(disturb);
                        return;
                    }

                    if (CommonUtils.isNotEmpty(event.getChatBeanRealm().getGroupId())) {
                        // Group code 1 beans addressed to the alias or to the fixed id in
                        // toMembers skip the preference check and always play.
                        if (event.getChatBeanRealm().getCode() == 1
                                && (CommonUtils.contains(event.getChatBeanRealm().getToMembers(), UserPreferences.getAlias()) || CommonUtils.contains(event.getChatBeanRealm().getToMembers(), "3268F0F6C8EE40A4A8CFCEEBB79A1B50"))) {
                            playNoticeSound();
                            return;
                        }
                    }

                    // isRead was set in onMessage when the user is chatting in that window, so
                    // those beans stay silent.
                    if (!event.getChatBeanRealm().getIsRead()) {
                        playNoticeIfAllowed(disturb);
                    }
                }
                break;
            case 10:

                // Type 10 writes the updated conversation summary that onMessage already replaced
                // in the in-memory message list map.
                dbUtil.updateMessageInfo(event.getWindowId(), event.getMessageBeanRealm());
                break;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The null check stops repeated startService calls from opening a second connection.
        // dbUtil is created only together with the first connection attempt, and START_STICKY asks
        // the system to recreate the service after it is killed.
        if (client == null) {
            dbUtil = new RealmStore();
            createConnection();
        }
        return START_STICKY;
    }

    /**
     * true 时强制关闭连接，否则重连
     */
    public void stopClient(boolean closeConnect) {
        // true tears the socket down via closeConnection; false hands off to reconnectClient,
        // which only acts on a closed or closing client.
        if (closeConnect) {
            closeConnection();
        } else {
            reconnectClient();
        }
    }

    /**
     * 强制关闭连接
     */
    private synchronized void closeConnection() {
        // Shuts down the raw socket's input and output and then closes it, instead of calling
        // client.close(). Any exception is printed, and the finally block still runs its cleanup
        // and cancels the heartbeat, so no heartbeat-driven reconnect follows.
        try {
            if (client != null && client.getSocket() != null) {
                client.getSocket().shutdownInput();
                client.getSocket().shutdownOutput();
                client.getSocket().close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            new RealmStore().destroyUtil();
            handler.removeCallbacks(heartbeatTask);
        }
    }

    /**
     * Long-lived store used by onEvent; created in onStartCommand and destroyed in stopConnect.
     */
    private RealmStore dbUtil;
    /**
     * 如果未登录或者未启动服务，则停止不执行重连
     */
    private synchronized void createConnection() {

        // Returns without touching client when JuApplication.isFirst() is false or there is no
        // alias, so no timer or connect thread is started on that call.
        if (!JuApplication.getInstance().isFirst()) {
            return;
        }

        if (CommonUtils.isEmpty(UserPreferences.getAlias())) {
            return;
        }

        // Prepared before connecting. When called off the main thread it queues itself on the
        // handler, and onOpen later queues its start call on the same handler, so that call runs
        // after the timer exists.
        prepareCountDownTimer();

        // The URI is the ApiClient.address result followed by alias, "_android", "_", the JPush
        // registration id, "_", and the token. For example, alias "u1", id "r9" and token "t"
        // append "u1_android_r9_t".
        URI uri = URI.create(CommonUtils.append(
                app.net.ApiClient.address("ws://203.0.113.10:8081/chat/"),
                UserPreferences.getAlias(),
                "_android",
                "_",
                JPushInterface.getRegistrationID(this),
                "_",
                UserPreferences.getToken()));

        // The callbacks below run on the WebSocket library's threads, not the main thread; shared
        // state is reached through handler posts, the locked chatList or EventBus.
        client = new ChatSocketClient(uri) {

            @Override
            public void onOpen(ServerHandshake handshakedata) {
                super.onOpen(handshakedata);

                // Removing before posting keeps at most one heartbeat queued, with the first ping
                // 10 s after the socket opens.
                handler.removeCallbacks(heartbeatTask);
                handler.postDelayed(heartbeatTask, 1000 * 10);
                // Posted to the main handler, so the start call runs after any pending
                // prepareCountDownTimer post and on the thread the timer was built on.
                handler.post(() -> {
                    if (countDownTimer != null) {
                        countDownTimer.start();
                    }
                });

                if (CommonUtils.isNotEmpty(UserPreferences.getAlias())
                        && CommonUtils.isNotEmpty(UserPreferences.getToken())) {
                    // 1000 * 60 * 15 = 900 000 ms, passed only when both alias and token are
                    // present.
                    JuApplication.getInstance().deleteMessageIdCountDownTimer(1000 * 60 * 15);
                }

            }

            @Override
            public void onMessage(String message) {
                // The frame must be a JSON array; any other shape throws before any entry is
                // handled.
                JsonArray jsonArray = new JsonParser().parse(message).getAsJsonArray();

                // This local list shadows the field of the same name. It collects only this
                // frame's beans for the Realm write and receipts, and the outer field is reached
                // through WebSocketClientService.this.
                List<ChatBeanRealm> chatList = new ArrayList<>();

                Gson gson = new Gson();

                for (int i = 0; i < jsonArray.size(); i++) {

                    ChatBeanRealm chatBean = gson.fromJson(jsonArray.get(i), ChatBeanRealm.class);

                    //心跳检测
                    if (chatBean.getCode() == 1000) {
                        // A server code 1000 entry is answered at once with a client code 1000
                        // ping and is not stored.
                        sendPingMessage();
                        continue;
                    } else if (chatBean.getCode() == 9) {
                        //忽略服务器返回的心跳确认
                        continue;
                    } else if (chatBean.getCode() == 0) {
                        //其他手机登录了
                        WebSocketClientService.this.closeConnection();
                        // The socket is closed before logout, and the loop continues, so the
                        // frame's remaining entries are still processed even though the session is
                        // ending.
                        SessionManager.getInstance().logout(getString(R.string.logout_other_phone_login));
                        continue;
                    } else {
                        // A message id already seen (and not code 32) is not stored again, but it
                        // still gets a 1001 receipt. If it is the frame's last entry, the 1002
                        // reply with its id is sent here, because the batch reply at the end only
                        // covers stored beans.
                        if (JuApplication.getInstance().getLocalMessageIdList().contains(chatBean.getMessageId())
                        && chatBean.getCode() != 32) {

                            sendReceiptMessage(UserPreferences.getAlias(), chatBean.getMessageId());
                            if (i == jsonArray.size() - 1) {
                                ReplyServerBean replyServerBean = new ReplyServerBean();
                                replyServerBean.setCode(1002);
                                replyServerBean.setFrom(UserPreferences.getAlias());
                                replyServerBean.setMessageId(chatBean.getMessageId());
                                client.send(gson.toJson(replyServerBean));
                            }
                            continue;
                        }
                    }

                    // Code 32 is let through even with a known id; its handler below posts a type
                    // 5 event to delete the stored chat with that id.
                    if (!JuApplication.getInstance().getLocalMessageIdList().contains(chatBean.getMessageId())
                    || chatBean.getCode() == 32) {

                        // The id is recorded before processing, so a repeat of this id later in
                        // the same frame takes the duplicate branch above.
                        JuApplication.getInstance().getLocalMessageIdList().add(chatBean.getMessageId());
                        chatBean.setAccountId(UserPreferences.getAlias());

                        MemberBeanRealm memberBeanRealm;
                            // Sender lookup uses the same friend_chat_window_id format that
                            // onEvent case 8 uses for new members, so later frames find members
                            // created there.
                            memberBeanRealm = JuApplication.getInstance().getMemberMap().get(getString(R.string.friend_chat_window_id, chatBean.getFrom()));

                        if (memberBeanRealm != null) {
                            chatBean.setAvatarUrl(memberBeanRealm.getAvatarUrl());
                            chatBean.setNickName(memberBeanRealm.getNickName());
                            chatBean.setFriendRemark(memberBeanRealm.getFriendRemark());
                        } else {

                            // Unknown senders get the default avatar only when the frame supplied
                            // none, and a type 8 event asks onEvent to create their member record.
                            if (CommonUtils.isEmpty(chatBean.getAvatarUrl())) {
                                chatBean.setAvatarUrl(AppConstants.DEFAULT_AVATAR_URL);
                            }

                            SocketEventMessage socketEventMessage = new SocketEventMessage();
                            socketEventMessage.setType(8);
                            socketEventMessage.setChatBeanRealm(chatBean);
                            EventBus.getDefault().post(socketEventMessage);
                        }

                        // These codes carry a RedPacketReceiveBean JSON in data; its fields are
                        // copied onto the bean, and its nick name replaces the one just taken from
                        // the member map.
                        if (chatBean.getCode() == 6
                                || chatBean.getCode() == 3
                                || chatBean.getCode() == 4
                                || chatBean.getCode() == 8
                                || chatBean.getCode() == 7) {

                            //红包领取返回、转账领取返回
                            RedPacketReceiveBean redPacketReceiveBean = gson.fromJson(chatBean.getData(), RedPacketReceiveBean.class);
                            chatBean.setAmount(redPacketReceiveBean.getAmount());
                            chatBean.setSerialNumber(redPacketReceiveBean.getSerialNumber());
                            chatBean.setStatus(redPacketReceiveBean.getStatus());
                            chatBean.setShowType(redPacketReceiveBean.getShowType());
                            chatBean.setToId(redPacketReceiveBean.getToId());
                            chatBean.setReceiveIds(redPacketReceiveBean.getReceiveIds());
                            chatBean.setOldMessageId(redPacketReceiveBean.getMessageId());
                            chatBean.setRemark(redPacketReceiveBean.getRemark());
                            chatBean.setNickName(redPacketReceiveBean.getNickName());
                            chatBean.setPayCode(redPacketReceiveBean.getPayCode());

                            // An update to the original message's status is posted for codes 7 and
                            // 8 always, and for code 4 only when receiveIds or groupId is
                            // non-empty. For example, a code 4 bean with empty receiveIds and no
                            // group posts nothing.
                            if (chatBean.getCode() == 7
                            || (chatBean.getCode() == 4 && (CommonUtils.isNotEmpty(chatBean.getReceiveIds()) || CommonUtils.isNotEmpty(chatBean.getGroupId())))
                            || chatBean.getCode() == 8) {
                                //通知更新原状态
                                SocketEventMessage eventMessage = new SocketEventMessage();
                                eventMessage.setType(4);
                                eventMessage.setMessageId(redPacketReceiveBean.getMessageId());
                                eventMessage.setStatus(redPacketReceiveBean.getStatus());
                                EventBus.getDefault().post(eventMessage);

                                chatBean.setStatus(redPacketReceiveBean.getStatus());
                                chatBean.setShowType("2");
                            }

                        } else if (chatBean.getCode() == 30) {

                            //群邀请
                            Map<String, Object> map = new HashMap<>();
                            map.put("groupId", chatBean.getGroupId());
                            map.put("groupName", chatBean.getGroupName());
                            map.putAll(gson.fromJson(chatBean.getData(), Map.class));
                            chatBean.setData(gson.toJson(map));
                            chatBean.setGroupId("");
                        } else if (chatBean.getCode() == 33) {
                            // isScreenNotice is true when data contains the localized turn_on
                            // string.
                            chatBean.setIsScreenNotice(CommonUtils.contains(chatBean.getData(), getString(R.string.turn_on)));
                        } else if (chatBean.getCode() == 32) {
                            //撤回消息，更新状态
                            SocketEventMessage socketEventMessage = new SocketEventMessage();
                            socketEventMessage.setType(5);
                            socketEventMessage.setMessageId(chatBean.getMessageId());
                            EventBus.getDefault().post(socketEventMessage);
                            chatBean.setCreateTime(TimeUtils.getNowTimeString());
                        } else if (chatBean.getCode() == 19) {
                            //有更新的群通知、群头像通知
                            GroupNoticeBean groupNoticeBean = gson.fromJson(chatBean.getData(), GroupNoticeBean.class);
                            chatBean.setData(groupNoticeBean.getTip());
                            chatBean.setNotice(groupNoticeBean.getContent());
                            chatBean.setIsSeeNotice(false);
                        } else if (chatBean.getCode() == 101) {
                        //支出红包详情信息
                        RedPacketReceiveBean redPacketOutMessageBean = gson.fromJson(chatBean.getData(), RedPacketReceiveBean.class);
                        chatBean.setRemark(redPacketOutMessageBean.getNickName());
                        chatBean.setStatus(redPacketOutMessageBean.getAvatarUrl());
                        chatBean.setShowType(redPacketOutMessageBean.getAlias());
                        } else if (chatBean.getCode() == 23) {
                            //群聊建立会话通知
                            MemberBeanRealm nowMemberBeanRealm = JuApplication.getInstance().getMemberMap().get(chatBean.getWindowId());
                            if (nowMemberBeanRealm == null) {
                                MemberBeanRealm memberBeanRealm1 = new MemberBeanRealm();
                                memberBeanRealm1.setAccountId(UserPreferences.getAlias());
                                memberBeanRealm1.setDisturb(false);
                                memberBeanRealm1.setCreateTime(chatBean.getCreateTime());
                                memberBeanRealm1.setGroupId(CommonUtils.toLong(chatBean.getGroupId()));
                                memberBeanRealm1.setGroupName(chatBean.getGroupName());
                                memberBeanRealm1.setGroupPic(chatBean.getGroupPic());
                                memberBeanRealm1.setStatus(true);
                                memberBeanRealm1.setIsGroup(true);
                                memberBeanRealm1.setWindowId(chatBean.getWindowId());

                                JuApplication.getInstance().getMemberMap().put(memberBeanRealm1.getWindowId(), memberBeanRealm1);

                                SocketEventMessage networkEventMessage = new SocketEventMessage();
                                networkEventMessage.setType(1);
                                networkEventMessage.setMemberBeanRealm(memberBeanRealm1);
                                EventBus.getDefault().post(networkEventMessage);
                            }
                        } else if (chatBean.getCode() == 102
                                || chatBean.getCode() == 103) {
                            ResellGoodsReceiveBean resellGoodsReceiveBean = gson.fromJson(chatBean.getData(), ResellGoodsReceiveBean.class);
                            chatBean.setGoodsName(resellGoodsReceiveBean.getGoodsName());
                            chatBean.setGoodsPrice(resellGoodsReceiveBean.getGoodsPrice());
                            chatBean.setGoodsUnits(resellGoodsReceiveBean.getGoodsUnits());
                            chatBean.setOrderSn(resellGoodsReceiveBean.getOrderSn());
                            chatBean.setGoodsUrl(resellGoodsReceiveBean.getGoodsUrl());
                            chatBean.setSellMoney(resellGoodsReceiveBean.getSellMoney());
                        }

                        // Beans without a create time get the current time, and the millisecond
                        // value is always derived from the string through TimeUtils.
                        if (CommonUtils.isEmpty(chatBean.getCreateTime())) {
                            chatBean.setCreateTime(TimeUtils.getNowTimeString());
                        }
                        chatBean.setCreateTimeMillis(TimeUtils.string2Millis(chatBean.getCreateTime()));

                        // Beans for the window the user is chatting in are marked read; isSeeAt is
                        // true only when toMembers contains the alias.
                        if (UserPreferences.getIsChating()
                                && CommonUtils.equals(UserPreferences.getChatWindowId(), chatBean.getWindowId())) {
                            chatBean.setIsRead(true);
                            chatBean.setIsSeeAt(CommonUtils.contains(chatBean.getToMembers(), UserPreferences.getAlias()));
                        }

                        // Unknown windows default to not muted and not topped.
                        Boolean disturb = false;
                        Integer isTop = 0;
                        if (CommonUtils.isNotEmpty(chatBean.getWindowId())
                                && JuApplication.getInstance().getMemberMap().get(chatBean.getWindowId()) != null) {
                            disturb = JuApplication.getInstance().getMemberMap().get(chatBean.getWindowId()).getDisturb();
                            isTop = JuApplication.getInstance().getMemberMap().get(chatBean.getWindowId()).getIsTopping();
                        }

                        //读取回执
                        if (chatBean.getCode() == 52) {
                            SocketEventMessage eventMessage = new SocketEventMessage();
                            eventMessage.setType(2);
                            eventMessage.setWindowId(chatBean.getWindowId());
                            EventBus.getDefault().post(eventMessage);

                            //移除同一会话的消息
                            Iterator<ChatBeanRealm> iterator = chatList.iterator();
                            while (iterator.hasNext()) {
                                if (CommonUtils.equals(chatBean.getWindowId(), iterator.next().getWindowId())) {
                                    iterator.remove();
                                }
                            }

                            List<ChatBeanRealm> chatBeanList = new ArrayList<>();
                            ChatListBean chatListBean = new ChatListBean();
                            chatBeanList.add(chatBean);
                            chatListBean.setData(chatBeanList);
                            Intent intent = new Intent();
                            intent.setAction("com.lanrazo.taozhemai");
                            intent.putExtra("chat_bean", chatListBean);
                            LocalBroadcastManager.getInstance(JuApplication.getInstance().getApplicationContext()).sendBroadcast(intent);
                        }
                        //已打开聊天，未回执
                        else if (chatBean.getCode() == 11) {

                            chatBean.setIsSendSuccess(true);
                            chatBean.setIsSending(false);

                            // A code 11 bean joins the batch only if no code 11 chat is stored for
                            // this window yet; otherwise it is marked read and dropped. The
                            // temporary store is destroyed right after the query.
                            RealmStore realmStore = new RealmStore();
                            if (CommonUtils.isListEmpty(realmStore.queryChatByWindowIdAndCode(UserPreferences.getAlias(),
                                    chatBean.getWindowId(), 11))) {
                                chatList.add(chatBean);
                            } else {
                                chatBean.setIsRead(true);
                            }

                            realmStore.destroyUtil();
                        }
                        //群特殊处理
                        else if (chatBean.getCode() == 501
                                || chatBean.getCode() == 504
                                || chatBean.getCode() == 39
                                || chatBean.getCode() == 33) {
                            // These codes join the batch without touching the conversation list
                            // map.
                            chatBean.setIsSendSuccess(true);
                            chatBean.setIsSending(false);
                            //更新聊天信息
                            chatList.add(chatBean);
                        } else {
                            // Every other code updates the conversation summary. An existing entry
                            // is changed in place and saved through type 10; a new entry is
                            // created, added to the map and saved through type 3.
                            MessageBeanRealm messageBeanRealm = JuApplication.getInstance().getMessageListMap().get(chatBean.getWindowId());
                            if (messageBeanRealm != null) {
                                messageBeanRealm.setUserName(chatBean.getUserName());
                                messageBeanRealm.setAvatarUrl(chatBean.getAvatarUrl());
                                messageBeanRealm.setFriendRemark(chatBean.getFriendRemark());
                                messageBeanRealm.setCode(chatBean.getCode());
                                messageBeanRealm.setFrom(chatBean.getFrom());
                                messageBeanRealm.setData(chatBean.getData());
                                messageBeanRealm.setCreateTime(chatBean.getCreateTime());
                                messageBeanRealm.setCreateTimeMillis(TimeUtils.string2Millis(chatBean.getCreateTime()));
                                messageBeanRealm.setIsRead(chatBean.getIsRead());
                                // The unread count goes up by one only when unread() is true. For
                                // example, 2 becomes 3 for an unread message from someone else,
                                // and stays 2 for the user's own message.
                                messageBeanRealm.setUnreadCount(unread(chatBean) ? messageBeanRealm.getUnreadCount() + 1 : messageBeanRealm.getUnreadCount());
                                messageBeanRealm.setMessageId(chatBean.getMessageId());
                                messageBeanRealm.setNickName(chatBean.getNickName());
                                messageBeanRealm.setGroupPic(chatBean.getGroupPic());
                                messageBeanRealm.setGroupName(chatBean.getGroupName());
                                messageBeanRealm.setGroupId(chatBean.getGroupId());
                                messageBeanRealm.setRemark(chatBean.getRemark());
                                messageBeanRealm.setDisturb(disturb);
                                messageBeanRealm.setIsTopping(isTop);
                                messageBeanRealm.setIsGroup(CommonUtils.isNotEmpty(chatBean.getGroupId()));
                                // Mention fields change only when toMembers contains the alias or
                                // the fixed id; isSeeAt is then true only when that window is the
                                // one currently open.
                                if (CommonUtils.isNotEmpty(chatBean.getToMembers())
                                && (CommonUtils.contains(chatBean.getToMembers(), UserPreferences.getAlias())
                                || CommonUtils.contains(chatBean.getToMembers(), "3268F0F6C8EE40A4A8CFCEEBB79A1B50"))) {
                                    messageBeanRealm.setToMembers(chatBean.getToMembers());
                                    messageBeanRealm.setIsSeeAt(CommonUtils.equals(chatBean.getWindowId(), UserPreferences.getChatWindowId()));
                                }
                                JuApplication.getInstance().getMessageListMap().put(messageBeanRealm.getWindowId(), messageBeanRealm);

                                SocketEventMessage socketEventMessage = new SocketEventMessage();
                                socketEventMessage.setType(10);
                                socketEventMessage.setWindowId(messageBeanRealm.getWindowId());
                                socketEventMessage.setMessageBeanRealm(messageBeanRealm);
                                EventBus.getDefault().post(socketEventMessage);
                            } else {
                                MessageBeanRealm messageBeanRealm1 = new MessageBeanRealm();
                                messageBeanRealm1.setAccountId(UserPreferences.getAlias());
                                messageBeanRealm1.setAccountAvatar(UserPreferences.getAvatar());
                                messageBeanRealm1.setAccountName(UserPreferences.getNickName());
                                messageBeanRealm1.setCode(chatBean.getCode());
                                messageBeanRealm1.setFrom(chatBean.getFrom());
                                messageBeanRealm1.setUserName(chatBean.getUserName());
                                messageBeanRealm1.setAvatarUrl(chatBean.getAvatarUrl());
                                messageBeanRealm1.setFriendRemark(chatBean.getFriendRemark());
                                messageBeanRealm1.setData(chatBean.getData());
                                messageBeanRealm1.setCreateTime(chatBean.getCreateTime());
                                messageBeanRealm1.setCreateTimeMillis(TimeUtils.string2Millis(chatBean.getCreateTime()));
                                messageBeanRealm1.setWindowId(chatBean.getWindowId());
                                messageBeanRealm1.setIsRead(chatBean.getIsRead());
                                messageBeanRealm1.setUnreadCount(unread(chatBean) ? 1 : 0);
                                messageBeanRealm1.setMessageId(chatBean.getMessageId());
                                messageBeanRealm1.setNickName(chatBean.getNickName());
                                messageBeanRealm1.setGroupPic(chatBean.getGroupPic());
                                messageBeanRealm1.setGroupName(chatBean.getGroupName());
                                messageBeanRealm1.setGroupId(chatBean.getGroupId());
                                messageBeanRealm1.setRemark(chatBean.getRemark());
                                messageBeanRealm1.setDisturb(disturb);
                                messageBeanRealm1.setIsTopping(isTop);
                                messageBeanRealm1.setIsGroup(CommonUtils.isNotEmpty(chatBean.getGroupId()));
                                if (CommonUtils.isNotEmpty(chatBean.getToMembers())
                                        && (CommonUtils.contains(chatBean.getToMembers(), UserPreferences.getAlias())
                                        || CommonUtils.contains(chatBean.getToMembers(), "3268F0F6C8EE40A4A8CFCEEBB79A1B50"))) {
                                    messageBeanRealm1.setToMembers(chatBean.getToMembers());
                                    messageBeanRealm1.setIsSeeAt(CommonUtils.equals(chatBean.getWindowId(), UserPreferences.getChatWindowId()));
                                }
                                //添加会话
                                JuApplication.getInstance().getMessageListMap().put(messageBeanRealm1.getWindowId(), messageBeanRealm1);

                                // The top count grows only when a new conversation is created for
                                // a topped window; updates to existing ones leave it unchanged.
                                if (isTop == 1) {
                                    JuApplication.getInstance().setTopMessageCount(JuApplication.getInstance().getTopMessageCount() + 1);
                                }

                                SocketEventMessage socketEventMessage = new SocketEventMessage();
                                socketEventMessage.setType(3);
                                socketEventMessage.setMessageBeanRealm(messageBeanRealm1);
                                EventBus.getDefault().post(socketEventMessage);
                            }

                            chatBean.setIsSendSuccess(true);
                            chatBean.setIsSending(false);
                            //更新聊天信息
                            chatList.add(chatBean);
                        }

                        //数量大于5时不逐条提醒
                        if (jsonArray.size() <= 5) {
                            SocketEventMessage networkEventMessage = new SocketEventMessage();
                            networkEventMessage.setType(9);
                            networkEventMessage.setChatBeanRealm(chatBean);
                            EventBus.getDefault().post(networkEventMessage);
                        }
                    }
                }

                // The whole batch is written in one call, and receipts go out only when that call
                // returns true. Every bean gets a 1001 receipt and the last also gets a 1002
                // reply; for example, 3 beans send three 1001 frames and one 1002 with the third
                // id. An empty batch sends nothing.
                RealmStore realmStore = new RealmStore();
                if (realmStore.insertOrUpdateChatSocket(chatList)) {
                    for (int i = 0; i < chatList.size(); i++) {
                        //数据库更新成功，开始发消息接收回执
                        sendReceiptMessage(UserPreferences.getAlias(), chatList.get(i).getMessageId());

                        if (i == chatList.size() - 1) {
                            ReplyServerBean replyServerBean = new ReplyServerBean();
                            replyServerBean.setCode(1002);
                            replyServerBean.setFrom(UserPreferences.getAlias());
                            replyServerBean.setMessageId(chatList.get(i).getMessageId());
                            client.send(gson.toJson(replyServerBean));
                        }
                    }
                }

                realmStore.destroyUtil();

                // Appended under the field's own lock, the same lock onTick takes to drain it.
                synchronized (WebSocketClientService.this.chatList) {
                    WebSocketClientService.this.chatList.addAll(chatList);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                super.onClose(code, reason, remote);

                // Only the timers are stopped here. Reconnecting is left to heartbeatTask, which
                // finds the client not open on its next run unless closeConnection or stopConnect
                // has cancelled it.
                JuApplication.getInstance().shutdownCountDownTimer();

                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
            }
        };

        // The connection is opened on a separate thread once the client and its callbacks exist.
        startConnectThread();
    }

    /**
     * Shared between the socket thread, which appends in onMessage, and the main thread, which
     * drains it in onTick; both lock on the list itself.
     */
    private List<ChatBeanRealm> chatList;
    /**
     * Built once by prepareCountDownTimer and reused across reconnects; onOpen starts it and
     * onClose cancels it.
     */
    private CountDownTimer countDownTimer;

    private void prepareCountDownTimer() {

        // Runs the body on the main thread by re-posting itself, so the timer and its ticks use
        // the main looper.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(this::prepareCountDownTimer);
            return;
        }

        if (countDownTimer == null) {
            // Runs for 50 000 ms with a tick every 500 ms; onFinish restarts it, so it keeps
            // ticking until onClose cancels it.
            countDownTimer = new CountDownTimer(50000, 500) {
                @Override
                public void onTick(long l) {
                    List<ChatBeanRealm> beanList;
                    synchronized (chatList) {
                        // With nothing collected, the tick broadcasts nothing.
                        if (CommonUtils.isListEmpty(chatList)) {
                            return;
                        }

                        // The list is copied and cleared inside the lock, and the broadcast is
                        // sent outside it, so onMessage is not blocked while receivers run.
                        beanList = new ArrayList<>(chatList);
                        chatList.clear();
                    }

                    ChatListBean chatListBean = new ChatListBean();
                    chatListBean.setData(beanList);

                    Intent intent = new Intent();
                    intent.setAction("com.lanrazo.taozhemai");
                    intent.putExtra("chat_bean", chatListBean);
                    LocalBroadcastManager.getInstance(JuApplication.getInstance().getApplicationContext()).sendBroadcast(intent);
                }

                @Override
                public void onFinish() {
                    countDownTimer.start();
                }
            };
        }

    }

    /**
     * Bound clients call getService on this binder to reach the running service.
     */
    public class LocalBinder extends Binder {
        public WebSocketClientService getService() {
            return WebSocketClientService.this;
        }
    }

    /**
     * 在子线程中连接服务端
     */
    private void startConnectThread() {
        // Exits early when logged out. It calls connectBlocking only on a client that is not open,
        // and calls createConnection when no client exists, which starts another connect thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    if (!UserPreferences.getIsLogin()) {
                        return;
                    }
                    if (client != null) {
                        if (!client.isOpen()){
                            // Blocks this thread until the handshake completes or fails; an
                            // existing closed client is reopened through reconnectBlocking in
                            // reconnectClient.
                            client.connectBlocking();//连接到服务端
                        }
                    } else {
                        createConnection();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 重连
     */
    private synchronized void reconnectClient() {

        // Acts only on a CLOSED or CLOSING client, so a client that is open or not yet connected
        // is left alone. If the URI still contains the current alias, the same client reconnects.
        // Otherwise, for example after the user switches alias, a new client is built with the new
        // alias and token.
        new Thread(){
            @Override
            public void run() {
                try {
                    if (client != null) {
                        if (client.getReadyState() == ReadyState.CLOSED
                            || client.getReadyState() == ReadyState.CLOSING) {
                            if (CommonUtils.contains(client.getURI().toString(), UserPreferences.getAlias())) {
                                client.reconnectBlocking();
                            } else {
                                client = null;
                                createConnection();
                            }
                        }
                    } else {
                        createConnection();
                    }

                    // The heartbeat is rescheduled 10 s out after any reconnect attempt, keeping
                    // the retry loop alive when the attempt fails.
                    handler.removeCallbacks(heartbeatTask);
                    handler.postDelayed(heartbeatTask, 1000 * 10);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 发送心跳
     */
    private void sendPingMessage() {

        // Answers a server code 1000 entry with the alias; it is sent only while logged in.
        ReplyServerBean replyServerBean = new ReplyServerBean();
        replyServerBean.setCode(1000);
        replyServerBean.setFrom(UserPreferences.getAlias());
        String json = new Gson().toJson(replyServerBean);

        if (UserPreferences.getIsLogin()) {
            client.send(json);
        }

    }

    /**
     * 发送消息接收回执
     *
     */
    /** A received message counts as unread unless its window is open or it is the user's own. */
    private static boolean unread(ChatBeanRealm chatBean) {
        return !chatBean.getIsRead() && !CommonUtils.equals(UserPreferences.getAlias(), chatBean.getFrom());
    }

    /**
     * Sends a code 1001 receipt carrying a single message id; the callers pass the alias as from.
     */
    private void sendReceiptMessage(String from, String messageId) {

        ReplyServerBean replyServerBean = new ReplyServerBean();
        replyServerBean.setCode(1001);
        replyServerBean.setFrom(from);
        replyServerBean.setMessageId(messageId);

        client.send(new Gson().toJson(replyServerBean));

    }

    /**
     * 关闭连接
     */
    public void stopConnect() {
        // Closes through client.close() instead of shutting the raw socket down. The finally block
        // destroys dbUtil and cancels the heartbeat even when close throws.
        try {
            if (client != null) {
                client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dbUtil != null) {
                dbUtil.destroyUtil();
            }

            handler.removeCallbacks(heartbeatTask);
        }
    }

    /**
     * 开启消息提醒且未免打扰时播放提示音
     */
    @SuppressLint("WakelockTimeout")
    private void playNoticeIfAllowed(boolean disturb) {
        // A sound plays only when the message-notice preference is on and the window is not muted.
        if (UserPreferences.getMessageNotice() && !disturb) {
            playNoticeSound();
        }
    }

    /**
     * Creates a new MediaPlayer for each notice from the sound resource held by JuApplication; the
     * completion listener releases it once playback ends.
     */
    private void playNoticeSound() {

        //播放声音
        MediaPlayer player = MediaPlayer.create(getApplicationContext(), JuApplication.getInstance().getSoundPath());
        player.setOnCompletionListener(mp -> releasePlayer(player, mp));
        player.start();
    }

    /**
     * Releases the player captured by the listener; mp is the same player that the completion
     * callback passes in.
     */
    private static void releasePlayer(final MediaPlayer player, MediaPlayer mp) {
        player.release();
    }
}
