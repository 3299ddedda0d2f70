/*
 * Holds the user data a login reply carries, read only through getters. Both this class and the
 * nested Result are Serializable, so the object can be stored in one piece.
 */
package model;

import java.io.Serializable;

/**
 * 登录返回的用户信息 (saved by LoginConfig.sf_saveLoginInfo).
 */
public class LoginResponse implements Serializable {

    /**
     * No code here sets result, and getResult hands back whatever is stored, null included.
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * Result must be Serializable too, because default serialization also writes it as a field of
     * the outer class.
     */
    public static class Result implements Serializable {

        private long museId;
        private String museOnlineTag;
        private String musePhone;
        private String museUserName;
        private int museType;

        public long getMuseId() {
            return museId;
        }

        public String getMuseOnlineTag() {
            return museOnlineTag;
        }

        public String getMusePhone() {
            return musePhone;
        }

        public String getMuseUserName() {
            return museUserName;
        }

        public int getMuseType() {
            return museType;
        }
    }
}
