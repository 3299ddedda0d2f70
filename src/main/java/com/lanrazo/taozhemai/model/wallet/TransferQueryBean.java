/*
 * Wraps the details of one transfer: the amount, the status, a status value, and the creation and
 * completion times, all as strings that are only read.
 */
package com.lanrazo.taozhemai.model.wallet;

import com.lf.tempcore.tempResponse.TempResponse;
import java.io.Serializable;

/**
 * 转账查询
 */
public class TransferQueryBean extends TempResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String amount;
        /**
         * Both are strings, and this class does not relate them to each other.
         */
        private String status;
        private String statusValue;
        private String createDateTime;
        /**
         * Null until the server sends it. A pending transfer may therefore have no completion
         * time.
         */
        private String completeDateTime;

        public String getAmount() {
            return amount;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusValue() {
            return statusValue;
        }

        public String getCreateDateTime() {
            return createDateTime;
        }

        public String getCompleteDateTime() {
            return completeDateTime;
        }
    }
}
