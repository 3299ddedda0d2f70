package com.lanrazo.taozhemai.model.eventBus;

/**
 * 银行卡变化: type 1 = the card list changed.
 */
public class BankEventMessage {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
