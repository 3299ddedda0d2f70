/*
 * Wraps the real-name verification data: a name and an ID card number, both strings that are only
 * read.
 */
package com.lanrazo.taozhemai.model.mine;

import com.lf.tempcore.tempResponse.TempResponse;
import java.io.Serializable;

/**
 * 实名认证: the verified name and ID card number.
 */
public class VerifiedBean extends TempResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String realName;
        /**
         * Kept as a string, not a number, so any leading zeros or a letter in the number stay as
         * they are.
         */
        private String realIdcard;

        public String getRealName() {
            return realName;
        }

        public String getRealIdcard() {
            return realIdcard;
        }
    }
}
