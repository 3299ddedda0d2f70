/*
 * Wraps the group member list, a list of MemberBaseBean in data. That type is defined in the
 * friend package.
 */
package com.lanrazo.taozhemai.model.im.group;

import com.lanrazo.taozhemai.model.im.friend.MemberBaseBean;
import com.lf.tempcore.tempResponse.TempResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 群成员列表
 */
public class GroupMemberListBean extends TempResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Null if the response had none. The list is only read.
         */
        private List<MemberBaseBean> list;

        public List<MemberBaseBean> getList() {
            return list;
        }
    }
}
