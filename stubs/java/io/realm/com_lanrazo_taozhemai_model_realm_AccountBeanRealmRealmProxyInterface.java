/*
 * Thirteen getter-setter pairs; gender is the one int and five flags are primitive booleans, so
 * only the seven String fields can hold null.
 */
package io.realm;

/**
 * Stands in for Realm Java's generated com_lanrazo_taozhemai_model_realm_AccountBeanRealmRealmProxyInterface
 * (Realm's native library cannot load on a JVM): the realmGet$/realmSet$ pair of every stored field
 * of AccountBeanRealm.
 */
public interface com_lanrazo_taozhemai_model_realm_AccountBeanRealmRealmProxyInterface {
    String realmGet$alias();
    String realmGet$avatar();
    String realmGet$chatBgPath();
    int realmGet$gender();
    boolean realmGet$hasPayPass();
    boolean realmGet$havePhone();
    boolean realmGet$haveWx();
    String realmGet$idCard();
    boolean realmGet$isHaveAli();
    boolean realmGet$isOpenAccount();
    String realmGet$nickname();
    String realmGet$realName();
    String realmGet$token();
    void realmSet$alias(String alias);
    void realmSet$avatar(String avatar);
    void realmSet$chatBgPath(String chatBgPath);
    void realmSet$gender(int gender);
    void realmSet$hasPayPass(boolean hasPayPass);
    void realmSet$havePhone(boolean havePhone);
    void realmSet$haveWx(boolean haveWx);
    void realmSet$idCard(String idCard);
    void realmSet$isHaveAli(boolean isHaveAli);
    void realmSet$isOpenAccount(boolean isOpenAccount);
    void realmSet$nickname(String nickname);
    void realmSet$realName(String realName);
    void realmSet$token(String token);
}
