package com.lanrazo.taozhemai.model.eventBus;

/**
 * 余额变化 (after a recharge or a withdrawal); type is the result the sender passes on.
 */
public class BalanceEventMessage {

    private int type;

    public BalanceEventMessage(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
