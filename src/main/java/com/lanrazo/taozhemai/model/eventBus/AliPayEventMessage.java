/*
 * Holds a PayResult together with an int type tag; both stay null and 0 until their setters run.
 */
package com.lanrazo.taozhemai.model.eventBus;

import com.lanrazo.taozhemai.model.wallet.PayResult;

public class AliPayEventMessage {
    private PayResult payResult;
    private int type;

    public PayResult getPayResult() {
        return payResult;
    }

    public int getType() {
        return type;
    }

    public void setPayResult(PayResult payResult) {
        this.payResult = payResult;
    }

    public void setType(int type) {
        this.type = type;
    }
}
