// Replacement for Realm Java's DynamicRealm: the stored rows by class name, as a migration sees them.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class DynamicRealm {
    final RealmStore store;

    DynamicRealm(RealmStore store) {
        this.store = store;
    }

    /** Opens the file without model classes or migration, at the configuration's schema version. */
    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        return new DynamicRealm(RealmStore.open(configuration));
    }

    public void executeTransaction(Transaction transaction) {
        transaction.execute(this);
        store.save(store.configuration.file);
    }

    public RealmSchema getSchema() {
        return new RealmSchema(store);
    }

    public DynamicRealmObject createObject(String className, Object primaryKey) {
        RealmStore.Table table = store.table(className);
        if (table == null) {
            throw new IllegalArgumentException("No class " + className + " in the schema");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put(table.primaryKey, primaryKey);
        for (String list : table.links.keySet()) {
            row.put(list, new RealmList<>());
        }
        table.rows.add(row);
        return new DynamicRealmObject(store, table, row);
    }

    public interface Transaction {
        void execute(DynamicRealm realm);
    }
}
