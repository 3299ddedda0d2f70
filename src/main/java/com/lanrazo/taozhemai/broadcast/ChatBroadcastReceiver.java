/*
 * Routes each chat record in a broadcast's "chat_bean" batch by its numeric code. Codes 52 and 32
 * first delete stored data for the current alias, then notify the listener. Some other codes only
 * trigger a single callback. The remaining records are gathered and handed over in one
 * chatListData call after the loop, so per-record callbacks always come before the batch.
 */
package com.lanrazo.taozhemai.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanrazo.taozhemai.model.im.chat.ChatListBean;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;

import db.RealmStore;
import listener.ChatEventListener;
import session.UserPreferences;
import utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 接受socket发送的聊天消息广播
 */
public class ChatBroadcastReceiver extends BroadcastReceiver {
    /**
     * Target of every callback; while it is null, the store deletions still run but no callback or
     * batch is delivered.
     */
    public ChatEventListener chatListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra or an empty data list ends the method without any callback.
        ChatListBean chatListBean = (ChatListBean) intent.getSerializableExtra("chat_bean");
        List<ChatBeanRealm> list = new ArrayList<>();
        if (chatListBean != null && !CommonUtils.isListEmpty(chatListBean.getData())) {
            for (ChatBeanRealm chatBeanRealmList : chatListBean.getData()) {
                // Code 10000 is dropped while a listener is attached; with none, it is collected
                // but never delivered, because delivery needs the listener.
                if(chatBeanRealmList == null || (chatBeanRealmList.getCode()==10000&&chatListener!=null)){
                    continue;
                }
                if (chatBeanRealmList.getCode() == 52) {
                    // Runs before the listener check, so the stored window is removed even when
                    // nothing is listening.
                    new RealmStore().deleteChatByWindowId(UserPreferences.getAlias(), chatBeanRealmList.getWindowId());
                    if (chatListener != null) {
                        chatListener.deleteMessage(chatBeanRealmList);
                    }
                } else if (chatBeanRealmList.getCode() == 11) {//添加关注
                    if (chatListener != null) {
                        chatListener.haveNewFriend();
                    }
                } else if (chatBeanRealmList.getCode() == 32) {
                    RealmStore realmStore = new RealmStore();
                    realmStore.deleteMessageChatByMessageId(UserPreferences.getAlias(), chatBeanRealmList.getMessageId());
                    // Released after the single deletion, before the callback runs.
                    realmStore.destroyUtil();
                    if (chatListener != null) {
                        chatListener.messageCancel(chatBeanRealmList);
                    }
                } else if  (chatBeanRealmList.getCode() == 33) {
                    if(chatListener!=null)
                        chatListener.screenShotListen(chatBeanRealmList);
                } else if (chatBeanRealmList.getCode() == 7 || chatBeanRealmList.getCode() == 8 ||
                        (chatBeanRealmList.getCode() == 4 &&(CommonUtils.isNotEmpty(chatBeanRealmList.getReceiveIds())||CommonUtils.isEmpty(chatBeanRealmList.getGroupId())))) {
                    // Codes 7 and 8 always land here; code 4 lands here only with receiver ids or
                    // with no group id. A code 4 record with empty receiveIds and groupId "g1"
                    // misses this test and every setting code, so it falls through to the batch.
                    if (chatListener != null)
                        chatListener.messageChange(chatBeanRealmList);
                }
                else if(chatBeanRealmList.getCode()==26||chatBeanRealmList.getCode()==29||chatBeanRealmList.getCode()==27||chatBeanRealmList.getCode()==36
                        ||chatBeanRealmList.getCode()==40||chatBeanRealmList.getCode()==35||chatBeanRealmList.getCode()==28
                        || chatBeanRealmList.getCode() == 13 || chatBeanRealmList.getCode() == 22
                        || chatBeanRealmList.getCode() == 23 || chatBeanRealmList.getCode() == 15
                        || chatBeanRealmList.getCode() == 502 || chatBeanRealmList.getCode() == 503
                        || chatBeanRealmList.getCode() == 501 || chatBeanRealmList.getCode() == 504
                        || chatBeanRealmList.getCode() == 39
                        || chatBeanRealmList.getCode() == 24){
                    // Setting codes are handled twice: the chatSetting callback now and a place in
                    // the batch.
                    if (chatListener != null)
                        chatListener.chatSetting(chatBeanRealmList);
                    list.add(chatBeanRealmList);
                }else {
                    list.add(chatBeanRealmList);
                }
            }
            // No batch call when every record was consumed by a single-purpose branch.
            if(list.size()==0){
                return;
            }
            if (chatListener != null)
                chatListener.chatListData(list);
        }
    }

    /**
     * Records that arrive before this is set get no callbacks.
     */
    public void setChatListener(ChatEventListener chatListener) {
        this.chatListener = chatListener;
    }
}
