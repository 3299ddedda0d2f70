/*
 * Holds the three String values of a group QR-code scan, each with a plain getter and setter.
 */
package com.lanrazo.taozhemai.model.im.chat;

import java.io.Serializable;

/**
 * 扫描群二维码消息.
 *
 */

public class ScanQRCodeBean implements Serializable {
    // groupId: 群id
    // inviteId: 群链接id
    private String groupId;
    private String inviteId;
    /**
     * isAm is a String, not a boolean, so callers compare its text. It is null when never set.
     */
    private String isAm;

    public String getGroupId() {
        return groupId;
    }

    public String getInviteId() {
        return inviteId;
    }

    public String getIsAm() {
        return isAm;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    public void setIsAm(String isAm) {
        this.isAm = isAm;
    }
}
