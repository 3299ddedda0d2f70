/*
 * Carries an image result: a type, a picked image's Uri, and an avatar string.
 */
package com.lanrazo.taozhemai.model.eventBus;

import android.net.Uri;

/**
 * 图片选择/头像更新.
 */
public class ImageEventMessage {

    private int type;
    /**
     * url holds a Uri, while avatar is a plain string.
     */
    private Uri url;
    private String avatar;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Uri getUrl() {
        return url;
    }

    public void setUrl(Uri url) {
        this.url = url;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
