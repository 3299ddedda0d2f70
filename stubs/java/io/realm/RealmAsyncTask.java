package io.realm;

/**
 * Stands in for Realm Java's io.realm.RealmAsyncTask (Realm's native library cannot load on a JVM):
 * the handle of a pending Realm.executeTransactionAsync.
 */
public interface RealmAsyncTask {
    void cancel();

    boolean isCancelled();
}
