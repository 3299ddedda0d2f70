/*
 * Keeps each configuration's rows as plain Java objects in a static map, so nothing reaches disk
 * and every row is lost when the process ends, unlike Realm's database file. Managed objects are
 * recognised by identity in isManaged rather than by Realm's generated proxy classes. Model reads
 * and writes their fields by reflection for copies, updates and rollback. Each beginTransaction
 * snapshots every table and field value of the store, so that cancelTransaction can put them back.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stands in for Realm Java's io.realm.Realm (Realm's native library cannot load on a JVM). Rows live
 * in memory, one store per configuration name, for as long as the process runs. Objects handed out
 * by queries are the stored rows themselves, so setters called inside a transaction change the
 * store; insertOrUpdate stores a copy and replaces the row with the same @PrimaryKey, and
 * copyFromRealm hands out detached copies. One writer at a time: beginTransaction waits for a
 * transaction of another thread, and cancelTransaction puts back every row and value it changed.
 * An instance may be used only on the thread that opened it.
 */
public class Realm {

    private static volatile RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> STORES = new HashMap<>();

    private final RealmConfiguration configuration;
    private final Store store;
    private final Thread thread;
    private boolean closed;
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = storeOf(configuration);
        this.thread = Thread.currentThread();
        synchronized (store) {
            store.openInstances++;
        }
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /**
     * Builds a new instance on every call, where Realm returns one reference-counted instance per
     * thread and configuration. Here each call needs its own close(), and a second instance on the
     * same thread cannot begin a transaction while the first holds the store's write lock.
     */
    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(configuration);
    }

    /**
     * As in Realm, a store is compacted only while no instance of it is open; false otherwise. In
     * memory there is nothing to shrink.
     */
    public static boolean compactRealm(RealmConfiguration configuration) {
        if (configuration == null) {
            return false;
        }
        Store store = storeOf(configuration);
        synchronized (store) {
            return store.openInstances == 0;
        }
    }

    private static Store storeOf(RealmConfiguration configuration) {
        synchronized (STORES) {
            // Stores are keyed by the file name alone, whereas Realm tells its files apart by
            // their full path.
            Store store = STORES.get(configuration.getRealmFileName());
            if (store == null) {
                store = new Store();
                STORES.put(configuration.getRealmFileName(), store);
            }
            return store;
        }
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Closing inside a transaction drops its changes, as closing Realm's shared instance does.
     */
    public void close() {
        checkThread();
        if (closed) {
            return;
        }
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
        synchronized (store) {
            store.openInstances--;
        }
    }

    public void beginTransaction() {
        checkIfValid();
        if (inTransaction || store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + configuration.getRealmFileName());
        }
        store.writeLock.lock();
        synchronized (store) {
            store.takeRollback();
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changes cannot be committed when not in a write transaction.");
        }
        synchronized (store) {
            store.rollback = null;
        }
        inTransaction = false;
        store.writeLock.unlock();
    }

    public void cancelTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changes can only be cancelled when inside a write transaction.");
        }
        synchronized (store) {
            store.restoreRollback();
        }
        inTransaction = false;
        store.writeLock.unlock();
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmObject> E copyFromRealm(E realmObject) {
        checkIfValid();
        if (realmObject == null || !isManaged(realmObject)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        // Copies only the top level: fields that hold other model objects or lists still point at
        // the stored instances, whereas Realm's copyFromRealm makes a deep copy of linked objects.
        return Model.of(realmObject.getClass()).copy(realmObject);
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        if (realmObjects == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        List<E> copies = new ArrayList<>();
        for (E realmObject : realmObjects) {
            copies.add(copyFromRealm(realmObject));
        }
        return copies;
    }

    public void insertOrUpdate(RealmObject object) {
        checkIfValid();
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
        }
        Model model = Model.of(object.getClass());
        synchronized (store) {
            List<Object> rows = store.rows(object.getClass());
            for (Object row : rows) {
                if (row == object) {
                    return;
                }
            }
            if (model.primaryKey != null) {
                Object key = model.get(model.primaryKey, object);
                for (Object row : rows) {
                    if (Objects.equals(key, model.get(model.primaryKey, row))) {
                        model.copyValues(object, row);
                        return;
                    }
                }
            }
            // The copy is shallow, so objects linked from it are not added as rows of their own
            // classes and stay shared with the caller; Realm's insertOrUpdate also writes the
            // linked objects.
            rows.add(model.copy(object));
        }
    }

    public void insertOrUpdate(Collection<? extends RealmObject> objects) {
        checkIfValid();
        checkInTransaction();
        if (objects == null) {
            throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
        }
        for (RealmObject object : objects) {
            insertOrUpdate(object);
        }
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null);
    }

    /**
     * Realm runs the transaction at once on a worker thread with an instance of its own and then
     * calls onSuccess on the caller's looper (a thread without one may not ask for it). Here it runs
     * at once on the calling thread (posted after the caller's current task only while this thread
     * holds a write transaction, which a worker would wait for) and onSuccess is posted to the
     * caller's looper. cancel() before that stops onSuccess; the write is done by then, as it mostly
     * is in Realm. A failed transaction is rolled back and, as in Realm with no error callback,
     * rethrown as a RealmException on the caller's looper (the main looper for a thread without
     * one).
     */
    public RealmAsyncTask executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess) {
        checkIfValid();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        Looper looper = Looper.myLooper();
        if (looper == null && onSuccess != null) {
            throw new IllegalStateException("Callback cannot be delivered on current thread. Realm cannot be automatically updated on a thread without a looper.");
        }
        final PendingTransaction task = new PendingTransaction(new Handler(looper != null ? looper : Looper.getMainLooper()));
        final RealmConfiguration asyncConfiguration = configuration;
        Runnable write = () -> {
            if (task.cancelled) {
                return;
            }
            Throwable error = null;
            Realm bgRealm = new Realm(asyncConfiguration);
            try {
                bgRealm.beginTransaction();
                transaction.execute(bgRealm);
                bgRealm.commitTransaction();
            } catch (Throwable e) {
                error = e;
            } finally {
                bgRealm.close();
            }
            final Throwable failure = error;
            task.post(() -> {
                if (failure != null) {
                    throw new RealmException("Async transaction failed", failure);
                }
                if (onSuccess != null) {
                    onSuccess.onSuccess();
                }
            });
        };
        if (store.writeLock.isHeldByCurrentThread()) {
            task.post(write);
        } else {
            write.run();
        }
        return task;
    }

    boolean isManaged(Object object) {
        synchronized (store) {
            for (Object row : store.rows(object.getClass())) {
                if (row == object) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A copy of the current rows of a class, in insertion order.
     */
    List<Object> rowsOf(Class<?> clazz) {
        synchronized (store) {
            return new ArrayList<>(store.rows(clazz));
        }
    }

    void delete(Object row) {
        checkInTransaction();
        synchronized (store) {
            List<Object> rows = store.rows(row.getClass());
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i) == row) {
                    rows.remove(i);
                    return;
                }
            }
        }
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        checkThread();
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private void checkThread() {
        if (thread != Thread.currentThread()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }
    }

    private static final class PendingTransaction implements RealmAsyncTask {
        final Handler handler;
        final List<Runnable> posted = new ArrayList<>();
        volatile boolean cancelled;

        PendingTransaction(Handler handler) {
            this.handler = handler;
        }

        void post(Runnable runnable) {
            Runnable step = () -> {
                if (!cancelled) {
                    runnable.run();
                }
            };
            posted.add(step);
            handler.post(step);
        }

        @Override
        public void cancel() {
            cancelled = true;
            for (Runnable step : posted) {
                handler.removeCallbacks(step);
            }
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }
    }

    /**
     * The rows of one configuration. Guarded by its own monitor; writeLock keeps one writer.
     */
    private static final class Store {
        final Map<Class<?>, List<Object>> tables = new HashMap<>();
        final ReentrantLock writeLock = new ReentrantLock();
        int openInstances;
        Map<Class<?>, List<Object>> rollback;
        IdentityHashMap<Object, Object[]> rollbackValues;

        List<Object> rows(Class<?> clazz) {
            List<Object> rows = tables.get(clazz);
            if (rows == null) {
                rows = new ArrayList<>();
                tables.put(clazz, rows);
            }
            return rows;
        }

        void takeRollback() {
            rollback = new HashMap<>();
            rollbackValues = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<Object>> table : tables.entrySet()) {
                rollback.put(table.getKey(), new ArrayList<>(table.getValue()));
                Model model = Model.of(table.getKey());
                for (Object row : table.getValue()) {
                    rollbackValues.put(row, model.values(row));
                }
            }
        }

        void restoreRollback() {
            tables.clear();
            tables.putAll(rollback);
            for (Map.Entry<Object, Object[]> row : rollbackValues.entrySet()) {
                Model.of(row.getKey().getClass()).restore(row.getKey(), row.getValue());
            }
            rollback = null;
            rollbackValues = null;
        }
    }

    /**
     * The stored fields of a model class (every instance field), found by reflection.
     */
    static final class Model {
        private static final Map<Class<?>, Model> MODELS = new ConcurrentHashMap<>();

        final Class<?> type;
        final Map<String, Field> fields = new HashMap<>();
        final List<Field> fieldList = new ArrayList<>();
        Field primaryKey;

        static Model of(Class<?> type) {
            Model model = MODELS.get(type);
            if (model == null) {
                model = new Model(type);
                MODELS.put(type, model);
            }
            return model;
        }

        private Model(Class<?> type) {
            if (!RealmObject.class.isAssignableFrom(type)) {
                throw new IllegalArgumentException(type.getSimpleName() + " is not part of the schema for this Realm");
            }
            this.type = type;
            for (Class<?> c = type; c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    // Only static and transient fields are skipped, so a field marked with Realm's
                    // @Ignore is still stored and copied here, while Realm leaves it out.
                    if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.put(field.getName(), field);
                    fieldList.add(field);
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        primaryKey = field;
                    }
                }
            }
        }

        Field field(String name) {
            Field field = fields.get(name);
            if (field == null) {
                throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + type.getSimpleName() + "'.");
            }
            return field;
        }

        Object get(Field field, Object row) {
            try {
                return field.get(row);
            } catch (IllegalAccessException e) {
                throw new RealmException(e.getMessage(), e);
            }
        }

        Object[] values(Object row) {
            Object[] values = new Object[fieldList.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = get(fieldList.get(i), row);
            }
            return values;
        }

        void restore(Object row, Object[] values) {
            try {
                for (int i = 0; i < values.length; i++) {
                    fieldList.get(i).set(row, values[i]);
                }
            } catch (IllegalAccessException e) {
                throw new RealmException(e.getMessage(), e);
            }
        }

        void copyValues(Object from, Object to) {
            restore(to, values(from));
        }

        @SuppressWarnings("unchecked")
        <E> E copy(E row) {
            try {
                Object copy = type.getDeclaredConstructor().newInstance();
                copyValues(row, copy);
                return (E) copy;
            } catch (ReflectiveOperationException e) {
                throw new RealmException(e.getMessage(), e);
            }
        }
    }
}
