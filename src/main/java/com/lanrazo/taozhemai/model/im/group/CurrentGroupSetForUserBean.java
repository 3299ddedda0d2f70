/*
 * Carries one user's settings and standing in a group. The class extends TempResponse and adds a
 * single data field. Its nested DataBean holds flags such as banned, frozen and grad, the user's
 * identity code and the banned time. Callers reach the values through getData() and then the
 * DataBean accessors; nothing is computed, and every value is kept exactly as set.
 */
package com.lanrazo.taozhemai.model.im.group;

import com.lf.tempcore.tempResponse.TempResponse;

import java.io.Serializable;

public class CurrentGroupSetForUserBean extends TempResponse {

    /**
     * Null until setData is called, so a caller must check getData() before reading any DataBean
     * value.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static and Serializable, so a DataBean can be written with Java serialization on its own,
     * without the outer object.
     */
    public static class DataBean implements Serializable {
        //禁言时间
        private long bannedTime;
        /**
         * Plain ints with no range check; a value never set reads as 0.
         */
        private int gradCount;
        private int gradTime;
        //用户身份 0普通成员，32管理员，64群主
        private int userIdentity;

        /**
         * Each boolean field here keeps an is prefix while its accessors drop it, so by bean
         * naming the properties are advertIntercept, banned, freeze, grad, memberProtect and
         * screenNotice. groupStatus has no prefix and keeps its name.
         */
        private boolean isAdvertIntercept;
        //是否禁言
        private boolean isBanned;
        //是否冻结
        private boolean isFreeze;
        //是否禁言
        private boolean isGrad;
        //是否禁止群成员保护
        private boolean isMemberProtect;
        //是否禁止截屏外发
        private boolean isScreenNotice;
        //群状态，false：冻结， true：正常
        private boolean groupStatus;

        public long getBannedTime() {
            return bannedTime;
        }

        public int getGradCount() {
            return gradCount;
        }

        public int getGradTime() {
            return gradTime;
        }

        public int getUserIdentity() {
            return userIdentity;
        }

        public boolean isAdvertIntercept() {
            return isAdvertIntercept;
        }

        public boolean isBanned() {
            return isBanned;
        }

        public boolean isFreeze() {
            return isFreeze;
        }

        public boolean isGrad() {
            return isGrad;
        }

        public boolean isGroupStatus() {
            return groupStatus;
        }

        public boolean isMemberProtect() {
            return isMemberProtect;
        }

        public boolean isScreenNotice() {
            return isScreenNotice;
        }

        public void setAdvertIntercept(boolean advertIntercept) {
            isAdvertIntercept = advertIntercept;
        }

        public void setBanned(boolean banned) {
            isBanned = banned;
        }

        public void setBannedTime(long bannedTime) {
            this.bannedTime = bannedTime;
        }

        public void setFreeze(boolean freeze) {
            isFreeze = freeze;
        }

        public void setGrad(boolean grad) {
            isGrad = grad;
        }

        public void setGradCount(int gradCount) {
            this.gradCount = gradCount;
        }

        public void setGradTime(int gradTime) {
            this.gradTime = gradTime;
        }

        public void setGroupStatus(boolean groupStatus) {
            this.groupStatus = groupStatus;
        }

        public void setMemberProtect(boolean memberProtect) {
            isMemberProtect = memberProtect;
        }

        public void setScreenNotice(boolean screenNotice) {
            isScreenNotice = screenNotice;
        }

        public void setUserIdentity(int userIdentity) {
            this.userIdentity = userIdentity;
        }
    }
}
