package io.realm;

/**
 * Stands in for Realm Java's io.realm.RealmObject, the superclass of the stored models (Realm's
 * native library cannot load on a JVM). The app calls none of its methods.
 */
public abstract class RealmObject {
}
