/*
 * Holds one member's data: ids, names and remarks, avatar, gender, creation time, inviter, an int
 * userIdentity and an audit flag. Each field has a getter and setter and no logic. Nothing links
 * one field to another, so each setter changes only its own field.
 */
package com.lanrazo.taozhemai.model.im.friend;

import java.io.Serializable;

public class MemberBaseBean implements Serializable {

    /**
     * id : 1
     * userId : 0
     * friendId : 0
     * nickName : nickName
     * avatarUrl : avatarUrl
     * gender : 1
     * createTime : createTime
     * inviteId : 0
     * inviteName : inviteName
     */

    private String id;
    private String userId;
    private String friendId;
    private String nickName;
    /**
     * remarkName, userGroupRemark, userIdentity, isAudit, friendRemark and friendDesc are not in
     * the sample listing above. Like the rest, they read null, 0 or false when never set.
     */
    private String remarkName;
    private String userGroupRemark;
    private String avatarUrl;
    private int gender;
    /**
     * Kept as text. No date parsing happens here.
     */
    private String createTime;
    /**
     * inviteId and inviteName are stored independently, and nothing keeps the two consistent.
     */
    private String inviteId;
    private String inviteName;
    /**
     * An int, so an unset identity reads 0. No range is checked here.
     */
    private int userIdentity;

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getUserGroupRemark() {
        return userGroupRemark;
    }

    public void setUserGroupRemark(String userGroupRemark) {
        this.userGroupRemark = userGroupRemark;
    }


    public int getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(int userIdentity) {
        this.userIdentity = userIdentity;
    }

    /**
     * The field is named isAudit, but its accessor pair isAudit()/setAudit() follows JavaBeans
     * naming for a property called audit. Lookups by field name and by property name therefore see
     * different names.
     */
    private boolean isAudit;
    private String friendRemark;
    private String friendDesc;

    public String getFriendRemark() {
        return friendRemark;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public String getFriendDesc() {
        return friendDesc;
    }

    public void setFriendDesc(String friendDesc) {
        this.friendDesc = friendDesc;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getInviteId() {
        return inviteId;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    public String getInviteName() {
        return inviteName;
    }

    public void setInviteName(String inviteName) {
        this.inviteName = inviteName;
    }

    public boolean isAudit() {
        return isAudit;
    }

    public void setAudit(boolean audit) {
        isAudit = audit;
    }
}
