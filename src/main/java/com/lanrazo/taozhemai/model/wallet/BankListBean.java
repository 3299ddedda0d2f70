/*
 * Response bean whose data holds a list of card entries. Each entry carries a bank name, card
 * number, holder name, colour, two kinds of image reference and several identifiers. Entries are
 * read through getData().getList(), and each step may return null when nothing was set.
 */
package com.lanrazo.taozhemai.model.wallet;

import com.lf.tempcore.tempResponse.TempResponse;

import java.io.Serializable;
import java.util.List;

public class BankListBean extends TempResponse {


    /**
     * This is null until set, so callers check it before asking for the list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * The list is stored and returned as the same reference without copying, so changes made
         * through the list returned by getList show up in this bean.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Holds one card entry. It implements Serializable like its parent, so a whole DataBean
         * can be serialized as long as the list implementation it holds is serializable too.
         */
        public static class ListBean implements Serializable {
            private String bankName;
            /**
             * payType and payCode are ints, so an unset value reads as 0 rather than null. The
             * code here gives no meaning to either number.
             */
            private int payType;
            /**
             * cardToken, cardNo and linkId are opaque strings here; the bean only stores and
             * returns them.
             */
            private String cardToken;
            private String cardNo;
            private String bankColor;
            private String userName;
            /**
             * bankImg is an int while bankUrlImg holds a string, so an entry can carry two
             * separate image references. Nothing here chooses between them.
             */
            private int bankImg;
            private int payCode;
            private String bankUrlImg;
            private String linkId;

            public String getBankColor() {
                return bankColor;
            }

            public int getBankImg() {
                return bankImg;
            }

            public String getBankName() {
                return bankName;
            }

            public String getBankUrlImg() {
                return bankUrlImg;
            }

            public String getCardNo() {
                return cardNo;
            }

            public String getCardToken() {
                return cardToken;
            }

            public String getLinkId() {
                return linkId;
            }

            public int getPayCode() {
                return payCode;
            }

            public int getPayType() {
                return payType;
            }

            public String getUserName() {
                return userName;
            }

            public void setBankColor(String bankColor) {
                this.bankColor = bankColor;
            }

            public void setBankImg(int bankImg) {
                this.bankImg = bankImg;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public void setBankUrlImg(String bankUrlImg) {
                this.bankUrlImg = bankUrlImg;
            }

            public void setCardNo(String cardNo) {
                this.cardNo = cardNo;
            }

            public void setCardToken(String cardToken) {
                this.cardToken = cardToken;
            }

            public void setLinkId(String linkId) {
                this.linkId = linkId;
            }

            public void setPayCode(int payCode) {
                this.payCode = payCode;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
