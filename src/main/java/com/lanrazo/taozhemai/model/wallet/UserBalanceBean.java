/*
 * Response bean for a user's balance. It holds a top-level balance string plus data with two more
 * strings named ali and bank.
 */
package com.lanrazo.taozhemai.model.wallet;

import com.lf.tempcore.tempResponse.TempResponse;

import java.io.Serializable;

/**
 * 获取用户余额
 */

public class UserBalanceBean extends TempResponse {


    /**
     * balance sits on the outer bean beside data rather than inside it. It is read with
     * getBalance, not through getData.
     */
    private String balance;
    private DataBean data;

    public String getBalance() {
        return balance;
    }

    public DataBean getData() {
        return data;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{

        private String ali;
        private String bank;

        public String getAli() {
            return ali;
        }

        public String getBank() {
            return bank;
        }

        public void setAli(String ali) {
            this.ali = ali;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }
    }
}
