/*
 * Wraps the result of the login check. data carries the flag, a message, and a phone and QQ
 * contact, each with a text label, and all of them are only read.
 */
package com.lanrazo.taozhemai.model.login;

import com.lf.tempcore.tempResponse.TempResponse;
import java.io.Serializable;

/**
 * 校验用户: flag false means the account is banned; then the service contacts come along.
 */
public class VerifyLoginBean extends TempResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Reads false if never set, so a response missing the flag is treated the same as one with
         * flag set to false.
         */
        private boolean flag;
        /**
         * Kept as text. The contact fields beside it are shown as given, and nothing here checks
         * whether they are present.
         */
        private String msg;
        private String phone;
        private String phoneDesc;
        private String qq;
        private String qqDesc;

        public boolean isFlag() {
            return flag;
        }

        public String getMsg() {
            return msg;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhoneDesc() {
            return phoneDesc;
        }

        public String getQq() {
            return qq;
        }

        public String getQqDesc() {
            return qqDesc;
        }
    }
}
