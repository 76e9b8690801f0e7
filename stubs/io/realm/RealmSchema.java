// Replacement for Realm Java's RealmSchema: the classes of a store, as a migration changes them.
package io.realm;

public class RealmSchema {
    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    public RealmObjectSchema create(String className) {
        if (store.table(className) != null) {
            throw new IllegalArgumentException("Class " + className + " already exists");
        }
        return new RealmObjectSchema(store, store.createTable(className));
    }

    /** Null when the store has no such class. */
    public RealmObjectSchema get(String className) {
        RealmStore.Table table = store.table(className);
        return table == null ? null : new RealmObjectSchema(store, table);
    }
}
