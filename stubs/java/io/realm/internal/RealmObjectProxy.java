package io.realm.internal;

/**
 * Stands in for Realm Java's io.realm.internal.RealmObjectProxy (Realm's native library cannot load
 * on a JVM). The models call realm$injectObjectContext() only when they are such a proxy; the
 * in-memory store keeps the models themselves, so nothing implements it here.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
