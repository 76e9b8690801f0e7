// Replacement for Realm Java's RealmModel: the type of every stored object.
package io.realm;

public interface RealmModel {
}
