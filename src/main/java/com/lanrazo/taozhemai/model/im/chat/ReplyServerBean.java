/*
 * Three fields with paired accessors and no logic. An unset code reads 0 and unset strings read
 * null, so a reply built without setters looks the same as one with code 0.
 */
package com.lanrazo.taozhemai.model.im.chat;

import java.io.Serializable;

/**
 * 这是发送消息返回信息
 */

public class ReplyServerBean implements Serializable {
    private int code;
    private String from;
    private String messageId;

    public int getCode() {
        return code;
    }

    public String getFrom() {
        return from;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
