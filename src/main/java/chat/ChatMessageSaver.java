/*
 * Records a chat as the latest state of its conversation list entry, both in the application's
 * in-memory message map and in the Realm store, then announces the change. saveChatMessage first
 * pulls the friend remark and do-not-disturb flag from the in-memory member map. It then either
 * updates the existing entry for the window id or builds a new one. In both cases it posts a type
 * 1 ChatEventMessage on the default EventBus and releases the store. setSendChat records the
 * message id and runs the save on the main executor.
 */
package chat;

import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.eventBus.ChatEventMessage;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;

import db.RealmStore;

import org.greenrobot.eventbus.EventBus;

import session.UserPreferences;

import utils.CommonUtils;

/**
 * 保存消息工具类
 */
public class ChatMessageSaver {

    public static void saveChatMessage(ChatBeanRealm data, String draftContent) {
        RealmStore store = new RealmStore();
        MessageBeanRealm info;
        boolean disturb = false;
        // The member map is keyed by window id; a missing member leaves disturb false and keeps
        // data's own friend remark, while a found one overwrites the remark on the caller's data
        // object.
        MemberBeanRealm memberInfo = JuApplication.getInstance().getMemberMap().get(data.getWindowId());
        if (memberInfo != null && CommonUtils.isNotEmpty(data.getWindowId())) {
            data.setFriendRemark(memberInfo.getFriendRemark());
            disturb = memberInfo.getDisturb();
        }
        info = JuApplication.getInstance().getMessageListMap().get(data.getWindowId());
        // The update path leaves the window id and isGroup as they already were on the existing
        // entry; only the new-entry path sets them.
        if (info != null) {
            info.setAccountId(UserPreferences.getAlias());
            info.setAccountAvatar(UserPreferences.getAvatar());
            info.setAccountName(UserPreferences.getNickName());
            info.setCode(data.getCode());
            info.setFrom(data.getFrom());
            info.setUserName(data.getUserName());
            info.setFriendRemark(data.getFriendRemark());
            info.setData(data.getData());
            info.setCreateTime(data.getCreateTime());
            info.setCreateTimeMillis(data.getCreateTimeMillis());
            info.setIsRead(data.getIsRead());
            info.setMessageId(data.getMessageId());
            info.setNickName(data.getNickName());
            info.setGroupPic(data.getGroupPic());
            info.setGroupName(data.getGroupName());
            info.setGroupId(data.getGroupId());
            info.setAvatarUrl(data.getAvatarUrl());
            info.setRemark(data.getRemark());
            info.setDisturb(disturb);
            info.setDraftContent(draftContent);
            // toMembers and isSeeAt change only when the current user's alias is in the mention
            // list, and isSeeAt is true when that chat window is the one open now; otherwise an
            // existing entry keeps its earlier values.
            if (CommonUtils.isNotEmpty(data.getToMembers())) {
                if (CommonUtils.contains(data.getToMembers(), UserPreferences.getAlias())) {
                    info.setToMembers(data.getToMembers());
                    info.setIsSeeAt(CommonUtils.equals(data.getWindowId(), UserPreferences.getChatWindowId()));
                }
            }
            // The map is updated before the store write and the event, so subscribers reading the
            // map already see the new state.
            JuApplication.getInstance().getMessageListMap().put(info.getWindowId(), info);
            store.updateMessageInfo(data.getWindowId(), info);
            ChatEventMessage eventBusData = new ChatEventMessage();
            eventBusData.setType(1);
            eventBusData.setWindowId(data.getWindowId());
            eventBusData.data = info;
            EventBus.getDefault().post(eventBusData);
            // destroyUtil runs last, after both the store write and the event post.
            store.destroyUtil();
        } else {
            MessageBeanRealm messageBeanRealm = new MessageBeanRealm();
            messageBeanRealm.setAccountId(UserPreferences.getAlias());
            messageBeanRealm.setAccountAvatar(UserPreferences.getAvatar());
            messageBeanRealm.setAccountName(UserPreferences.getNickName());
            messageBeanRealm.setCode(data.getCode());
            messageBeanRealm.setFrom(data.getFrom());
            messageBeanRealm.setUserName(data.getUserName());
            messageBeanRealm.setFriendRemark(data.getFriendRemark());
            messageBeanRealm.setData(data.getData());
            messageBeanRealm.setCreateTime(data.getCreateTime());
            messageBeanRealm.setCreateTimeMillis(data.getCreateTimeMillis());
            messageBeanRealm.setWindowId(data.getWindowId());
            messageBeanRealm.setIsRead(data.getIsRead());
            messageBeanRealm.setMessageId(data.getMessageId());
            messageBeanRealm.setNickName(data.getNickName());
            messageBeanRealm.setGroupPic(data.getGroupPic());
            messageBeanRealm.setGroupName(data.getGroupName());
            messageBeanRealm.setGroupId(data.getGroupId());
            messageBeanRealm.setAvatarUrl(data.getAvatarUrl());
            messageBeanRealm.setRemark(data.getRemark());
            // A non-empty group id marks the new conversation as a group.
            messageBeanRealm.setIsGroup(CommonUtils.isNotEmpty(data.getGroupId()));
            messageBeanRealm.setDisturb(disturb);
            messageBeanRealm.setDraftContent(draftContent);
            if (CommonUtils.isNotEmpty(data.getToMembers())) {
                if (CommonUtils.contains(data.getToMembers(), UserPreferences.getAlias())) {
                    messageBeanRealm.setToMembers(data.getToMembers());
                    messageBeanRealm.setIsSeeAt(CommonUtils.equals(data.getWindowId(), UserPreferences.getChatWindowId()));
                }
            }
            JuApplication.getInstance().getMessageListMap().put(messageBeanRealm.getWindowId(), messageBeanRealm);
            store.insertOrUpdateMessage(messageBeanRealm);
            ChatEventMessage eventBusData = new ChatEventMessage();
            eventBusData.setType(1);
            eventBusData.setWindowId(data.getWindowId());
            eventBusData.data = messageBeanRealm;
            EventBus.getDefault().post(eventBusData);
            store.destroyUtil();
        }
    }

    /**
     * 保存聊天记录
     */
    public static void setSendChat(ChatBeanRealm data, String draftContent) {
        // The chat is stored here already, so the socket's echo of it is only acknowledged.
        JuApplication.getInstance().getLocalMessageIdList().add(data.getMessageId());
        // The save runs later on the executor, so this method returns before the map, the store or
        // the event reflect the chat.
        JuApplication.MAIN_EXECUTOR.submit(() -> saveChatMessage(data, draftContent));
    }
}
