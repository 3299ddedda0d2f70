/*
 * Holds one friend's profile, the payload carried by FriendInfoBean. It has ids, nickname, avatar,
 * gender, remark and description, a disturb flag, inviteCode and one nested Dynamic entry. Fields
 * are reached through getter and setter pairs, and Dynamic also exposes its fields as public.
 */
package com.lanrazo.taozhemai.model.im.friend;

import java.io.Serializable;
import java.util.List;

public class FriendInfoBaseBean implements Serializable {


    /**
     * id : 1
     * disturb : false
     * inviteCode : 邀请码
     * userId : 0
     * friendId : 0
     * nickName : nickName
     * avatarUrl : avatarUrl
     * gender : 1
     * friendRemark : friendRemark
     * friendDesc : friendDesc
     * dynamic : {"id":1,"content":"内容","picArr":["一条动态的图片地址","一条动态的图片地址","一条动态的图片地址","一条动态的图片地址","一条动态的图片地址","一条动态的图片地址","一条动态的图片地址"],"time":"时间"}
     */

    private String id;
    /**
     * Reads false when never set. id, userId and friendId are Strings here, although the nested
     * Dynamic uses an int id.
     */
    private boolean disturb;
    private String inviteCode;
    private String userId;
    private String friendId;
    private String nickName;
    private String avatarUrl;
    /**
     * An int, so an unset gender reads 0. No range is checked.
     */
    private int gender;
    private String friendRemark;

    public String getFriendRemark() {
        return friendRemark;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    private String friendDesc;
    /**
     * Null when no entry was set, so callers check it before reading content or picArr.
     */
    private Dynamic dynamic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isDisturb() {
        return disturb;
    }

    public void setDisturb(boolean disturb) {
        this.disturb = disturb;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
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

    public String getFriendDesc() {
        return friendDesc;
    }

    public void setFriendDesc(String friendDesc) {
        this.friendDesc = friendDesc;
    }

    public Dynamic getDynamic() {
        return dynamic;
    }

    public void setDynamic(Dynamic dynamic) {
        this.dynamic = dynamic;
    }

    /**
     * Must stay Serializable. The outer bean holds it in a non-transient field, so a
     * non-serializable Dynamic would make serializing the outer bean throw
     * NotSerializableException.
     */
    public static class Dynamic implements Serializable {
        /**
         * id : 1
         * content : 内容
         * picArr : ["一条动态的图片地址","一条动态的图片地址","一条动态的图片地址","一条动态的图片地址","一条动态的图片地址","一条动态的图片地址","一条动态的图片地址"]
         * time : 时间
         */

        public int id;
        /**
         * These fields are public as well as having accessors, so code can change them without
         * going through the setters. Nothing here validates them.
         */
        public String content;
        /**
         * Serializing the bean also serializes this list, so the List implementation placed here
         * must itself be Serializable. It may be null.
         */
        public List<String> picArr;
        /**
         * Kept as plain text. No parsing or ordering by time happens in this class.
         */
        public String time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getPicArr() {
            return picArr;
        }

        public void setPicArr(List<String> picArr) {
            this.picArr = picArr;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

}
