package com.lanrazo.taozhemai.model.wallet;

import com.lf.tempcore.tempResponse.TempResponse;

/**
 * 短信验证码: data tells whether an invite code is needed.
 */
public class MessageCodeBean extends TempResponse {

    private boolean data;

    public boolean isData() {
        return data;
    }
}
