// Replacement for Realm Java (no registry serves a Realm that runs on a JVM): an object store kept in
// the file of its configuration, with queries, transactions, live results and migrations.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.io.File;

public class Realm implements Closeable {
    static File filesDir;
    private static RealmConfiguration defaultConfiguration;

    final RealmStore store;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        filesDir = context.getFilesDir();
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.init(Context) first");
        }
        return new Realm(RealmStore.open(defaultConfiguration));
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(store, type);
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (store) {
            transaction.execute(this);
        }
        store.commit();
    }

    /**
     * This stub returns the argument itself, not the managed copy that Realm returns.
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        store.put(object);
        return object;
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        store.put(object);
        return object;
    }

    public void insertOrUpdate(RealmModel object) {
        store.put(object);
    }

    public String getPath() {
        return store.configuration.getPath();
    }

    public void writeCopyTo(File destination) {
        store.save(destination);
    }

    /**
     * This stub does nothing here, whereas Realm releases the instance and rejects any later use
     * of it.
     */
    @Override
    public void close() {
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
