/*
 * Sortable member-list entry that, like UserListBean, derives a first-character pinyin key and a
 * firstLetter bucket in its constructor and orders by them in compareTo. The five-argument
 * constructor builds the key from nickName only. The nine-argument one prefers userGroupRemark and
 * falls back to nickName. Both use "#" as pinyin when no name yields a key, so firstLetter is
 * always assigned. The setters never recompute either value.
 */
package com.lanrazo.taozhemai.model.im.friend;

import androidx.annotation.NonNull;

import utils.CommonUtils;

import com.github.promeg.pinyinhelper.Pinyin;

import java.io.Serializable;

public class MemberInfoListBean implements Comparable<MemberInfoListBean>, Serializable {

    private String id;
    private String userId;
    private String friendId;
    private String nickName;
    private String remarkName;
    private String userGroupRemark;
    private String avatarUrl;
    /**
     * Filled only by the nine-argument constructor; the five-argument one leaves it null.
     */
    private String groupid;
    private int gender;
    /**
     * Stays 0 under the five-argument constructor, which does not take it.
     */
    private int userIdentity;
    private String createTime;
    private String inviteId;
    private String inviteName;
    /**
     * Neither constructor sets this flag, so it reads false until setAudit is called.
     */
    private boolean isAudit;

    private String nickNamePinyin;//nickName首字的拼音
    private String friendRemarkPinyin;//userGroupRemark首字的拼音

    public String getNickNamePinyin() {
        return nickNamePinyin;
    }

    public void setNickNamePinyin(String nickNamePinyin) {
        this.nickNamePinyin = nickNamePinyin;
    }

    public String getFriendRemarkPinyin() {
        return friendRemarkPinyin;
    }

    public void setFriendRemarkPinyin(String friendRemarkPinyin) {
        this.friendRemarkPinyin = friendRemarkPinyin;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    private String pinyin;//用于列表排序的拼音：有群备注时用备注拼音，否则用昵称拼音

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    private String firstLetter;//"索引字母"

    /**
     * Short form: sets id but not userId, and sorts by nickName only. pinyin comes from nickName
     * alone, with no friendId fallback as in UserListBean; an empty nickName sorts under "#".
     */
    public MemberInfoListBean(String id, String avatarUrl, String friendId, int gender, String nickName) {
        this.id = id;
        this.avatarUrl = avatarUrl;
        this.friendId = friendId;
        this.gender = gender;
        this.nickName = nickName;
        if(CommonUtils.isNotEmpty(nickName)){
            this.nickNamePinyin=Pinyin.toPinyin(nickName.toCharArray()[0]);
        }

        // Example: nickName "王五" gives "WANG" and bucket "W". When nickNamePinyin is null, the "#"
        // fallback gives substring(0, 1) a character to read instead of failing on null.
        pinyin=nickNamePinyin == null ? "#" : nickNamePinyin;
        //将最终的拼音转换为firstLetter
        firstLetter = pinyin.substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (!firstLetter.matches("[A-Z]")) {
            firstLetter = "#";
        }
    }

    /**
     * Full form: sets userId, not id, and uses userGroupRemark for the key. remarkName and
     * friendId are stored but play no part in sorting.
     */
    public MemberInfoListBean(String userIdBean, String avatarUrlBean, String groupIdBean, int genderBean, String nickNameBean, int userIdentityBean, String remarkNameBean, String userGroupRemarkBean, String friendIdBean) {
        this.userId = userIdBean;
        this.avatarUrl = avatarUrlBean;
        this.groupid = groupIdBean;
        this.gender = genderBean;
        this.nickName = nickNameBean;
        this.userIdentity = userIdentityBean;
        this.remarkName = remarkNameBean;
        this.userGroupRemark = userGroupRemarkBean;
        this.friendId = friendIdBean;

        // When there is no userGroupRemark, pinyin is taken from nickNamePinyin alone, and an
        // empty nickName sorts under "#".
        if(CommonUtils.isNotEmpty(nickName)){
            // Reads the nickName field assigned just above, so those assignments must stay before
            // this step.
            this.nickNamePinyin=Pinyin.toPinyin(nickName.toCharArray()[0]);
        }
        if(CommonUtils.isNotEmpty(userGroupRemark)){
            // Only userGroupRemark feeds the key. For example, a remark "李" gives "LI", so the
            // entry files under "L" even if nickName starts with another letter.
            this.friendRemarkPinyin=Pinyin.toPinyin(userGroupRemark.toCharArray()[0]);
        }
        //最后确定需要显示在列表上的字段，如果有群备注，则是用备注，否则用nickName
        if(CommonUtils.isEmpty(friendRemarkPinyin)){
            pinyin=nickNamePinyin == null ? "#" : nickNamePinyin;
        }else {
            pinyin=friendRemarkPinyin;
        }
        //将最终的拼音转换为firstLetter
        firstLetter = pinyin.substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (!firstLetter.matches("[A-Z]")) {
            // Any key whose first character is outside A-Z lands here, including "#" itself and
            // digit-led names such as "8号".
            firstLetter = "#";
        }
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getFriendId() {
        return friendId;
    }


    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public int getGender() {
        return gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }


    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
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

    public boolean isAudit() {
        return isAudit;
    }

    /**
     * The parameter shadows the field name, hence the explicit this.
     */
    public void setAudit(boolean isAudit) {
        this.isAudit = isAudit;
    }

    /**
     * 实现Comparable接口来进行排序，"#"排在最后
     *
     * @param other 要比较的对象
     * @return 0 返回值为0，表示两个对象相等。
     * 大于0 返回值大于0，表示当前对象比other大。
     * 小于0 返回值小于0，表示当前对象比other小。
     */
    @Override
    public int compareTo(@NonNull MemberInfoListBean other) {
        // Same ordering as UserListBean.compareTo: "#" comes last, and otherwise the
        // first-character pinyin is compared ignoring case. Entries with equal keys return 0.
        if (firstLetter.equals("#") && !other.getFirstLetter().equals("#")) {
            return 1;
        } else if (!firstLetter.equals("#") && other.getFirstLetter().equals("#")) {
            return -1;
        } else {
            // Two "#" entries compare their pinyin strings. For example, "#" from an empty name
            // against "8" from a digit name gives a negative result, because '#' has a lower char
            // value than '8', so the nameless entry comes first.
            return pinyin.compareToIgnoreCase(other.getPinyin());
        }

    }
}
