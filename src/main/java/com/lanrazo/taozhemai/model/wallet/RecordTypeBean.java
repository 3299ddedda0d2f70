/*
 * Wraps the list of transaction types. Each item pairs a code with its description, both as
 * strings.
 */
package com.lanrazo.taozhemai.model.wallet;

import com.lf.tempcore.tempResponse.TempResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 交易类型
 */
public class RecordTypeBean extends TempResponse {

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
             * A String here, unlike the integer codes in other option lists, so it has to be
             * compared as text.
             */
            private String code;
            private String desc;

            public String getCode() {
                return code;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
