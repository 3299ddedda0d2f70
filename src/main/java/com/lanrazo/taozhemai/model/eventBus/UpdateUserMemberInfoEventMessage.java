package com.lanrazo.taozhemai.model.eventBus;

/**
 * 通讯录成员信息已更新; only the type is sent, the other fields stay null.
 */
public class UpdateUserMemberInfoEventMessage {

    private int type;
    private String id;
    private String nickName;
    private String avatar;
    private String remarkName;

    public UpdateUserMemberInfoEventMessage(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRemarkName() {
        return remarkName;
    }
}
