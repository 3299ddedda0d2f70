/*
 * Stores an account as a Realm object keyed by alias. It keeps profile data, the token, a chat
 * background path and flags for pay password, WeChat, phone, Ali binding and account opening. Each
 * public getter and setter goes through a matching realmGet$ or realmSet$ method from the proxy
 * interface. On a plain instance those methods just read or write the field, while a
 * RealmObjectProxy subclass can override them to read and write the stored object.
 */
package com.lanrazo.taozhemai.model.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.com_lanrazo_taozhemai_model_realm_AccountBeanRealmRealmProxyInterface;
import io.realm.RealmObject;

import java.io.Serializable;

import io.realm.internal.RealmObjectProxy;

public class AccountBeanRealm extends RealmObject implements Serializable, com_lanrazo_taozhemai_model_realm_AccountBeanRealmRealmProxyInterface {
    /**
     * Realm treats alias as the primary key, so it identifies each stored account and no two
     * stored objects can share one alias.
     */
    @PrimaryKey
    private String alias;
    private String nickname;
    private String avatar;
    private String token;
    private String idCard;
    /**
     * An int, like LoginBean's gender; a value never set reads as 0.
     */
    private int gender;
    private String realName;
    /**
     * Field names differ from the public accessors: isOpenAccount is reached through
     * isOpenAccount() and setOpenAccount, and isHaveAli through isHaveAli() and setHaveAli. The
     * realmGet$ and realmSet$ names follow the fields.
     */
    private boolean isOpenAccount;

    private boolean hasPayPass;
    private boolean haveWx;
    private boolean havePhone;
    private boolean isHaveAli;
    /**
     * LoginBean.DataBean has no matching field, so this value has to be set on its own.
     */
    private String chatBgPath;

    /**
     * Only instances of RealmObjectProxy get this call, and a plain AccountBeanRealm skips it.
     */
    public AccountBeanRealm() {
        // Realm proxies need their object context set up on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads go through realmGet$alias rather than the field, so a proxy that overrides it returns
     * the stored value instead.
     */
    public String getAlias() {
        return realmGet$alias();
    }

    public String getAvatar() {
        return realmGet$avatar();
    }

    public String getChatBgPath() {
        return realmGet$chatBgPath();
    }

    public int getGender() {
        return realmGet$gender();
    }

    public String getIdCard() {
        return realmGet$idCard();
    }

    public String getNickname() {
        return realmGet$nickname();
    }

    public String getRealName() {
        return realmGet$realName();
    }

    public String getToken() {
        return realmGet$token();
    }

    public boolean isHasPayPass() {
        return realmGet$hasPayPass();
    }

    public boolean isHaveAli() {
        return realmGet$isHaveAli();
    }

    public boolean isHavePhone() {
        return realmGet$havePhone();
    }

    public boolean isHaveWx() {
        return realmGet$haveWx();
    }

    public boolean isOpenAccount() {
        return realmGet$isOpenAccount();
    }

    /**
     * Writes go through realmSet$alias for the same reason, so on a proxy the new value reaches
     * the stored object. On a managed proxy such writes need an open Realm write transaction.
     */
    public void setAlias(String alias) {
        realmSet$alias(alias);
    }

    public void setAvatar(String avatar) {
        realmSet$avatar(avatar);
    }

    public void setChatBgPath(String chatBgPath) {
        realmSet$chatBgPath(chatBgPath);
    }

    public void setGender(int gender) {
        realmSet$gender(gender);
    }

    public void setHasPayPass(boolean hasPayPass) {
        realmSet$hasPayPass(hasPayPass);
    }

    public void setHaveAli(boolean haveAli) {
        realmSet$isHaveAli(haveAli);
    }

    public void setHavePhone(boolean havePhone) {
        realmSet$havePhone(havePhone);
    }

    public void setHaveWx(boolean haveWx) {
        realmSet$haveWx(haveWx);
    }

    public void setIdCard(String idCard) {
        realmSet$idCard(idCard);
    }

    public void setNickname(String nickname) {
        realmSet$nickname(nickname);
    }

    public void setOpenAccount(boolean openAccount) {
        realmSet$isOpenAccount(openAccount);
    }

    public void setRealName(String realName) {
        realmSet$realName(realName);
    }

    public void setToken(String token) {
        realmSet$token(token);
    }

    /**
     * Each realmGet$ and realmSet$ below only returns or assigns its field. Keep them in step with
     * the fields, because every public accessor above depends on them.
     */
    @Override
    public String realmGet$alias() {
        return alias;
    }

    @Override
    public String realmGet$avatar() {
        return avatar;
    }

    @Override
    public String realmGet$chatBgPath() {
        return chatBgPath;
    }

    @Override
    public int realmGet$gender() {
        return gender;
    }

    @Override
    public boolean realmGet$hasPayPass() {
        return hasPayPass;
    }

    @Override
    public boolean realmGet$havePhone() {
        return havePhone;
    }

    @Override
    public boolean realmGet$haveWx() {
        return haveWx;
    }

    @Override
    public String realmGet$idCard() {
        return idCard;
    }

    @Override
    public boolean realmGet$isHaveAli() {
        return isHaveAli;
    }

    @Override
    public boolean realmGet$isOpenAccount() {
        return isOpenAccount;
    }

    @Override
    public String realmGet$nickname() {
        return nickname;
    }

    @Override
    public String realmGet$realName() {
        return realName;
    }

    @Override
    public String realmGet$token() {
        return token;
    }

    @Override
    public void realmSet$alias(String alias) {
        this.alias = alias;
    }

    @Override
    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public void realmSet$chatBgPath(String chatBgPath) {
        this.chatBgPath = chatBgPath;
    }

    @Override
    public void realmSet$gender(int gender) {
        this.gender = gender;
    }

    @Override
    public void realmSet$hasPayPass(boolean hasPayPass) {
        this.hasPayPass = hasPayPass;
    }

    @Override
    public void realmSet$havePhone(boolean havePhone) {
        this.havePhone = havePhone;
    }

    @Override
    public void realmSet$haveWx(boolean haveWx) {
        this.haveWx = haveWx;
    }

    @Override
    public void realmSet$idCard(String idCard) {
        this.idCard = idCard;
    }

    @Override
    public void realmSet$isHaveAli(boolean isHaveAli) {
        this.isHaveAli = isHaveAli;
    }

    @Override
    public void realmSet$isOpenAccount(boolean isOpenAccount) {
        this.isOpenAccount = isOpenAccount;
    }

    @Override
    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public void realmSet$realName(String realName) {
        this.realName = realName;
    }

    @Override
    public void realmSet$token(String token) {
        this.token = token;
    }
}
