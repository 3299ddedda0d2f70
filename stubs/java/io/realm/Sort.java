package io.realm;

/**
 * Stands in for Realm Java's io.realm.Sort (Realm's native library cannot load on a JVM).
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
