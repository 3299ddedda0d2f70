package com.lanrazo.taozhemai.model.im.group;

import com.lf.tempcore.tempResponse.TempResponse;

/**
 * 重置群助手token: data is the new token.
 */
public class GroupTokenBean extends TempResponse {

    private String data;

    public String getData() {
        return data;
    }
}
