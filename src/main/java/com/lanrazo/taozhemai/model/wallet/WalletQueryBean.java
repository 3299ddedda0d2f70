/*
 * Response bean for a wallet query. Its data carries the balance, wallet status and identifiers as
 * strings, two boolean flags and an integer type.
 */
package com.lanrazo.taozhemai.model.wallet;

import com.lf.tempcore.tempResponse.TempResponse;

import java.io.Serializable;

public class WalletQueryBean extends TempResponse {


    /**
     * This is null until set, so callers check it before reading balance or status.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String balance;
        private String walletStatus;
        private String walletId;
        private String merchantId;
        /**
         * The two booleans default to false and type defaults to 0 when unset. An absent value
         * therefore cannot be told apart from an explicit false or 0.
         */
        private boolean setUpPasswrod;
        private boolean idCardRzStatus;
        /**
         * type is a bare int, and the code here gives no meaning to its values.
         */
        private int type;

        public String getBalance() {
            return balance;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public int getType() {
            return type;
        }

        public String getWalletId() {
            return walletId;
        }

        public String getWalletStatus() {
            return walletStatus;
        }

        public boolean isIdCardRzStatus() {
            return idCardRzStatus;
        }

        /**
         * The accessors isSetUpPasswrod and setSetUpPasswrod follow the field name exactly, so
         * renaming the field changes both.
         */
        public boolean isSetUpPasswrod() {
            return setUpPasswrod;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setIdCardRzStatus(boolean idCardRzStatus) {
            this.idCardRzStatus = idCardRzStatus;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public void setSetUpPasswrod(boolean setUpPasswrod) {
            this.setUpPasswrod = setUpPasswrod;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setWalletId(String walletId) {
            this.walletId = walletId;
        }

        public void setWalletStatus(String walletStatus) {
            this.walletStatus = walletStatus;
        }

    }
}
