package com.lanrazo.taozhemai.model.eventBus;

/**
 * 用户信息变化 (login, phone bound, profile edited).
 */
public class ChangeInfoMessage {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
