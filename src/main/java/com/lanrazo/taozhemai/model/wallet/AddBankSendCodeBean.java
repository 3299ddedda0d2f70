/*
 * Response bean that carries, under data, three string values returned when a bank card is being
 * added and a code is sent: authSn, cardToken and requestNo.
 */
package com.lanrazo.taozhemai.model.wallet;

import com.lf.tempcore.tempResponse.TempResponse;

import java.io.Serializable;

public class AddBankSendCodeBean extends TempResponse {


    /**
     * This is null until set, so callers check it before reading any inner field.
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
         * All three fields are plain strings with no checks, and any of them may be null.
         */
        private String authSn;

        private String cardToken;
        private String requestNo;

        public String getAuthSn() {
            return authSn;
        }

        public String getCardToken() {
            return cardToken;
        }

        public String getRequestNo() {
            return requestNo;
        }

        public void setAuthSn(String authSn) {
            this.authSn = authSn;
        }

        public void setCardToken(String cardToken) {
            this.cardToken = cardToken;
        }

        public void setRequestNo(String requestNo) {
            this.requestNo = requestNo;
        }

    }
}
