// Replacement for Realm Java's RealmQuery: conditions on the fields of one model class.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmModel> {
    interface Condition {
        boolean test(Object value);
    }

    final RealmStore store;
    final Class<E> type;
    final List<Field> fields = new ArrayList<>();
    final List<Condition> conditions = new ArrayList<>();

    RealmQuery(RealmStore store, Class<E> type) {
        this.store = store;
        this.type = type;
    }

    private RealmQuery<E> add(String field, Condition condition) {
        fields.add(RealmStore.field(type, field));
        conditions.add(condition);
        return this;
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return add(field, v -> v instanceof Number && value != null
                ? ((Number) v).longValue() == value.longValue() : Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return add(field, v -> Objects.equals(v, value));
    }

    /** Both ends are included. */
    public RealmQuery<E> between(String field, Date from, Date to) {
        return add(field, v -> v != null && !((Date) v).before(from) && !((Date) v).after(to));
    }

    /**
     * Unlike Realm, this stub makes no check that the Realm is still open or used on the thread
     * that opened it.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(this, null, null);
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    boolean matches(Object object) {
        try {
            for (int i = 0; i < fields.size(); i++) {
                if (!conditions.get(i).test(fields.get(i).get(object))) {
                    return false;
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
