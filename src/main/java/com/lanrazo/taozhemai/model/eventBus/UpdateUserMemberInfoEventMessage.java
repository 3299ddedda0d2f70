package com.lanrazo.taozhemai.model.eventBus;

/**
 * 通讯录成员信息已更新 (posted through LiveEventBus once the members are stored).
 */
public class UpdateUserMemberInfoEventMessage {

    private int type;

    public UpdateUserMemberInfoEventMessage(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
