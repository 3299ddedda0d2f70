/*
 * Response wrapper whose data is a list of ChatBeanRealm items. getData returns null, not an empty
 * list, until setData is called.
 */
package com.lanrazo.taozhemai.model.im.chat;

import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;

import java.util.List;

public class ChatListBean extends TempResponse {

    private List<ChatBeanRealm> data;
    public List<ChatBeanRealm> getData() {
        return data;
    }

    public void setData(List<ChatBeanRealm> data) {
        this.data = data;
    }
}
