/*
 * Wraps the group list response, whose data holds GroupBaseBean entries.
 */
package com.lanrazo.taozhemai.model.im.group;

import com.lf.tempcore.tempResponse.TempResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 群列表
 */
public class GroupListBean extends TempResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Null when absent, and nothing here replaces it with an empty list.
         */
        private List<GroupBaseBean> list;

        public List<GroupBaseBean> getList() {
            return list;
        }
    }
}
