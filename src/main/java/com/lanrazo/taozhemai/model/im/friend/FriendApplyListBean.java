/*
 * Wraps the list of friend requests. Each item has the request id, the two user ids, the
 * applicant's nickname, avatar, gender and remark, and a deal flag. Only deal can be changed after
 * loading, through its setter, so a request can be marked as handled in place without fetching the
 * list again.
 */
package com.lanrazo.taozhemai.model.im.friend;

import com.lf.tempcore.tempResponse.TempResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 好友申请列表
 */
public class FriendApplyListBean extends TempResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            private String id;
            private String userId;
            private String friendId;
            private String nickName;
            private String avatarUrl;
            /**
             * An integer code that this class does not map to any meaning. It reads 0 if never
             * set.
             */
            private int gender;
            private String remark;
            /**
             * Reads false if never set. Any value set through setDeal lasts only in this object
             * until the list is loaded again.
             */
            private boolean deal;

            public String getId() {
                return id;
            }

            public String getUserId() {
                return userId;
            }

            public String getFriendId() {
                return friendId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public int getGender() {
                return gender;
            }

            public String getRemark() {
                return remark;
            }

            public boolean isDeal() {
                return deal;
            }

            /**
             * The only setter in this file. It changes the local copy of one request and sends
             * nothing anywhere.
             */
            public void setDeal(boolean deal) {
                this.deal = deal;
            }
        }
    }
}
