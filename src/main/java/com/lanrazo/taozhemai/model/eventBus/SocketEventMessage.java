/*
 * Holds the data of one socket-driven chat event: a chat record, a member, a message, a message
 * id, a window id, a status string, an int type and a last flag. Which fields are filled depends
 * on the sender. Nothing here ties them to the type, so readers must check for null before use.
 */
package com.lanrazo.taozhemai.model.eventBus;

import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;

/**
 * 描述： 聊天页面socket事件回调
 */
public class SocketEventMessage {
    private ChatBeanRealm chatBeanRealm;
    private int type;
    /**
     * Read through isLast and written through setLast, following bean naming for boolean
     * properties; defaults to false.
     */
    private boolean isLast;
    /**
     * Kept as a string rather than a number, so any comparison must be made on the string value.
     */
    private String status;
    private String windowId;
    private MemberBeanRealm memberBeanRealm;
    private MessageBeanRealm messageBeanRealm;
    private String messageId;

    public ChatBeanRealm getChatBeanRealm() {
        return chatBeanRealm;
    }

    public MemberBeanRealm getMemberBeanRealm() {
        return memberBeanRealm;
    }

    public MessageBeanRealm getMessageBeanRealm() {
        return messageBeanRealm;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getWindowId() {
        return windowId;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setChatBeanRealm(ChatBeanRealm chatBeanRealm) {
        this.chatBeanRealm = chatBeanRealm;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setMemberBeanRealm(MemberBeanRealm memberBeanRealm) {
        this.memberBeanRealm = memberBeanRealm;
    }

    public void setMessageBeanRealm(MessageBeanRealm messageBeanRealm) {
        this.messageBeanRealm = messageBeanRealm;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWindowId(String windowId) {
        this.windowId = windowId;
    }
}
