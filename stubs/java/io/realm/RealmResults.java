package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for Realm Java's io.realm.RealmResults (Realm's native library cannot load on a JVM):
 * the rows a query found, in its order. They are the stored rows, so a change made to one inside a
 * transaction is stored; the list itself is fixed when the query runs, except that rows deleted
 * through it leave it. Reading it needs its Realm open, on its thread.
 */
public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> rows;

    RealmResults(Realm realm, List<E> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        realm.checkIfValid();
        return rows.get(location);
    }

    @Override
    public int size() {
        realm.checkIfValid();
        return rows.size();
    }

    public OrderedRealmCollectionSnapshot<E> createSnapshot() {
        realm.checkIfValid();
        return new OrderedRealmCollectionSnapshot<>(new ArrayList<>(rows));
    }

    /**
     * The rows are there as soon as the query ran.
     */
    public boolean load() {
        return true;
    }

    public void deleteFromRealm(int location) {
        realm.checkIfValid();
        realm.checkInTransaction();
        realm.delete(rows.remove(location));
    }

    public boolean deleteAllFromRealm() {
        realm.checkIfValid();
        realm.checkInTransaction();
        if (rows.isEmpty()) {
            return false;
        }
        for (E row : rows) {
            realm.delete(row);
        }
        rows.clear();
        return true;
    }
}
