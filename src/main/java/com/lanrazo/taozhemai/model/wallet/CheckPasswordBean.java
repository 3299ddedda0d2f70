package com.lanrazo.taozhemai.model.wallet;

import com.lf.tempcore.tempResponse.TempResponse;

/**
 * 校验支付密码: data tells whether the password is right.
 */
public class CheckPasswordBean extends TempResponse {

    private boolean data;

    public boolean isData() {
        return data;
    }
}
