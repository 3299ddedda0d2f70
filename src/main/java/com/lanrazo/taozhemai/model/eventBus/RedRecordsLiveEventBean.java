/*
 * Carries one chat record together with a message id and a serial number as separate strings. The
 * strings are stored independently of the record, and nothing here checks that they agree with it.
 */
package com.lanrazo.taozhemai.model.eventBus;

import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;

public class RedRecordsLiveEventBean {
    private ChatBeanRealm data;
    private String messageId;
    private String serialNumber;

    public ChatBeanRealm getData() {
        return data;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setData(ChatBeanRealm data) {
        this.data = data;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
