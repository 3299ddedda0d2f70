/*
 * Plain holder of twelve fields for one received red-packet message, each with a getter and setter
 * and no logic between them. Every field is a String except payCode, so values that look numeric
 * arrive as text.
 */
package com.lanrazo.taozhemai.model.im.chat;

import java.io.Serializable;

/**
 * 后台接收红包消息model.
 */

public class RedPacketReceiveBean implements Serializable {
    private String serialNumber;
    private String messageId;
    private String toId;
    /**
     * Stored as text with no format check. Turning it into a number is left to the caller, so a
     * malformed value only fails at that point.
     */
    private String amount;
    /**
     * A single String rather than a list. Any splitting into separate ids happens outside this
     * class.
     */
    private String receiveIds;
    private String remark;
    private String showType;
    private String status;
    /**
     * The only int field, so it reads 0 when never set, whereas the String fields read null.
     */
    private int payCode;
    private String alias;
    private String avatarUrl;
    private String nickName;

    public String getAlias() {
        return alias;
    }

    public String getAmount() {
        return amount;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPayCode() {
        return payCode;
    }

    public String getReceiveIds() {
        return receiveIds;
    }

    public String getRemark() {
        return remark;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getShowType() {
        return showType;
    }

    public String getStatus() {
        return status;
    }

    public String getToId() {
        return toId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPayCode(int payCode) {
        this.payCode = payCode;
    }

    public void setReceiveIds(String receiveIds) {
        this.receiveIds = receiveIds;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }
}
