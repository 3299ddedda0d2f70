/*
 * Stores one message record for a receiving account as a Realm row. It holds sender and receiver
 * identity, the message body as a JSON string, and the creation time both as text and as
 * milliseconds. It also keeps per-conversation state such as draft text, mute, pin, unread count
 * and the read, listen and @-seen flags. Every public getter and setter forwards to the matching
 * realmGet$/realmSet$ accessor, which reads or writes the plain field on an unmanaged instance and
 * can be overridden by a managed Realm proxy to reach the database. No field is a primary key or
 * indexed, so rows with the same messageId can coexist.
 */
package com.lanrazo.taozhemai.model.realm;

import io.realm.RealmObject;
import io.realm.com_lanrazo_taozhemai_model_realm_MessageBeanRealmRealmProxyInterface;

import java.io.Serializable;

import io.realm.internal.RealmObjectProxy;

public class MessageBeanRealm extends RealmObject implements Serializable, com_lanrazo_taozhemai_model_realm_MessageBeanRealmRealmProxyInterface {
    //消息id
    private String messageId;

    //接收消息的accountId
    private String accountId;

    //接受消息的昵称
    private String accountName;

    //接受消息的头像
    private String accountAvatar;

    //消息类型login/login_a/msg/resource/send/tohe/online/apply等
    private String from;

    //message json string
    private String data;

    //标识是群组还是好友，0或者false表示用户，1或者 true 标识群组
    private boolean isGroup;

    // 发送方的备注,如果有的话可返回
    private String remark;

    //发送方好友备注昵称
    private String friendRemark;

    // 返回消息创建的时间
    private String createTime;
    /**
     * Numeric twin of createTime, and neither setter updates the other. A row written with only
     * the string form reads 0 here, so ordering by this column ascending puts such rows before
     * every positive timestamp.
     */
    private long createTimeMillis;

    //返回发送方的账号ID 和 """" 这两个字段 必有一个字段
    private String userName;

    //昵称
    private String nickName;

    // 返回发送方的ID
    private String groupId;

    //群名称
    private String groupName;

    //接受消息方的用户id, 这里用户指的也包括群与好友
    private String windowId;

    //返回发送给多个窗口的窗口id
    private String toMembers;

    //好友和群头像
    private String avatarUrl;

    /**
     * A separate column from avatarUrl and groupAvatarUrl; setting one of the three leaves the
     * others unchanged.
     */
    private String groupPic;

    //发送方贴皮文件（昵称、群名称、窗口id、好友头像、群头像、为0代表个人的id）
    private String groupAvatarUrl;

    /**
     * Realm treats null and an empty string as different values, so clearing a draft with one or
     * with the other leaves different data in the row.
     */
    private String draftContent;

    //是否免打扰
    private boolean disturb;

    //是否置顶
    private int isTopping;

    //@群成员爱的code
    private int code;

    //到底有多少个未读人数
    private int unreadCount;

    //返回语音消息时使用的语音文件原始名称;录音文件原始名称;录音文件时长
    private String soundSeconds;

    //是否已读
    private boolean isRead;

    //是否监听
    private boolean isListen;

    //是否看到两个@消息
    private boolean isSeeAt;

    public MessageBeanRealm() {
        // The injection call runs only when the runtime object is a RealmObjectProxy; otherwise the
        // constructor does nothing.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * One of four avatar-like String columns here, alongside avatarUrl, groupPic and
     * groupAvatarUrl; each getter returns only its own column.
     */
    public String getAccountAvatar() {
        return realmGet$accountAvatar();
    }

    public void setAccountAvatar(String accountAvatar) {
        realmSet$accountAvatar(accountAvatar);
    }

    /**
     * Marks which signed-in account the row belongs to. The class does not tie it to windowId, so
     * any filtering by account is left to the query.
     */
    public String getAccountId() {
        return realmGet$accountId();
    }

    public void setAccountId(String accountId) {
        realmSet$accountId(accountId);
    }

    public String getAccountName() {
        return realmGet$accountName();
    }

    public void setAccountName(String accountName) {
        realmSet$accountName(accountName);
    }

    public String getAvatarUrl() {
        return realmGet$avatarUrl();
    }

    public void setAvatarUrl(String avatarUrl) {
        realmSet$avatarUrl(avatarUrl);
    }

    /**
     * Primitive int, so an unset code reads 0, and the class attaches no meaning to particular
     * values.
     */
    public int getCode() {
        return realmGet$code();
    }

    public void setCode(int code) {
        realmSet$code(code);
    }

    public String getCreateTime() {
        return realmGet$createTime();
    }

    public void setCreateTime(String createTime) {
        realmSet$createTime(createTime);
    }

    /**
     * The JSON is stored and returned as raw text with no parsing here, so malformed JSON only
     * shows up when something decodes it.
     */
    public String getData() {
        return realmGet$data();
    }

    public void setData(String data) {
        realmSet$data(data);
    }

    public boolean getDisturb() {
        return realmGet$disturb();
    }

    public void setDisturb(boolean disturb) {
        realmSet$disturb(disturb);
    }

    public String getDraftContent() {
        return realmGet$draftContent();
    }

    public void setDraftContent(String draftContent) {
        realmSet$draftContent(draftContent);
    }

    /**
     * Returns the stored tag verbatim; nothing here checks it against a fixed set of values.
     */
    public String getFrom() {
        return realmGet$from();
    }

    public void setFrom(String from) {
        realmSet$from(from);
    }

    public String getFriendRemark() {
        return realmGet$friendRemark();
    }

    public void setFriendRemark(String friendRemark) {
        realmSet$friendRemark(friendRemark);
    }

    public String getGroupAvatarUrl() {
        return realmGet$groupAvatarUrl();
    }

    public void setGroupAvatarUrl(String groupAvatarUrl) {
        realmSet$groupAvatarUrl(groupAvatarUrl);
    }

    /**
     * Here the group id is a String, while MemberBeanRealm keeps groupId as a long. Moving a value
     * between them needs a conversion such as Long.parseLong, which throws NumberFormatException
     * on a null or non-numeric string.
     */
    public String getGroupId() {
        return realmGet$groupId();
    }

    public void setGroupId(String groupId) {
        realmSet$groupId(groupId);
    }

    public String getGroupName() {
        return realmGet$groupName();
    }

    public void setGroupName(String groupName) {
        realmSet$groupName(groupName);
    }

    public String getGroupPic() {
        return realmGet$groupPic();
    }

    public void setGroupPic(String groupPic) {
        realmSet$groupPic(groupPic);
    }

    /**
     * Primitive flag, so a message built without it reads false.
     */
    public boolean getIsGroup() {
        return realmGet$isGroup();
    }

    public void setIsGroup(boolean group) {
        realmSet$isGroup(group);
    }

    public boolean getIsListen() {
        return realmGet$isListen();
    }

    public void setIsListen(boolean isListen) {
        realmSet$isListen(isListen);
    }

    /**
     * The isRead, isListen and isSeeAt flags all start false on a new instance, so a freshly built
     * message reads as unread until setIsRead(true) is called.
     */
    public boolean getIsRead() {
        return realmGet$isRead();
    }

    public void setIsRead(boolean isRead) {
        realmSet$isRead(isRead);
    }

    public boolean getIsSeeAt() {
        return realmGet$isSeeAt();
    }

    public void setIsSeeAt(boolean isSeeAt) {
        realmSet$isSeeAt(isSeeAt);
    }

    /**
     * Pin state is an int, as in MemberBeanRealm, so any value, not just 0 or 1, is stored and
     * returned.
     */
    public int getIsTopping() {
        return realmGet$isTopping();
    }

    public void setIsTopping(int isTopping) {
        realmSet$isTopping(isTopping);
    }

    public String getMessageId() {
        return realmGet$messageId();
    }

    public void setMessageId(String messageId) {
        realmSet$messageId(messageId);
    }

    public String getNickName() {
        return realmGet$nickName();
    }

    public void setNickName(String nickName) {
        realmSet$nickName(nickName);
    }

    /**
     * Remark and friendRemark are separate columns; each getter returns only its own, and null if
     * it was never set.
     */
    public String getRemark() {
        return realmGet$remark();
    }

    public void setRemark(String remark) {
        realmSet$remark(remark);
    }

    /**
     * Duration is kept as a String, so arithmetic needs parsing first; for example "12" must
     * become 12 before it can be summed.
     */
    public String getSoundSeconds() {
        return realmGet$soundSeconds();
    }

    public void setSoundSeconds(String soundSeconds) {
        realmSet$soundSeconds(soundSeconds);
    }

    /**
     * Several window ids share this one String column. The class sets no separator format, so
     * splitting it is left to the caller.
     */
    public String getToMembers() {
        return realmGet$toMembers();
    }

    public void setToMembers(String toMembers) {
        realmSet$toMembers(toMembers);
    }

    /**
     * Plain int with no bounds. A value decremented below 0 is stored as is, and an int
     * incremented past Integer.MAX_VALUE wraps to Integer.MIN_VALUE, which this setter also stores
     * unchanged.
     */
    public int getUnreadCount() {
        return realmGet$unreadCount();
    }

    public void setUnreadCount(int unreadCount) {
        realmSet$unreadCount(unreadCount);
    }

    /**
     * userName and nickName are independent columns; this does not fall back to nickName when it
     * is null.
     */
    public String getUserName() {
        return realmGet$userName();
    }

    public void setUserName(String userName) {
        realmSet$userName(userName);
    }

    public String getWindowId() {
        return realmGet$windowId();
    }

    public void setWindowId(String windowId) {
        realmSet$windowId(windowId);
    }

    /**
     * Returns 0 for a row saved with only the string time, so a check such as
     * getCreateTimeMillis() > 0 tells the two cases apart.
     */
    public long getCreateTimeMillis() {
        return realmGet$createTimeMillis();
    }

    public void setCreateTimeMillis(long createTimeMillis) {
        realmSet$createTimeMillis(createTimeMillis);
    }

    /**
     * The realmGet$/realmSet$ pairs below satisfy the Realm proxy interface with direct field
     * access. They store exactly what they receive, null included, and add no defaults.
     */
    @Override
    public String realmGet$accountAvatar() {
        return accountAvatar;
    }

    @Override
    public void realmSet$accountAvatar(String accountAvatar) {
        this.accountAvatar = accountAvatar;
    }

    @Override
    public String realmGet$accountId() {
        return accountId;
    }

    @Override
    public void realmSet$accountId(String accountId) {
        this.accountId = accountId;
    }

    @Override
    public String realmGet$accountName() {
        return accountName;
    }

    @Override
    public void realmSet$accountName(String accountName) {
        this.accountName = accountName;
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
    public int realmGet$code() {
        return code;
    }

    @Override
    public void realmSet$code(int code) {
        this.code = code;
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
    public String realmGet$data() {
        return data;
    }

    @Override
    public void realmSet$data(String data) {
        this.data = data;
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
    public String realmGet$draftContent() {
        return draftContent;
    }

    @Override
    public void realmSet$draftContent(String draftContent) {
        this.draftContent = draftContent;
    }

    @Override
    public String realmGet$from() {
        return from;
    }

    @Override
    public void realmSet$from(String from) {
        this.from = from;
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
    public String realmGet$groupAvatarUrl() {
        return groupAvatarUrl;
    }

    @Override
    public void realmSet$groupAvatarUrl(String groupAvatarUrl) {
        this.groupAvatarUrl = groupAvatarUrl;
    }

    @Override
    public String realmGet$groupId() {
        return groupId;
    }

    @Override
    public void realmSet$groupId(String groupId) {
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
    public boolean realmGet$isGroup() {
        return isGroup;
    }

    @Override
    public void realmSet$isGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    @Override
    public boolean realmGet$isListen() {
        return isListen;
    }

    @Override
    public void realmSet$isListen(boolean isListen) {
        this.isListen = isListen;
    }

    @Override
    public boolean realmGet$isRead() {
        return isRead;
    }

    @Override
    public void realmSet$isRead(boolean isRead) {
        this.isRead = isRead;
    }

    @Override
    public boolean realmGet$isSeeAt() {
        return isSeeAt;
    }

    @Override
    public void realmSet$isSeeAt(boolean isSeeAt) {
        this.isSeeAt = isSeeAt;
    }

    @Override
    public int realmGet$isTopping() {
        return isTopping;
    }

    @Override
    public void realmSet$isTopping(int isTopping) {
        this.isTopping = isTopping;
    }

    @Override
    public String realmGet$messageId() {
        return messageId;
    }

    @Override
    public void realmSet$messageId(String messageId) {
        this.messageId = messageId;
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
    public String realmGet$remark() {
        return remark;
    }

    @Override
    public void realmSet$remark(String remark) {
        this.remark = remark;
    }

    @Override
    public String realmGet$soundSeconds() {
        return soundSeconds;
    }

    @Override
    public void realmSet$soundSeconds(String soundSeconds) {
        this.soundSeconds = soundSeconds;
    }

    @Override
    public String realmGet$toMembers() {
        return toMembers;
    }

    @Override
    public void realmSet$toMembers(String toMembers) {
        this.toMembers = toMembers;
    }

    @Override
    public int realmGet$unreadCount() {
        return unreadCount;
    }

    @Override
    public void realmSet$unreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public String realmGet$userName() {
        return userName;
    }

    @Override
    public void realmSet$userName(String userName) {
        this.userName = userName;
    }

    @Override
    public String realmGet$windowId() {
        return windowId;
    }

    @Override
    public void realmSet$windowId(String windowId) {
        this.windowId = windowId;
    }

    @Override
    public long realmGet$createTimeMillis() {
        return createTimeMillis;
    }

    /**
     * Like every setter here, it accepts any long, including 0 or negative values, without
     * checking that it matches createTime.
     */
    @Override
    public void realmSet$createTimeMillis(long createTimeMillis) {
        this.createTimeMillis = createTimeMillis;
    }
}
