/*
 * Carries one int code for an order change; the sender chooses its value.
 */
package com.lanrazo.taozhemai.model.eventBus;

/**
 * 订单状态变化.
 */
public class OrderEventMessage {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
