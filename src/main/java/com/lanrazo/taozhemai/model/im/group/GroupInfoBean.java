/*
 * Wraps the basic details of one group: the name, the picture, the owner's user id, the creation
 * time, the member count, and join and status flags. All are only read through getters.
 */
package com.lanrazo.taozhemai.model.im.group;

import com.lf.tempcore.tempResponse.TempResponse;
import java.io.Serializable;

/**
 * 群基本信息
 */
public class GroupInfoBean extends TempResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String name;
        private String pic;
        private String userId;
        private String createTime;
        /**
         * An int that reads 0 if never set, so an empty group and a missing count look the same
         * here.
         */
        private int memberSize;
        /**
         * Reads false if never set. Nothing here ties it to memberSize or to the owner's id, so
         * each value stands as it was received.
         */
        private boolean join;
        private boolean status;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getUserId() {
            return userId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getMemberSize() {
            return memberSize;
        }

        public boolean isJoin() {
            return join;
        }

        public boolean isStatus() {
            return status;
        }
    }
}
