/*
 * Wraps the choices for the grab settings: two string lists, count and time, in data.
 */
package com.lanrazo.taozhemai.model.im.group;

import com.lf.tempcore.tempResponse.TempResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 抢红包设置的可选次数和时间
 */
public class GradInfoBean extends TempResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Each list is separate and may be null. Its entries are strings, so numeric use needs
         * parsing.
         */
        private List<String> count;
        private List<String> time;

        public List<String> getCount() {
            return count;
        }

        public List<String> getTime() {
            return time;
        }
    }
}
