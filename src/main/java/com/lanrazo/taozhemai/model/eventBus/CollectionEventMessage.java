/*
 * Describes one item sent to a chat window, filled in by setters and read back by getters: the
 * target (id, window id, name, avatar, remark, group flag) and the payload (text content, a
 * Bitmap, or a card's id, name and avatar).
 */
package com.lanrazo.taozhemai.model.eventBus;

import android.graphics.Bitmap;

/**
 * 收藏/转发: what is sent to which chat window.
 */
public class CollectionEventMessage {

    /**
     * type and code are two separate ints whose values are not defined here; a receiver reads
     * both.
     */
    private int type;
    private int code;
    private String id;
    private String windowId;
    private String name;
    private String avatar;
    private String friendRemark;
    /**
     * group stays false unless it is set, so a sender aiming at a group chat must call
     * setGroup(true).
     */
    private boolean group;
    private String content;
    /**
     * The setter stores the Bitmap reference without copying it, so recycling that Bitmap
     * elsewhere also breaks it for whoever reads this message.
     */
    private Bitmap bitmap;
    /**
     * The card fields are separate from the id, name and avatar fields above; a sender sets the
     * group that applies.
     */
    private String cardID;
    private String cardName;
    private String cardAvatar;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWindowId() {
        return windowId;
    }

    public void setWindowId(String windowId) {
        this.windowId = windowId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getCardID() {
        return cardID;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardAvatar() {
        return cardAvatar;
    }

    public void setCardAvatar(String cardAvatar) {
        this.cardAvatar = cardAvatar;
    }
}
