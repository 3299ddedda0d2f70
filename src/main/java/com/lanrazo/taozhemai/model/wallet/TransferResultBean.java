/*
 * Response bean for a transfer result. Its data holds the amount, status, a confirm value and the
 * create and complete times, all as strings.
 */
package com.lanrazo.taozhemai.model.wallet;

import com.lf.tempcore.tempResponse.TempResponse;

import java.io.Serializable;

public class TransferResultBean extends TempResponse {

    /**
     * This is null until set, so callers check it before reading any result field.
     */
    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

    public static class ResultData implements Serializable {

        private String amount;
        /**
         * Both times are strings, so ordering or measuring the gap between createDateTime and
         * completeDateTime needs parsing first. Any of these fields may be null when unset.
         */
        private String completeDateTime;
        /**
         * confirm and status are free strings, and the bean does not restrict their values.
         */
        private String confirm;
        private String createDateTime;
        private String status;

        public String getAmount() {
            return amount;
        }

        public String getCompleteDateTime() {
            return completeDateTime;
        }

        public String getConfirm() {
            return confirm;
        }

        public String getCreateDateTime() {
            return createDateTime;
        }

        public String getStatus() {
            return status;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCompleteDateTime(String completeDateTime) {
            this.completeDateTime = completeDateTime;
        }

        public void setConfirm(String confirm) {
            this.confirm = confirm;
        }

        public void setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }


    }
}
