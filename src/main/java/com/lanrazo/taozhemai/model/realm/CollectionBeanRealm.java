/*
 * Defines the Realm model that records whether one goods item is collected for one account,
 * keeping the goods details as an opaque string. Each public accessor forwards to a
 * realmGet$/realmSet$ pair, which on a plain instance reads or writes the private field.
 */
package com.lanrazo.taozhemai.model.realm;

import io.realm.annotations.Index;
import io.realm.RealmObject;
import io.realm.com_lanrazo_taozhemai_model_realm_CollectionBeanRealmRealmProxyInterface;

import java.io.Serializable;

import io.realm.internal.RealmObjectProxy;

public class CollectionBeanRealm extends RealmObject implements Serializable, com_lanrazo_taozhemai_model_realm_CollectionBeanRealmRealmProxyInterface {

    @Index
    private int goodsId;
    @Index
    private String accountId;
    private String goodsInfo;
    private boolean isCollection;     //是否已收藏 true为收藏，false为未收藏 默认为false

    /**
     * The call runs only when this instance is also a RealmObjectProxy; otherwise all fields keep their
     * defaults.
     */
    public CollectionBeanRealm() {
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

    public int getGoodsId() {
        return realmGet$goodsId();
    }

    public void setGoodsId(int goodsId) {
        realmSet$goodsId(goodsId);
    }

    public String getGoodsInfo() {
        return realmGet$goodsInfo();
    }

    public void setGoodsInfo(String goodsInfo) {
        realmSet$goodsInfo(goodsInfo);
    }

    /**
     * The getter uses the isX form and the setter is named setCollection. Both still go through
     * realmGet$isCollection and realmSet$isCollection.
     */
    public boolean isCollection() {
        return realmGet$isCollection();
    }

    public void setCollection(boolean collection) {
        realmSet$isCollection(collection);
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
    public int realmGet$goodsId() {
        return goodsId;
    }

    @Override
    public void realmSet$goodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public String realmGet$goodsInfo() {
        return goodsInfo;
    }

    @Override
    public void realmSet$goodsInfo(String goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    @Override
    public boolean realmGet$isCollection() {
        return isCollection;
    }

    /**
     * The this. prefix is required here because the parameter has the same name as the field.
     */
    @Override
    public void realmSet$isCollection(boolean isCollection) {
        this.isCollection = isCollection;
    }
}
