package com.lanrazo.taozhemai.model.im.chat;

import com.lf.tempcore.tempResponse.TempResponse;

/**
 * 一键抢红包开关: data tells whether it is on.
 */
public class OneKeyGradSwitchBean extends TempResponse {

    private boolean data;

    public boolean isData() {
        return data;
    }
}
