/*
 * Wraps the upload credentials from a response: the outer object carries one DataBean, whose six
 * strings give key, secret, token, expiration, bucket name and endpoint, and are read only through
 * getters.
 */
package com.lanrazo.taozhemai.model;

import com.lf.tempcore.tempResponse.TempResponse;
import java.io.Serializable;

/**
 * 获取OSS授权: the STS credentials for uploads to OSS.
 */
public class UpdateFileBean extends TempResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Being Serializable, the DataBean can travel as a single Intent or Bundle extra.
     */
    public static class DataBean implements Serializable {

        private String key;
        private String secret;
        private String token;
        private String expiration;
        private String bucketName;
        private String endPoint;

        public String getKey() {
            return key;
        }

        public String getSecret() {
            return secret;
        }

        public String getToken() {
            return token;
        }

        /**
         * Expiration is kept as a raw string; nothing here parses it or checks whether it has
         * passed.
         */
        public String getExpiration() {
            return expiration;
        }

        public String getBucketName() {
            return bucketName;
        }

        public String getEndPoint() {
            return endPoint;
        }
    }
}
