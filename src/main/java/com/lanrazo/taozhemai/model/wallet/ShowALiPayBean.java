/*
 * Wraps a single boolean in data, which reads false if never set.
 */
package com.lanrazo.taozhemai.model.wallet;

import com.lf.tempcore.tempResponse.TempResponse;

/**
 * 是否显示支付宝支付
 */
public class ShowALiPayBean extends TempResponse {

    private boolean data;

    public boolean isData() {
        return data;
    }
}
