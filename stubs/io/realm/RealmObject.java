// Replacement for Realm Java's RealmObject: base of the stored models; remembers the store that holds it.
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient RealmStore store;

    public void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("Object is not managed by Realm");
        }
        store.delete(this);
    }
}
