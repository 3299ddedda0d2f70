/*
 * Carries the detail of one group for the current user: its number, name, notice and picture, its
 * member list, the user's remark and identity code, and switches such as audit, banned and
 * whole-group grad. The class extends TempResponse and keeps everything in a nested DataBean
 * reached through getData(). Each accessor only reads or writes its own field, so any defaults,
 * ordering or filtering come from whoever fills the object.
 */
package com.lanrazo.taozhemai.model.im.group;

import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.im.friend.MemberBaseBean;

import java.io.Serializable;
import java.util.List;

public class GroupDetailBean extends TempResponse {

    /**
     * Stays null until setData runs, so a caller must null-check getData() before use.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * As a static nested Serializable class, a DataBean can be serialized without the outer
     * object. Doing so also writes the members list and each element in it.
     */
    public static class DataBean implements Serializable {
        private int gradCount;
        private int gradTime;
        //用户身份，1普通成员，2管理员，3群主
        private int userIdentity;
        /**
         * Opaque string stored as given; nothing here parses it.
         */
        private String clearSetStr;

        private String groupNum;
        private String name;
        private String notice;
        private String pic;

        //是否全员禁言
        private boolean isGradAll;
        /**
         * These flags follow the same pattern as isGradAll: the field keeps the is prefix while
         * setAudit, setBanned and the other setters drop it. By bean naming the properties are
         * therefore audit, banned and so on.
         */
        private boolean isAdvertIntercept;
        private boolean isAudit;
        private boolean isBanned;
        private boolean isMemberProtect;
        private boolean isScreenNotice;

        /**
         * Returns the stored list itself, not a copy, so changes made through it show up in this
         * DataBean. It is null when never set.
         */
        public List<MemberBaseBean> getMembers() {
            return members;
        }

        public void setMembers(List<MemberBaseBean> members) {
            this.members = members;
        }

        private List<MemberBaseBean> members;
        private String userGroupRemark;

        public String getUserGroupRemark() {
            return userGroupRemark;
        }

        public void setUserGroupRemark(String userGroupRemark) {
            this.userGroupRemark = userGroupRemark;
        }

        public String getClearSetStr() {
            return clearSetStr;
        }

        public int getGradCount() {
            return gradCount;
        }

        public int getGradTime() {
            return gradTime;
        }

        public String getGroupNum() {
            return groupNum;
        }

        public String getName() {
            return name;
        }

        public String getNotice() {
            return notice;
        }

        public String getPic() {
            return pic;
        }

        public int getUserIdentity() {
            return userIdentity;
        }

        public boolean isAdvertIntercept() {
            return isAdvertIntercept;
        }

        public boolean isAudit() {
            return isAudit;
        }

        public boolean isBanned() {
            return isBanned;
        }

        public boolean isGradAll() {
            return isGradAll;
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

        public void setAudit(boolean audit) {
            isAudit = audit;
        }

        public void setBanned(boolean banned) {
            isBanned = banned;
        }

        public void setClearSetStr(String clearSetStr) {
            this.clearSetStr = clearSetStr;
        }

        public void setGradAll(boolean gradAll) {
            isGradAll = gradAll;
        }

        public void setGradCount(int gradCount) {
            this.gradCount = gradCount;
        }

        public void setGradTime(int gradTime) {
            this.gradTime = gradTime;
        }

        public void setGroupNum(String groupNum) {
            this.groupNum = groupNum;
        }

        public void setMemberProtect(boolean memberProtect) {
            isMemberProtect = memberProtect;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setScreenNotice(boolean screenNotice) {
            isScreenNotice = screenNotice;
        }

        public void setUserIdentity(int userIdentity) {
            this.userIdentity = userIdentity;
        }
    }
}
