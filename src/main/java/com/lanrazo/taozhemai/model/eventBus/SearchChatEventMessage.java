/*
 * Holds a list of chat records with an int type and a position. setData stores the passed
 * reference itself, so later changes by the sender show through getData.
 */
package com.lanrazo.taozhemai.model.eventBus;

import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;

import java.util.List;

public class SearchChatEventMessage {
    private int type;
    private List<ChatBeanRealm> data;
    private int position;

    public List<ChatBeanRealm> getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public void setData(List<ChatBeanRealm> data) {
        this.data = data;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setType(int type) {
        this.type = type;
    }
}
