/*
 * Response bean for a recharge request. Its data carries seven string values, among them order,
 * prepay, request and SMS numbers, which the bean stores and returns unchanged.
 */
package com.lanrazo.taozhemai.model.wallet;

import com.lf.tempcore.tempResponse.TempResponse;

import java.io.Serializable;

public class RechargeBean extends TempResponse {


    /**
     * This is null until set, so callers check it before reading any identifier.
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
         * Every field is a string that defaults to null. The bean does no validation, so an absent
         * value in one field says nothing about the others.
         */
        private String aliCode;
        private String authSn;
        private String consumerNo;
        private String orderNo;
        private String prepayNo;
        private String requestNo;
        /**
         * smsId and authSn are held separately from requestNo, and the bean never links or derives
         * one from another.
         */
        private String smsId;

        public String getAliCode() {
            return aliCode;
        }

        public String getAuthSn() {
            return authSn;
        }

        public String getConsumerNo() {
            return consumerNo;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPrepayNo() {
            return prepayNo;
        }

        public String getRequestNo() {
            return requestNo;
        }

        public String getSmsId() {
            return smsId;
        }

        public void setAliCode(String aliCode) {
            this.aliCode = aliCode;
        }

        public void setAuthSn(String authSn) {
            this.authSn = authSn;
        }

        public void setConsumerNo(String consumerNo) {
            this.consumerNo = consumerNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPrepayNo(String prepayNo) {
            this.prepayNo = prepayNo;
        }

        public void setRequestNo(String requestNo) {
            this.requestNo = requestNo;
        }

        public void setSmsId(String smsId) {
            this.smsId = smsId;
        }
    }
}
