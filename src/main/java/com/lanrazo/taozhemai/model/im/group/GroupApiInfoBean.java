/*
 * Wraps the group helper's API details: a group code, a name and a token. The data is only read
 * through getters.
 */
package com.lanrazo.taozhemai.model.im.group;

import com.lf.tempcore.tempResponse.TempResponse;
import java.io.Serializable;

/**
 * 群助手接口信息
 */
public class GroupApiInfoBean extends TempResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String groupCode;
        private String name;
        /**
         * Kept as a plain string with no expiry or check here. A newer token arrives through a
         * separate response.
         */
        private String token;

        public String getGroupCode() {
            return groupCode;
        }

        public String getName() {
            return name;
        }

        public String getToken() {
            return token;
        }
    }
}
