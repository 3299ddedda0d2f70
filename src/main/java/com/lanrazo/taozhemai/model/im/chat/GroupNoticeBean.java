package com.lanrazo.taozhemai.model.im.chat;

import java.io.Serializable;

/**
 * The data of a group notice frame (code 19): the tip shown in the chat and the notice text.
 */
public class GroupNoticeBean implements Serializable {

    private String tip;
    private String content;

    public String getTip() {
        return tip;
    }

    public String getContent() {
        return content;
    }
}
