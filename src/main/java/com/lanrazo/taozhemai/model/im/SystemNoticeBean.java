/*
 * Wraps the system-notice list response: the shared response base gains a data object holding a
 * list of notices, each with only an id and a title. Every field is read through getters, and none
 * is set here.
 */
package com.lanrazo.taozhemai.model.im;

import com.lf.tempcore.tempResponse.TempResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 系统通知
 */
public class SystemNoticeBean extends TempResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Null if the response never filled it, because nothing in this class puts an empty list
         * in its place.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
