// Replacement for Realm Java's RealmList: a list field of stored objects.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> implements OrderedRealmCollection<E> {

    public boolean deleteAllFromRealm() {
        for (E e : new ArrayList<>(this)) {
            if (e instanceof RealmObject && ((RealmObject) e).store != null) {
                ((RealmObject) e).deleteFromRealm();
            }
        }
        boolean changed = !isEmpty();
        clear();
        return changed;
    }
}
