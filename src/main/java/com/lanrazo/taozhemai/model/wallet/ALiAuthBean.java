package com.lanrazo.taozhemai.model.wallet;

import com.lf.tempcore.tempResponse.TempResponse;

/**
 * 支付宝授权: data is the auth info string for the Alipay SDK.
 */
public class ALiAuthBean extends TempResponse {

    private String data;

    public String getData() {
        return data;
    }
}
