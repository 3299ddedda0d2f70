/*
 * Wraps the friend list, a list of FriendInfoBaseBean in data. Unlike most responses here it has
 * setters at both levels, so the list can be built or replaced locally as well as read.
 */
package com.lanrazo.taozhemai.model.im.friend;

import com.lf.tempcore.tempResponse.TempResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 好友列表
 */
public class FriendListBean extends TempResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole data object. Passing null leaves getData returning null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private List<FriendInfoBaseBean> list;

        public List<FriendInfoBaseBean> getList() {
            return list;
        }

        public void setList(List<FriendInfoBaseBean> list) {
            this.list = list;
        }
    }
}
