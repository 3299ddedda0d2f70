package com.lanrazo.taozhemai.model.im.group;

import com.lf.tempcore.tempResponse.TempResponse;

/**
 * 加群申请: data is the message to show.
 */
public class AddGroupApplyBean extends TempResponse {

    private String data;

    public String getData() {
        return data;
    }
}
