/*
 * Wraps the list of members who are banned or barred from grabbing. Each entry has a user id, a
 * nickname, an avatar and a group remark. The user id can only be read, while the three display
 * fields have setters, so an entry's name, picture and remark can be changed in place while the
 * same user stays linked to it.
 */
package com.lanrazo.taozhemai.model.im.group;

import com.lf.tempcore.tempResponse.TempResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 禁言/禁抢红包成员列表
 */
public class BanGradMembersListBean extends TempResponse {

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

            /**
             * Has no setter, so the identity of an entry stays as loaded even when its display
             * fields are changed.
             */
            private String userId;
            private String nickName;
            private String avatarUrl;
            private String userGroupRemark;

            public String getUserId() {
                return userId;
            }

            public String getNickName() {
                return nickName;
            }

            /**
             * Changes only this local entry and sends nothing to the server.
             */
            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public String getUserGroupRemark() {
                return userGroupRemark;
            }

            /**
             * Sets the member's remark for this group on the local entry. Null is accepted.
             */
            public void setUserGroupRemark(String userGroupRemark) {
                this.userGroupRemark = userGroupRemark;
            }
        }
    }
}
