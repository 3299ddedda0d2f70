/*
 * Wraps the list of supported banks. Each item carries only an image URL for the bank.
 */
package com.lanrazo.taozhemai.model.wallet;

import com.lf.tempcore.tempResponse.TempResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 支持的银行
 */
public class SupportBankBean extends TempResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            /**
             * The only field per bank, so entries can be told apart only by this string. Null is
             * possible if it is missing.
             */
            private String bankUrlImg;

            public String getBankUrlImg() {
                return bankUrlImg;
            }
        }
    }
}
