/*
 * A single item for a chat panel, built with its id, name and resId by the constructor, which no
 * method changes afterwards.
 */
package com.lanrazo.taozhemai.model.im.chat;

import java.io.Serializable;

/**
 * 聊天页"更多"面板的一项: id, title and icon.
 */
public class ChatMoreBean implements Serializable {

    private int id;
    private String name;
    /**
     * The value is stored as given, and no check here makes sure it points to an existing
     * resource.
     */
    private int resId;

    public ChatMoreBean(int id, String name, int resId) {
        this.id = id;
        this.name = name;
        this.resId = resId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }
}
