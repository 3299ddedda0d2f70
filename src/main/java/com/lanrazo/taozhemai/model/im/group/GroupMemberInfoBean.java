/*
 * Describes one member of a group: ids, invite information, avatar, nickname, gender and the
 * remark the group holds for the user. It extends TempResponse and keeps the values in a nested
 * DataBean behind getData(). Nothing is converted, so every field is a String exactly as set.
 */
package com.lanrazo.taozhemai.model.im.group;

import com.lf.tempcore.tempResponse.TempResponse;

import java.io.Serializable;

public class GroupMemberInfoBean extends TempResponse {

    /**
     * userId : string
     * inviteId : string
     * invitedInfo : string
     * avatarUrl : string
     * nickName : string
     * gender : string
     * userGroupRemark : string
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static and Serializable, so it can be serialized on its own without the outer wrapper.
     */
    public static class DataBean implements Serializable {
        private String userId;
        private String inviteId;
        private String invitedInfo;
        private String avatarUrl;
        private String nickName;
        /**
         * Gender is a String here, while LoginBean keeps gender as an int, so comparing the two
         * needs a conversion.
         */
        private String gender;
        private String userGroupRemark;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getGender() {
            return gender;
        }

        public String getInviteId() {
            return inviteId;
        }

        public String getInvitedInfo() {
            return invitedInfo;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserGroupRemark() {
            return userGroupRemark;
        }

        public String getUserId() {
            return userId;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setInviteId(String inviteId) {
            this.inviteId = inviteId;
        }

        public void setInvitedInfo(String invitedInfo) {
            this.invitedInfo = invitedInfo;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUserGroupRemark(String userGroupRemark) {
            this.userGroupRemark = userGroupRemark;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
