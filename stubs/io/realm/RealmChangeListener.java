// Replacement for Realm Java's RealmChangeListener: told on the main thread after a write changed the data.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
