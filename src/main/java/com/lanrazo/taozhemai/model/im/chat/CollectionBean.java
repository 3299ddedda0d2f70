/*
 * Wraps the collection list response: data holds a list of saved entries, each with an id, an
 * integer type, its content and a creation time. All fields come back through getters, with no
 * setters.
 */
package com.lanrazo.taozhemai.model.im.chat;

import com.lf.tempcore.tempResponse.TempResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 收藏列表
 */
public class CollectionBean extends TempResponse {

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

            private String id;
            /**
             * Holds 0 if never set. Its values are not interpreted here, and content is kept as
             * one string whatever the type is.
             */
            private int type;
            private String content;
            /**
             * Kept as the raw text received. Nothing here parses or formats it, so sorting or
             * display needs its own parsing.
             */
            private String createTime;

            public String getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
