/*
 * Wraps the list of complaint causes: each item pairs an integer code with the cause text. The
 * list and its items are only read through getters.
 */
package com.lanrazo.taozhemai.model.im.chat;

import com.lf.tempcore.tempResponse.TempResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 投诉原因列表
 */
public class ComplaintCauseListBean extends TempResponse {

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
             * The code is the value that identifies a cause, and cause is its text. Duplicates and
             * missing values are not checked, and a missing code reads as 0.
             */
            private int code;
            private String cause;

            public int getCode() {
                return code;
            }

            public String getCause() {
                return cause;
            }
        }
    }
}
