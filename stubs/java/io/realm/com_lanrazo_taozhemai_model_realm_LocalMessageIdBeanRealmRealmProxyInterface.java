package io.realm;

/**
 * Stands in for Realm Java's generated com_lanrazo_taozhemai_model_realm_LocalMessageIdBeanRealmRealmProxyInterface
 * (Realm's native library cannot load on a JVM): the realmGet$/realmSet$ pair of every stored field
 * of LocalMessageIdBeanRealm.
 */
public interface com_lanrazo_taozhemai_model_realm_LocalMessageIdBeanRealmRealmProxyInterface {
    String realmGet$accountId();
    void realmSet$accountId(String accountId);
    Long realmGet$id();
    void realmSet$id(Long id);
    String realmGet$messageId();
    void realmSet$messageId(String messageId);
    long realmGet$pushTime();
    void realmSet$pushTime(long pushTime);
}
