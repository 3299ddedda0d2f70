/*
 * Records one search term entered under an account, together with the time it was made, as a Realm
 * row. All three columns are indexed, which speeds Realm equality queries on each of them but adds
 * work to every insert. There is no primary key, so saving the same term twice for one account
 * leaves two rows unless the caller checks first.
 */
package com.lanrazo.taozhemai.model.realm;

import io.realm.annotations.Index;
import io.realm.RealmObject;
import io.realm.com_lanrazo_taozhemai_model_realm_SearchRecordRealmRealmProxyInterface;

import java.io.Serializable;

import io.realm.internal.RealmObjectProxy;

public class SearchRecordRealm extends RealmObject implements Serializable, com_lanrazo_taozhemai_model_realm_SearchRecordRealmRealmProxyInterface {
    @Index
    private String searchKey ;
    @Index
    private String accountId ;
    /**
     * Primitive long, so a record saved without a time reads 0 and sorts before all real
     * timestamps in ascending order.
     */
    @Index
    private long timeMillis ;

    public SearchRecordRealm() {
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

    public String getSearchKey() {
        return realmGet$searchKey();
    }

    public void setSearchKey(String searchKey) {
        realmSet$searchKey(searchKey);
    }

    public long getTimeMillis() {
        return realmGet$timeMillis();
    }

    public void setTimeMillis(long timeMillis) {
        realmSet$timeMillis(timeMillis);
    }

    @Override
    public String realmGet$searchKey() {
        return searchKey;
    }

    @Override
    public void realmSet$searchKey(String searchKey) {
        this.searchKey = searchKey;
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
    public long realmGet$timeMillis() {
        return timeMillis;
    }

    @Override
    public void realmSet$timeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }
}
