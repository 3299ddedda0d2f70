/*
 * Wraps the blacklist response, whose data holds a list of FriendInfoBaseBean entries. The same
 * entry type is used by the friend list.
 */
package com.lanrazo.taozhemai.model.im.friend;

import com.lf.tempcore.tempResponse.TempResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 黑名单
 */
public class BlacklistBean extends TempResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Null if the response carried no list, and nothing here swaps in an empty list.
         */
        private List<FriendInfoBaseBean> list;

        public List<FriendInfoBaseBean> getList() {
            return list;
        }
    }
}
