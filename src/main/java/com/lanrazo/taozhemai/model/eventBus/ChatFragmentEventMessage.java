/*
 * Holder for a chat message, an int type, a window id, a friend remark and a position. The data
 * field has no accessor here, so it is reachable only directly as a public field.
 */
package com.lanrazo.taozhemai.model.eventBus;

import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;

public class ChatFragmentEventMessage {
    public MessageBeanRealm data;
    private int type;
    private String WindowId,friendRemark;
    private int position;

    public String getFriendRemark() {
        return friendRemark;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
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
}
