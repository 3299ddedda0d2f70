/*
 * Wraps the bill response. data holds two total strings, add and sub, and a list of flow entries.
 * Each entry carries an amount, the balance after it, the time, two integer codes (flag and type)
 * and a type description, all only read.
 */
package com.lanrazo.taozhemai.model.wallet;

import com.lf.tempcore.tempResponse.TempResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 账单
 */
public class RecordBean extends TempResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Both totals are strings that are not parsed here. They are not computed from
         * userFlowList, so they can differ from the sum of the entries.
         */
        private String add;
        private String sub;
        private List<UserFlowListBean> userFlowList;

        public String getAdd() {
            return add;
        }

        public String getSub() {
            return sub;
        }

        public List<UserFlowListBean> getUserFlowList() {
            return userFlowList;
        }

        public static class UserFlowListBean implements Serializable {

            private String amount;
            /**
             * A string like amount. Nothing here checks that it matches the earlier balance plus
             * the amount.
             */
            private String balance;
            private String createTime;
            /**
             * Both integers read 0 if never set. Their values are not interpreted here, and
             * typeDesc supplies the readable text for type.
             */
            private int flag;
            private int type;
            private String typeDesc;

            public String getAmount() {
                return amount;
            }

            public String getBalance() {
                return balance;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getFlag() {
                return flag;
            }

            public int getType() {
                return type;
            }

            public String getTypeDesc() {
                return typeDesc;
            }
        }
    }
}
