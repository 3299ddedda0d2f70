/*
 * Stores one Realm row that ties a message id to an account id and a push time, keyed by a Long
 * primary key. The public getters and setters do not touch the fields directly but call the
 * realmGet$/realmSet$ accessors. On an unmanaged instance those accessors read and write the plain
 * fields, and Realm's managed proxy can override them so the same calls reach the database.
 */
package com.lanrazo.taozhemai.model.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.RealmObject;
import io.realm.com_lanrazo_taozhemai_model_realm_LocalMessageIdBeanRealmRealmProxyInterface;

import java.io.Serializable;

import io.realm.internal.RealmObjectProxy;

public class LocalMessageIdBeanRealm extends RealmObject implements Serializable, com_lanrazo_taozhemai_model_realm_LocalMessageIdBeanRealmRealmProxyInterface {
    /**
     * Realm keeps this key unique in the table but does not assign it, so callers must set it
     * before storing. As a boxed Long it is null until set.
     */
    @PrimaryKey
    private Long id ;
    private String accountId ;
    private String messageId ;
    /**
     * A primitive long, so an unset push time reads as 0 rather than null.
     */
    private long pushTime ;
    public LocalMessageIdBeanRealm() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
    public String getAccountId() {
        return realmGet$accountId();
    }

    public void setAccountId(String accountId) {
        realmSet$accountId(accountId);
    }

    public Long getId() {
        return realmGet$id();
    }

    public void setId(Long id) {
        realmSet$id(id);
    }

    public String getMessageId() {
        return realmGet$messageId();
    }

    public void setMessageId(String messageId) {
        realmSet$messageId(messageId);
    }

    public long getPushTime() {
        return realmGet$pushTime();
    }

    public void setPushTime(long pushTime) {
        realmSet$pushTime(pushTime);
    }

    @Override
    public String realmGet$accountId() {
        return accountId;
    }

    @Override
    public void realmSet$accountId(String accountId) {
        this.accountId = accountId;
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public String realmGet$messageId() {
        return messageId;
    }

    @Override
    public void realmSet$messageId(String messageId) {
        this.messageId = messageId;
    }

    @Override
    public long realmGet$pushTime() {
        return pushTime;
    }

    @Override
    public void realmSet$pushTime(long pushTime) {
        this.pushTime = pushTime;
    }
}
