package com.lanrazo.taozhemai.model.im.group;

import com.lf.tempcore.tempResponse.TempResponse;

/**
 * 创建群聊: data is the id of the new group.
 */
public class AddGroupBean extends TempResponse {

    private String data;

    public String getData() {
        return data;
    }
}
