/*
 * Wraps the group's screenshot records. Each item has the user id, nickname, group remark, the
 * picture URL and the creation time. Only nickname and groupRemark have setters, so the names
 * shown can be replaced locally while the user, picture and time stay as loaded.
 */
package com.lanrazo.taozhemai.model.im.group;

import com.lf.tempcore.tempResponse.TempResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 群截屏记录
 */
public class GroupScreenListBean extends TempResponse {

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

            private String userId;
            private String nickName;
            private String groupRemark;
            /**
             * The address of the screenshot as received. Nothing here checks or loads it.
             */
            private String url;
            private String createTime;

            public String getUserId() {
                return userId;
            }

            public String getNickName() {
                return nickName;
            }

            /**
             * Changes only this local record. Null is accepted.
             */
            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getGroupRemark() {
                return groupRemark;
            }

            public void setGroupRemark(String groupRemark) {
                this.groupRemark = groupRemark;
            }

            public String getUrl() {
                return url;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
