package io.realm.exceptions;

/**
 * Stands in for Realm Java's io.realm.exceptions.RealmException (Realm's native library cannot load
 * on a JVM).
 */
public class RealmException extends RuntimeException {
    public RealmException(String detailMessage, Throwable exception) {
        super(detailMessage, exception);
    }
}
