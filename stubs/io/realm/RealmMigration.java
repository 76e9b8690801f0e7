// Replacement for Realm Java's RealmMigration: runs when a store file is older than the configuration.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
