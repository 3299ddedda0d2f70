/*
 * Response bean for red-packet details. Its data holds the packet's own user fields (alias,
 * avatar, nick name, remark), amount, status, type and creation time, total and received counts,
 * and a list of receivers. Each receiver carries its own amount, pickup time and remarks. Reading
 * goes through getData() and then getReceivers(), and either step may return null when nothing was
 * set.
 */
package com.lanrazo.taozhemai.model.wallet;

import com.lf.tempcore.tempResponse.TempResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 红包明细
 */

public class GrabRedPacketBean extends TempResponse {

    /**
     * If instances are serialized, a fixed serialVersionUID stops Java serialization from
     * computing one from the class shape. Adding or removing fields then does not by itself make
     * older serialized data unreadable.
     */
    private static final long serialVersionUID = -1693874045667748490L;
    /**
     * This is null until set, so callers check it before reading any detail.
     */
    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String type;

        private String alias;//string  用户别名

        private String avatarUrl;

        private String nickName;

        private String remark;

        /**
         * amount, allNum, receiverNum and receivedAmount are all strings. Any arithmetic on them,
         * such as comparing receiverNum with allNum, needs parsing first and a guard for null or
         * non-numeric text.
         */
        private String amount;//金额

        private String status;

        private String createTime;

        private String allNum;
        private String receiverNum;
        private String receivedAmount;
        /**
         * payCode is the only int field here, so it reads 0 when never set, while every other
         * field reads null.
         */
        private int payCode;
        /**
         * The list is held and returned by reference. getReceivers returns null, not an empty
         * list, when no receivers were set.
         */
        private List<ReceiversListBean> receivers;

        public String getAlias() {
            return this.alias;
        }

        public String getAllNum() {
            return this.allNum;
        }

        public String getAmount() {
            return this.amount;
        }

        public String getAvatarUrl() {
            return this.avatarUrl;
        }

        public String getCreateTime() {
            return this.createTime;
        }

        public String getNickName() {
            return this.nickName;
        }

        public int getPayCode() {
            return this.payCode;
        }

        public String getReceivedAmount() {
            return this.receivedAmount;
        }

        public String getReceiverNum() {
            return this.receiverNum;
        }

        public List<ReceiversListBean> getReceivers() {
            return this.receivers;
        }

        public String getRemark() {
            return this.remark;
        }

        public String getStatus() {
            return this.status;
        }

        public String getType() {
            return this.type;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setAllNum(String allNum) {
            this.allNum = allNum;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPayCode(int payCode) {
            this.payCode = payCode;
        }

        public void setReceivedAmount(String receivedAmount) {
            this.receivedAmount = receivedAmount;
        }

        public void setReceiverNum(String receiverNum) {
            this.receiverNum = receiverNum;
        }

        public void setReceivers(List<ReceiversListBean> receivers) {
            this.receivers = receivers;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }


        /**
         * Holds one receiver entry. It has its own fixed serialVersionUID and an explicit
         * no-argument constructor, so it can be created empty and then filled through its setters.
         */
        public static class ReceiversListBean implements Serializable {

            private static final long serialVersionUID = 793305615436859458L;
            private String alias;//alias

            private String amount;//金额

            private String avatarUrl;//头像

            /**
             * This field is kept as a string and named createDateTime, unlike the parent's
             * createTime. Code copying values between the two must map the names by hand.
             */
            private String createDateTime;//领取时间信息

            private String nickName;//nickname

            private String remark;//remark

            /**
             * friendRemark is a separate field beside remark. The bean stores both and never picks
             * one for display.
             */
            private String friendRemark;//好友备注

            /**
             * The no-argument constructor leaves every field null.
             */
            public ReceiversListBean() {
            }

            public String getAlias() {
                return this.alias;
            }

            public String getAmount() {
                return this.amount;
            }

            public String getAvatarUrl() {
                return this.avatarUrl;
            }

            public String getCreateDateTime() {
                return this.createDateTime;
            }

            public String getFriendRemark() {
                return this.friendRemark;
            }

            public String getNickName() {
                return this.nickName;
            }

            public String getRemark() {
                return this.remark;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public void setCreateDateTime(String createDateTime) {
                this.createDateTime = createDateTime;
            }

            public void setFriendRemark(String friendRemark) {
                this.friendRemark = friendRemark;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }

}
