/*
 * Application class that supplies the Dagger-built component as the app's injector. At start-up it
 * makes the default Realm a named database at schema version 4, with a migration, and plants a
 * Timber logging tree.
 */
package com.pridedex.ifasting;

import com.pridedex.ifasting.data.migration.DBMigration;
import com.pridedex.ifasting.di.components.DaggerApplicationComponent;
import com.pridedex.ifasting.timber.TimberCrashlyticsTree;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import timber.log.Timber;

/**
 * Builds the Dagger graph, opens the default Realm on the app's database and plants the logging
 * tree.
 */
public class IntermittentFastingApplication extends DaggerApplication {

    /**
     * Realm runs DBMigration when a stored file has a lower version than this, so raise it with
     * every model change.
     */
    private static final long DB_SCHEMA_VERSION = 4;

    @Override
    public void onCreate() {
        super.onCreate();
        // Realm.init must run before the default configuration is set.
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .name(BuildConfig.DB_NAME)
                .schemaVersion(DB_SCHEMA_VERSION)
                .migration(new DBMigration())
                .build());
        Timber.plant(new TimberCrashlyticsTree());
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return DaggerApplicationComponent.factory().create(this);
    }
}
