package io.realm;

/**
 * Stands in for Realm Java's generated com_lanrazo_taozhemai_model_realm_SoundEffectBeanRealmRealmProxyInterface
 * (Realm's native library cannot load on a JVM): the realmGet$/realmSet$ pair of every stored field
 * of SoundEffectBeanRealm.
 */
public interface com_lanrazo_taozhemai_model_realm_SoundEffectBeanRealmRealmProxyInterface {
    String realmGet$alias();
    void realmSet$alias(String alias);
    Long realmGet$id();
    void realmSet$id(Long id);
    boolean realmGet$isChoose();
    void realmSet$isChoose(boolean choose);
    String realmGet$name();
    void realmSet$name(String name);
    int realmGet$soundPath();
    void realmSet$soundPath(int soundPath);
}
