/*
 * Carries a friend change: the kind of change, the friend's id, and the nickname, avatar and
 * remark name as they now stand, all set and read through plain accessors.
 */
package com.lanrazo.taozhemai.model.eventBus;

/**
 * 好友变化 (added, deleted, renamed).
 */
public class FriendEventMessage {

    private int type;
    private String id;
    private String nickName;
    private String avatar;
    /**
     * remarkName is kept apart from nickName, and either one reads as null if the sender sets only
     * the other.
     */
    private String remarkName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }
}
