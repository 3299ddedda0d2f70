/*
 * Wraps the list of ban-duration options. Each option pairs an integer code with its description
 * text, and both are only read.
 */
package com.lanrazo.taozhemai.model.im.group;

import com.lf.tempcore.tempResponse.TempResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 禁言时长选项
 */
public class BannedTimeListBean extends TempResponse {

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
             * The integer that identifies the chosen option. This class gives it no unit or
             * meaning, and it reads 0 if never set.
             */
            private int code;
            private String desc;

            public int getCode() {
                return code;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
