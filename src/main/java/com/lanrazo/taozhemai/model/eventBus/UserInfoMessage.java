/*
 * Carries a nickname change: a type and the new nickname, set by the sender and read back through
 * getters.
 */
package com.lanrazo.taozhemai.model.eventBus;

/**
 * 昵称修改.
 */
public class UserInfoMessage {

    private int type;
    private String nickName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
