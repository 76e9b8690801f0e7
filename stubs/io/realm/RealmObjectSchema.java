// Replacement for Realm Java's RealmObjectSchema: adds, removes and rewrites a field in every row of a class.
package io.realm;

import java.util.Arrays;
import java.util.Map;

public class RealmObjectSchema {
    private final RealmStore store;
    private final RealmStore.Table table;

    RealmObjectSchema(RealmStore store, RealmStore.Table table) {
        this.store = store;
        this.table = table;
    }

    /** Existing rows get the field's default: zero or false when REQUIRED, else null. */
    public RealmObjectSchema addField(String field, Class<?> type, FieldAttribute... attributes) {
        boolean required = type.isPrimitive() || Arrays.asList(attributes).contains(FieldAttribute.REQUIRED);
        if (Arrays.asList(attributes).contains(FieldAttribute.PRIMARY_KEY)) {
            table.primaryKey = field;
        }
        Object initial = null;
        if (required) {
            if (type == Boolean.class || type == boolean.class) {
                initial = false;
            } else if (type == Float.class || type == float.class) {
                initial = 0f;
            } else if (type == Double.class || type == double.class) {
                initial = 0d;
            } else if (type == Long.class || type == long.class) {
                initial = 0L;
            } else if (Number.class.isAssignableFrom(type) || type.isPrimitive()) {
                initial = 0;
            }
        }
        // Realm throws IllegalArgumentException when the class already has the field; this stub
        // instead overwrites that field's value in every row with the default.
        for (Map<String, Object> row : table.rows) {
            row.put(field, initial);
        }
        return this;
    }

    public RealmObjectSchema addRealmListField(String field, RealmObjectSchema target) {
        table.links.put(field, target.table.name);
        for (Map<String, Object> row : table.rows) {
            row.put(field, new RealmList<>());
        }
        return this;
    }

    public RealmObjectSchema removeField(String field) {
        // A field the class lacks is silently ignored here, whereas Realm throws
        // IllegalArgumentException.
        table.links.remove(field);
        for (Map<String, Object> row : table.rows) {
            row.remove(field);
        }
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (Map<String, Object> row : table.rows.toArray(new Map[0])) {
            function.apply(new DynamicRealmObject(store, table, row));
        }
        return this;
    }

    public interface Function {
        void apply(DynamicRealmObject object);
    }
}
