/*
 * Holds one user's switch settings as a response object. The outer class extends TempResponse and
 * carries a single DataBean in data. DataBean keeps a long userId plus seven boolean flags, each
 * with an is/set pair and no logic. Callers reach the flags through getData(), which returns null
 * until setData has run, so they check it first.
 */
package com.lanrazo.taozhemai.model.im;

import com.lf.tempcore.tempResponse.TempResponse;

import java.io.Serializable;

public class PrivacySettingBean extends TempResponse {

    /**
     * Null until setData runs. getData returns this same reference, so changes made through the
     * DataBean setters show in this response.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable on its own, so the flag set can be stored or passed apart from the enclosing
     * response. Its userId is a long, while the friend and member beans keep their ids as String.
     */
    public static class DataBean implements Serializable{
        /**
         * userId : 0
         * hidePhone : true
         * hideQrcode : true
         * hideAlias : true
         * hideGroup : true
         * noticeSoundsTip : true
         * groupVerify : true
         * friendVerify : true
         */

        private long userId;
        /**
         * Every flag reads false when never assigned, so a DataBean built without calling its
         * setters reports all switches as off.
         */
        private boolean hidePhone;
        private boolean hideQrcode;
        private boolean hideAlias;
        private boolean hideGroup;
        private boolean noticeSoundsTip;
        private boolean groupVerify;
        private boolean friendVerify;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public boolean isHidePhone() {
            return hidePhone;
        }

        public void setHidePhone(boolean hidePhone) {
            this.hidePhone = hidePhone;
        }

        public boolean isHideQrcode() {
            return hideQrcode;
        }

        public void setHideQrcode(boolean hideQrcode) {
            this.hideQrcode = hideQrcode;
        }

        public boolean isHideAlias() {
            return hideAlias;
        }

        public void setHideAlias(boolean hideAlias) {
            this.hideAlias = hideAlias;
        }

        public boolean isHideGroup() {
            return hideGroup;
        }

        public void setHideGroup(boolean hideGroup) {
            this.hideGroup = hideGroup;
        }

        public boolean isNoticeSoundsTip() {
            return noticeSoundsTip;
        }

        public void setNoticeSoundsTip(boolean noticeSoundsTip) {
            this.noticeSoundsTip = noticeSoundsTip;
        }

        public boolean isGroupVerify() {
            return groupVerify;
        }

        public void setGroupVerify(boolean groupVerify) {
            this.groupVerify = groupVerify;
        }

        public boolean isFriendVerify() {
            return friendVerify;
        }

        public void setFriendVerify(boolean friendVerify) {
            this.friendVerify = friendVerify;
        }
    }
}
