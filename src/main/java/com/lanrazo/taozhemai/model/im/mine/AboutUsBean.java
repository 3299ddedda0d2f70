/*
 * Wraps the about page data: a phone and an email, both only readable.
 */
package com.lanrazo.taozhemai.model.im.mine;

import com.lf.tempcore.tempResponse.TempResponse;
import java.io.Serializable;

/**
 * 关于我们: the service phone and mail.
 */
public class AboutUsBean extends TempResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Both are plain strings with no format check here, and either can be null.
         */
        private String phone;
        private String email;

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }
    }
}
