/*
 * Carries a user's account data: a token and alias, and profile values such as nickname, avatar,
 * gender, real name and ID card. It also holds Alipay binding details and flags for whether a pay
 * password, Alipay account, phone and WeChat are set. The class extends TempResponse, puts all of
 * it in a nested DataBean reached by getData(), and only stores and returns values.
 */
package com.lanrazo.taozhemai.model.login;

import com.lf.tempcore.tempResponse.TempResponse;

import java.io.Serializable;

public class LoginBean extends TempResponse {

    /**
     * Null until setData is called; check it before reading the token.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String alias;
        private String nickName;
        /**
         * A plain String returned as set; nothing here checks that it is present.
         */
        private String token;
        private String alipayUid;
        private String alipayName;
        private String avatarUrl;
        private String realName;
        private String idCard;

        /**
         * Stored as an int with no range check; a value never set reads as 0.
         */
        private int gender;

        /**
         * Flags default to false when never set. Their accessors are isHasPayPass,
         * isHaveAlipayUid, isHavePhone and isHaveWx, so by bean naming the properties keep their
         * has or have prefix.
         */
        private boolean hasPayPass;
        /**
         * Stored apart from alipayUid, so this class does not keep the flag and the uid in step.
         */
        private boolean haveAlipayUid;
        private boolean havePhone;
        private boolean haveWx;

        public String getAlias() {
            return alias;
        }

        public String getAlipayName() {
            return alipayName;
        }

        public String getAlipayUid() {
            return alipayUid;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public int getGender() {
            return gender;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRealName() {
            return realName;
        }

        public String getToken() {
            return token;
        }

        public boolean isHasPayPass() {
            return hasPayPass;
        }

        public boolean isHaveAlipayUid() {
            return haveAlipayUid;
        }

        public boolean isHavePhone() {
            return havePhone;
        }

        public boolean isHaveWx() {
            return haveWx;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setAlipayName(String alipayName) {
            this.alipayName = alipayName;
        }

        public void setAlipayUid(String alipayUid) {
            this.alipayUid = alipayUid;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setHasPayPass(boolean hasPayPass) {
            this.hasPayPass = hasPayPass;
        }

        public void setHaveAlipayUid(boolean haveAlipayUid) {
            this.haveAlipayUid = haveAlipayUid;
        }

        public void setHavePhone(boolean havePhone) {
            this.havePhone = havePhone;
        }

        public void setHaveWx(boolean haveWx) {
            this.haveWx = haveWx;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
