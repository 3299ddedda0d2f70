/*
 * Response wrapper carrying one FriendInfoBaseBean in data, which stays null until setData is
 * called.
 */
package com.lanrazo.taozhemai.model.im.friend;

import com.lf.tempcore.tempResponse.TempResponse;

public class FriendInfoBean extends TempResponse {

    private FriendInfoBaseBean data;

    public FriendInfoBaseBean getData() {
        return data;
    }

    public void setData(FriendInfoBaseBean data) {
        this.data = data;
    }
}
