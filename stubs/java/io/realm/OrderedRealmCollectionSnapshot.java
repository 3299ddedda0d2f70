package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * Stands in for Realm Java's io.realm.OrderedRealmCollectionSnapshot (Realm's native library cannot
 * load on a JVM): a fixed list of the rows a RealmResults held when it was taken, so changing the
 * field a query filtered on does not move rows while the list is walked.
 */
public class OrderedRealmCollectionSnapshot<E> extends AbstractList<E> {

    private final List<E> rows;

    OrderedRealmCollectionSnapshot(List<E> rows) {
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }
}
