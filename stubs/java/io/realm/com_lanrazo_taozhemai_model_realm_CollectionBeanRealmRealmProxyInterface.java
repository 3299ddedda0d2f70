package io.realm;

/**
 * Stands in for Realm Java's generated com_lanrazo_taozhemai_model_realm_CollectionBeanRealmRealmProxyInterface
 * (Realm's native library cannot load on a JVM): the realmGet$/realmSet$ pair of every stored field
 * of CollectionBeanRealm.
 */
public interface com_lanrazo_taozhemai_model_realm_CollectionBeanRealmRealmProxyInterface {
    String realmGet$accountId();
    void realmSet$accountId(String accountId);
    int realmGet$goodsId();
    void realmSet$goodsId(int goodsId);
    String realmGet$goodsInfo();
    void realmSet$goodsInfo(String goodsInfo);
    boolean realmGet$isCollection();
    void realmSet$isCollection(boolean isCollection);
}
