// Replacement for Realm Java's RealmResults: the live answer to a query. It is worked out again
// after each write, and its listeners are told on the main thread.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final RealmQuery<E> query;
    private final String[] sortFields;
    private final Sort[] sortOrders;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private List<E> snapshot;
    private int evaluatedAt = -1;

    RealmResults(RealmQuery<E> query, String[] sortFields, Sort[] sortOrders) {
        this.query = query;
        this.sortFields = sortFields;
        this.sortOrders = sortOrders;
    }

    private List<E> rows() {
        RealmStore store = query.store;
        synchronized (store) {
            // Reads see each commit at once, from any thread; Realm brings results up to date with
            // other threads' commits only when their Realm refreshes.
            if (evaluatedAt != store.changes) {
                List<E> rows = new ArrayList<>();
                for (RealmModel object : store.table(query.type).objects.values()) {
                    if (query.matches(object)) {
                        rows.add(query.type.cast(object));
                    }
                }
                if (sortFields != null) {
                    rows.sort(comparator());
                }
                snapshot = rows;
                evaluatedAt = store.changes;
            }
            return snapshot;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Comparator<E> comparator() {
        Comparator<E> result = null;
        for (int i = 0; i < sortFields.length; i++) {
            Field field = RealmStore.field(query.type, sortFields[i]);
            Comparator<E> c = (a, b) -> {
                try {
                    Comparable x = (Comparable) field.get(a);
                    Comparable y = (Comparable) field.get(b);
                    return x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            };
            if (sortOrders[i] == Sort.DESCENDING) {
                c = c.reversed();
            }
            result = result == null ? c : result.thenComparing(c);
        }
        return result;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results");
        }
        return get(0);
    }

    public RealmResults<E> sort(String field, Sort order) {
        return new RealmResults<>(query, new String[]{field}, new Sort[]{order});
    }

    public RealmResults<E> sort(String field1, Sort order1, String field2, Sort order2) {
        return new RealmResults<>(query, new String[]{field1, field2}, new Sort[]{order1, order2});
    }

    /**
     * Realm throws IllegalArgumentException for a null listener and IllegalStateException on a
     * thread without a Looper; this stub checks neither.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        synchronized (query.store) {
            listeners.add(listener);
            query.store.observed.add(this);
        }
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        synchronized (query.store) {
            listeners.remove(listener);
            if (listeners.isEmpty()) {
                query.store.observed.remove(this);
            }
        }
    }

    void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }
}
