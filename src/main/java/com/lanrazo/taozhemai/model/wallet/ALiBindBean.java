/*
 * Wraps the Alipay binding response, whose data holds only the bound account's name.
 */
package com.lanrazo.taozhemai.model.wallet;

import com.lf.tempcore.tempResponse.TempResponse;
import java.io.Serializable;

/**
 * 支付宝绑定
 */
public class ALiBindBean extends TempResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Null if no name came back. Nothing here marks an account as unbound.
         */
        private String alipayName;

        public String getAlipayName() {
            return alipayName;
        }
    }
}
