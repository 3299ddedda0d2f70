package io.realm;

/**
 * Stands in for Realm Java's generated com_lanrazo_taozhemai_model_realm_SearchRecordRealmRealmProxyInterface
 * (Realm's native library cannot load on a JVM): the realmGet$/realmSet$ pair of every stored field
 * of SearchRecordRealm.
 */
public interface com_lanrazo_taozhemai_model_realm_SearchRecordRealmRealmProxyInterface {
    String realmGet$searchKey();
    void realmSet$searchKey(String searchKey);
    String realmGet$accountId();
    void realmSet$accountId(String accountId);
    long realmGet$timeMillis();
    void realmSet$timeMillis(long timeMillis);
}
