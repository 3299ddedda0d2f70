/*
 * Contact-list entry whose constructor derives a sort key from the first character of the friend's
 * remark or nickname, kept in pinyin and firstLetter for compareTo. That one character is
 * converted with Pinyin.toPinyin, and the remark wins over the nickname. Any key whose first
 * character is not A–Z goes to the "#" bucket. compareTo places "#" entries after lettered ones
 * and otherwise compares pinyin ignoring case. The setters only assign fields and never recompute
 * pinyin or firstLetter.
 */
package com.lanrazo.taozhemai.model.im.chat;

import androidx.annotation.NonNull;

import utils.CommonUtils;

import com.github.promeg.pinyinhelper.Pinyin;

import java.io.Serializable;

public class UserListBean implements Comparable<UserListBean>, Serializable {

    private String id;
    private String userId;
    private String friendId;
    private String friendRemark;
    private String friendDesc;
    private String nickName;
    private String avatarUrl;
    private int gender;

    private String nickNamePinyin;//nickName（为空时用friendId）首字的拼音
    private String friendRemarkPinyin;//friendRemark首字的拼音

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

    private String pinyin;//用于通讯录列表排序的拼音：有备注时用备注拼音，否则用昵称拼音

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    private String firstLetter;//"索引字母"

    public UserListBean(String id, String userId, String friendId, String friendRemark, String friendDesc, String nickName, String avatarUrl, int gender) {
        this.id = id;
        this.userId = userId;
        this.friendId = friendId;
        this.friendRemark = friendRemark;
        this.friendDesc = friendDesc;
        this.nickName = nickName;
        this.avatarUrl = avatarUrl;
        this.gender = gender;
        if(CommonUtils.isEmpty(nickName)){
            if(CommonUtils.isEmpty(friendId)){
                // A single space keeps pinyin non-null, so substring(0, 1) below has a character
                // to read. The space then fails the A-Z test and becomes "#".
                this.nickNamePinyin=" ";
            }else {
                // With no nickname, the first character of friendId is used. For example, friendId
                // "1024" gives "1", which later falls into "#".
                this.nickNamePinyin=Pinyin.toPinyin(friendId.toCharArray()[0]);
            }
        }else {
            // Only the first char is converted. For example, "张三" gives "ZHANG", so every nickname
            // starting with 张 shares the same key.
            this.nickNamePinyin=Pinyin.toPinyin(nickName.toCharArray()[0]);
        }
        if(CommonUtils.isNotEmpty(friendRemark)){
            // There is no else branch, so without a remark friendRemarkPinyin stays null. The
            // empty check below treats that as having no remark.
            this.friendRemarkPinyin=Pinyin.toPinyin(friendRemark.toCharArray()[0]);
        }
        //最后确定需要显示在列表上的字段，如果有好友列表有备注，则是用备注，否则用nickName
        if(CommonUtils.isEmpty(friendRemarkPinyin)){
            pinyin=nickNamePinyin;
        }else {
            pinyin=friendRemarkPinyin;
        }
        //将最终的拼音转换为firstLetter
        firstLetter = pinyin.substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (!firstLetter.matches("[A-Z]")) {
            // Example: pinyin "ZHANG" keeps "Z", while a key starting with a digit or symbol, such
            // as "9", ends up here as "#".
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

    public String getFriendRemark() {
        return friendRemark;
    }

    public String getFriendDesc() {
        return friendDesc;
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

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public void setFriendDesc(String friendDesc) {
        this.friendDesc = friendDesc;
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

    /**
     * 实现Comparable接口来进行排序，"#"排在最后
     *
     * @param other 要比较的对象
     * @return 0 返回值为0，表示两个对象相等。
     * 大于0 返回值大于0，表示当前对象比other大。
     * 小于0 返回值小于0，表示当前对象比other小。
     */
    @Override
    public int compareTo(@NonNull UserListBean other) {
        // Ordering rests only on the first-character pinyin. Two entries whose names start with
        // the same character return 0 and are not ordered further.
        if (firstLetter.equals("#") && !other.getFirstLetter().equals("#")) {
            return 1;
        } else if (!firstLetter.equals("#") && other.getFirstLetter().equals("#")) {
            return -1;
        } else {
            // Reached when both entries are in "#" or both are lettered. For example, "LI" vs
            // "ZHANG" returns a negative value, and " " vs "9" compares the raw strings.
            return pinyin.compareToIgnoreCase(other.getPinyin());
        }

    }
}
