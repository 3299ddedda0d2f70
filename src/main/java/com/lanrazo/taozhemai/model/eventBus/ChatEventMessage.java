/*
 * Mutable holder carrying a chat message, an int type, a window id, a list position and a list of
 * chat records. No field is required, so readers must expect null or 0 for anything the sender did
 * not set.
 */
package com.lanrazo.taozhemai.model.eventBus;

import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;

import java.util.List;

public class ChatEventMessage {
    /**
     * Public and also exposed through getData and setData, so it can be read or written either
     * way.
     */
    public MessageBeanRealm data;
    private int type;
    private String WindowId;
    private int position;
    private List<ChatBeanRealm> chatList;


    public List<ChatBeanRealm> getChatList() {
        return chatList;
    }

    public void setChatList(List<ChatBeanRealm> chatList) {
        this.chatList = chatList;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getWindowId() {
        return WindowId;
    }

    public void setWindowId(String windowId) {
        WindowId = windowId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MessageBeanRealm getData() {
        return data;
    }

    public void setData(MessageBeanRealm data) {
        this.data = data;
    }
}
