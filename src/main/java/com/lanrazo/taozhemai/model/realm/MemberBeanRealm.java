/*
 * Holds one contact entry for a signed-in account as a Realm row. The entry is either a user or a
 * group, marked by the isGroup flag, and carries display data such as nickname, avatar, remark and
 * group name, plus per-chat settings such as mute, pin and chat background. Each public getter and
 * setter forwards to the matching realmGet$/realmSet$ accessor. On an unmanaged instance these
 * read and write the plain fields, and Realm's managed proxy can override them so the same calls
 * go to the database. The class declares no primary key or index, so the table can hold several
 * rows with equal accountId and windowId.
 */
package com.lanrazo.taozhemai.model.realm;

import io.realm.RealmObject;
import io.realm.com_lanrazo_taozhemai_model_realm_MemberBeanRealmRealmProxyInterface;

import java.io.Serializable;

import io.realm.internal.RealmObjectProxy;

/**
 * User and group entries share this one row shape, so any field not set stays null, or 0 or false
 * for primitives. Readers should check getIsGroup before relying on group-only or user-only
 * values.
 */
public class MemberBeanRealm extends RealmObject implements Serializable, com_lanrazo_taozhemai_model_realm_MemberBeanRealmRealmProxyInterface {
    //登录的accountId
    private String accountId;

    //任意类型的id(userId,groupId,博窗id)
    private String windowId;

    //昵称
    private String nickName;

    //标识该成员是用户(false)还是群组(true)
    private boolean isGroup;

    //标识是否是用户(false)还是好友(true)
    private boolean isFriend;

    //好友的皇家ID
    private String friendId;

    //用户头像
    private String avatarUrl;

    //本地头像
    private String groupPic ;

    //用户id
    private String userId;

    //好友备注
    private String friendRemark;

    //性别
    private String gender;

    //用户创建日期,age根据createTime计算
    private String createTime;

    //好友描述
    private String friendDesc;

    //群id
    private long groupId;

    //在线状态
    private boolean status;

    //群名称
    private String groupName;

    //置顶
    private int isTopping;

    //勿扰
    private boolean disturb;

    //消息背景图
    private String memberChatBgPath;

    // Sort key of RealmStore's member queries by friend; nothing sets it, so they keep insertion order.
    private long dataId;

    public MemberBeanRealm() {
        // The injection call runs only when the runtime object is a RealmObjectProxy; otherwise the
        // constructor leaves every field at its default.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through realmGet$accountId instead of the field, so when this object is attached to a
     * Realm the proxy's override supplies the stored value.
     */
    public String getAccountId() {
        return realmGet$accountId();
    }

    public void setAccountId(String accountId) {
        realmSet$accountId(accountId);
    }

    public String getAvatarUrl() {
        return realmGet$avatarUrl();
    }

    public void setAvatarUrl(String avatarUrl) {
        realmSet$avatarUrl(avatarUrl);
    }

    /**
     * Kept as text, so this class does no date parsing or validation, and any age derived from it
     * must parse the string first.
     */
    public String getCreateTime() {
        return realmGet$createTime();
    }

    public void setCreateTime(String createTime) {
        realmSet$createTime(createTime);
    }

    /**
     * Primitive boolean, so a member whose mute flag was never set reads false.
     */
    public boolean getDisturb() {
        return realmGet$disturb();
    }

    public void setDisturb(boolean disturb) {
        realmSet$disturb(disturb);
    }

    public String getFriendDesc() {
        return realmGet$friendDesc();
    }

    public void setFriendDesc(String friendDesc) {
        realmSet$friendDesc(friendDesc);
    }

    public String getFriendId() {
        return realmGet$friendId();
    }

    public void setFriendId(String friendId) {
        realmSet$friendId(friendId);
    }

    /**
     * Remark and nickname are separate columns. This returns only the remark, and a null remark
     * does not fall back to getNickName.
     */
    public String getFriendRemark() {
        return realmGet$friendRemark();
    }

    public void setFriendRemark(String friendRemark) {
        realmSet$friendRemark(friendRemark);
    }

    public String getGender() {
        return realmGet$gender();
    }

    public void setGender(String gender) {
        realmSet$gender(gender);
    }

    /**
     * A member never given a group id reads 0, which this class cannot tell apart from a real id
     * of 0.
     */
    public long getGroupId() {
        return realmGet$groupId();
    }

    public void setGroupId(long groupId) {
        realmSet$groupId(groupId);
    }

    public String getGroupName() {
        return realmGet$groupName();
    }

    public void setGroupName(String groupName) {
        realmSet$groupName(groupName);
    }

    /**
     * A separate column from avatarUrl, so setting one leaves the other unchanged.
     */
    public String getGroupPic() {
        return realmGet$groupPic();
    }

    public void setGroupPic(String groupPic) {
        realmSet$groupPic(groupPic);
    }

    public boolean getIsFriend() {
        return realmGet$isFriend();
    }

    public void setIsFriend(boolean friend) {
        realmSet$isFriend(friend);
    }

    public boolean getIsGroup() {
        return realmGet$isGroup();
    }

    /**
     * Only this flag tells user rows from group rows, and switching it does not clear groupId,
     * groupName or groupPic.
     */
    public void setIsGroup(boolean group) {
        realmSet$isGroup(group);
    }

    /**
     * Pin state is an int, not a boolean, and any value is accepted; nothing here limits it to 0
     * and 1.
     */
    public int getIsTopping() {
        return realmGet$isTopping();
    }

    public void setIsTopping(int isTopping) {
        realmSet$isTopping(isTopping);
    }

    /**
     * Stores only the path string; nothing here checks that a file exists at it.
     */
    public String getMemberChatBgPath() {
        return realmGet$memberChatBgPath();
    }

    public void setMemberChatBgPath(String memberChatBgPath) {
        realmSet$memberChatBgPath(memberChatBgPath);
    }

    public String getNickName() {
        return realmGet$nickName();
    }

    public void setNickName(String nickName) {
        realmSet$nickName(nickName);
    }

    /**
     * Returns the last stored online state. The class keeps no time with it, so it cannot tell how
     * stale the value is.
     */
    public boolean getStatus() {
        return realmGet$status();
    }

    public void setStatus(boolean status) {
        realmSet$status(status);
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    /**
     * Returned as stored; nothing in the class checks it against userId or groupId.
     */
    public String getWindowId() {
        return realmGet$windowId();
    }

    public void setWindowId(String windowId) {
        realmSet$windowId(windowId);
    }

    /**
     * The realmGet$/realmSet$ pairs from here down are the field-backed versions the proxy
     * interface requires. They store exactly what they are given, null included, with no
     * conversion.
     */
    @Override
    public String realmGet$accountId() {
        return accountId;
    }

    @Override
    public void realmSet$accountId(String accountId) {
        this.accountId = accountId;
    }

    @Override
    public String realmGet$avatarUrl() {
        return avatarUrl;
    }

    @Override
    public void realmSet$avatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    @Override
    public String realmGet$createTime() {
        return createTime;
    }

    @Override
    public void realmSet$createTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public boolean realmGet$disturb() {
        return disturb;
    }

    @Override
    public void realmSet$disturb(boolean disturb) {
        this.disturb = disturb;
    }

    @Override
    public String realmGet$friendDesc() {
        return friendDesc;
    }

    @Override
    public void realmSet$friendDesc(String friendDesc) {
        this.friendDesc = friendDesc;
    }

    @Override
    public String realmGet$friendId() {
        return friendId;
    }

    @Override
    public void realmSet$friendId(String friendId) {
        this.friendId = friendId;
    }

    @Override
    public String realmGet$friendRemark() {
        return friendRemark;
    }

    @Override
    public void realmSet$friendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    @Override
    public String realmGet$gender() {
        return gender;
    }

    @Override
    public void realmSet$gender(String gender) {
        this.gender = gender;
    }

    @Override
    public long realmGet$groupId() {
        return groupId;
    }

    @Override
    public void realmSet$groupId(long groupId) {
        this.groupId = groupId;
    }

    @Override
    public String realmGet$groupName() {
        return groupName;
    }

    @Override
    public void realmSet$groupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public String realmGet$groupPic() {
        return groupPic;
    }

    @Override
    public void realmSet$groupPic(String groupPic) {
        this.groupPic = groupPic;
    }

    @Override
    public boolean realmGet$isFriend() {
        return isFriend;
    }

    @Override
    public void realmSet$isFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    @Override
    public boolean realmGet$isGroup() {
        return isGroup;
    }

    @Override
    public void realmSet$isGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    @Override
    public int realmGet$isTopping() {
        return isTopping;
    }

    /**
     * Accepts any int, negatives included, with no clamping.
     */
    @Override
    public void realmSet$isTopping(int isTopping) {
        this.isTopping = isTopping;
    }

    @Override
    public String realmGet$memberChatBgPath() {
        return memberChatBgPath;
    }

    @Override
    public void realmSet$memberChatBgPath(String memberChatBgPath) {
        this.memberChatBgPath = memberChatBgPath;
    }

    @Override
    public String realmGet$nickName() {
        return nickName;
    }

    @Override
    public void realmSet$nickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public boolean realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(boolean status) {
        this.status = status;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    @Override
    public String realmGet$windowId() {
        return windowId;
    }

    /**
     * Like every setter here, it stores a blank or null window id unchanged.
     */
    @Override
    public void realmSet$windowId(String windowId) {
        this.windowId = windowId;
    }
}
