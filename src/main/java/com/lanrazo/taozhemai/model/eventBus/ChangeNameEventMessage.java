/*
 * Carries a changed name, remark or avatar of a friend or group chat: a sender fills in the fields
 * it changed, and a receiver reads them back through plain getters with no checks.
 */
package com.lanrazo.taozhemai.model.eventBus;

/**
 * 名称/备注/头像变化 of a friend or a group chat.
 */
public class ChangeNameEventMessage {

    /**
     * The values of type are not defined in this class; the sender and receiver must agree on
     * them.
     */
    private int type;
    private String name;
    private String friendId;
    private String friendRemark;
    private String avatarUrl;
    /**
     * position is a plain int that the sender supplies; if it is left unset it reads as 0.
     */
    private int position;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
