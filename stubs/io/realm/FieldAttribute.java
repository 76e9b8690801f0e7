// Replacement for Realm Java's FieldAttribute, for schema changes in migrations.
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY, REQUIRED
}
