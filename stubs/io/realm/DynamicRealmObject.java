// Replacement for Realm Java's DynamicRealmObject: one stored row, read and written by field name.
package io.realm;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class DynamicRealmObject {
    final RealmStore store;
    final RealmStore.Table table;
    final Map<String, Object> row;

    DynamicRealmObject(RealmStore store, RealmStore.Table table, Map<String, Object> row) {
        this.store = store;
        this.table = table;
        this.row = row;
    }

    private Object value(String field) {
        if (!row.containsKey(field)) {
            throw new IllegalArgumentException("No field " + field + " in " + table.name);
        }
        return row.get(field);
    }

    public float getFloat(String field) {
        return ((Number) value(field)).floatValue();
    }

    public Date getDate(String field) {
        return (Date) value(field);
    }

    /**
     * The setters in this stub add a field that the row lacks, whereas Realm throws
     * IllegalArgumentException for a field name that is not in the schema.
     */
    public void setFloat(String field, float value) {
        row.put(field, value);
    }

    public void setString(String field, String value) {
        row.put(field, value);
    }

    public void setDate(String field, Date value) {
        row.put(field, value);
    }

    /** The list of linked rows; changes to it are stored with this row. */
    @SuppressWarnings("unchecked")
    public RealmList<DynamicRealmObject> getList(String field) {
        Object value = value(field);
        if (value instanceof RealmList) {
            return (RealmList<DynamicRealmObject>) value;
        }
        RealmList<DynamicRealmObject> list = new RealmList<>();
        RealmStore.Table target = store.table(table.links.get(field));
        for (Object key : (List<?>) value) {
            for (Map<String, Object> other : target.rows) {
                if (key.equals(other.get(target.primaryKey))) {
                    list.add(new DynamicRealmObject(store, target, other));
                }
            }
        }
        row.put(field, list);
        return list;
    }
}
