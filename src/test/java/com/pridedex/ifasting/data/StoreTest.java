/*
 * Checks the store file as a whole. Data written through a repository must survive reopening the
 * file, and a version-2 schema built by hand must migrate to version 4. A backup must restore over
 * newer data while a foreign file is refused, and CSV export must write quoted rows.
 * appConfiguration names the application's file and opens it at schema version 4 with DBMigration;
 * installing it as the default Realm configuration is how the tests point the repositories at a
 * reopened or migrated file. Backup, restore and export report through callbacks, which the tests
 * capture in a field or a list before asserting.
 */
package com.pridedex.ifasting.data;

import static com.pridedex.ifasting.Fixtures.at;
import static com.pridedex.ifasting.Fixtures.fast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pridedex.ifasting.BuildConfig;
import com.pridedex.ifasting.data.enums.WeightUnit;
import com.pridedex.ifasting.data.export.CSVExport;
import com.pridedex.ifasting.data.migration.DBMigration;
import com.pridedex.ifasting.data.models.viewmodel.FastingViewModel;
import com.pridedex.ifasting.data.models.viewmodel.WeightViewModel;
import com.pridedex.ifasting.data.repository.FastingRepository;
import com.pridedex.ifasting.data.repository.impl.FastingRepositoryImpl;
import com.pridedex.ifasting.data.repository.impl.WeightRepositoryImpl;
import com.pridedex.ifasting.data.storage.RealmBackupRestore;
import com.pridedex.ifasting.utils.WeightUtils;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmSchema;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The store file: reopening, migration, backup and restore, and CSV export. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    private final FastingRepository fastings = new FastingRepositoryImpl();

    /**
     * Builds a new configuration on each call. Schema version 4 with DBMigration means an older
     * file on disk is migrated the first time it is opened with it.
     */
    private static RealmConfiguration appConfiguration() {
        return new RealmConfiguration.Builder().name(BuildConfig.DB_NAME).schemaVersion(4)
                .migration(new DBMigration()).build();
    }

    @Test
    public void dataOutlivesTheRealmInstance() {
        // The fast is written before the configuration is replaced, so the later lookup can only
        // succeed by reading it back from the file.
        FastingViewModel fast = fastings.addFasting(fast(at(2026, Calendar.MARCH, 2, 20), 16, 0, 16)).blockingGet();
        // A new configuration object makes the default instance read the file again.
        Realm.setDefaultConfiguration(appConfiguration());
        // try-with-resources closes this extra instance, which is opened only to check which file
        // the default configuration points at.
        try (Realm realm = Realm.getDefaultInstance()) {
            assertTrue(new File(realm.getPath()).getName().equals("intermittent_fasting.realm"));
        }
        // Equal start dates show that the date came back unchanged from the file.
        assertEquals(fast.getStartDate(), fastings.getFastingById(fast.getId()).blockingGet().getStartDate());
    }

    @Test
    public void versionTwoStoreMigratesToFour() {
        // Schema version 2 with no migration creates a bare file, and the dynamic API below
        // defines its classes by name.
        RealmConfiguration old = new RealmConfiguration.Builder().name(BuildConfig.DB_NAME).schemaVersion(2).build();
        Date day = at(2020, Calendar.MAY, 3, 0).getTime();
        DynamicRealm.getInstance(old).executeTransaction(realm -> {
            RealmSchema schema = realm.getSchema();
            // Only the old fields are created: a fasting row with hours and notes, and a weight
            // row with a single float value, a week of month and a timestamp.
            schema.create("Fasting").addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("elapseHours", Integer.class, FieldAttribute.REQUIRED)
                    .addField("notes", String.class);
            schema.create("Weight").addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("weight", Float.class, FieldAttribute.REQUIRED)
                    .addField("weekOfMonth", Integer.class, FieldAttribute.REQUIRED)
                    .addField("timestamp", Date.class);
            // The primary key is given at creation; elapseHours is required, so it takes its
            // default of 0.
            realm.createObject("Fasting", "f1").setString("notes", "old fast");
            DynamicRealmObject weight = realm.createObject("Weight", "w1");
            // One weight of 70 is stored, with its timestamp set to the exact instant later used
            // as both ends of the range query; weekOfMonth keeps its default.
            weight.setFloat("weight", 70);
            weight.setDate("timestamp", day);
        });

        // Opening the version-2 file with version 4 and DBMigration runs the migration.
        Realm.setDefaultConfiguration(appConfiguration());
        // A range from day to day is a single instant, and it still finds the weight because its
        // timestamp is exactly that instant.
        WeightViewModel migrated = new WeightRepositoryImpl().getWeightsBetweenDates(day, day).blockingGet().get(0);
        // After migration the one old value has two metadata entries, read back as 70 in kilograms
        // and as its pound conversion, so the old value is taken as kilograms. The entry at index
        // 1 carries the old timestamp as its date.
        assertEquals(2, migrated.getWeightMetadataViewModels().size());
        assertEquals(70, WeightUtils.getWeight(migrated, WeightUnit.kg), 0.001);
        assertEquals(WeightUtils.convertKilogramToPound(70), WeightUtils.getWeight(migrated, WeightUnit.lb), 0.001);
        assertEquals(day, migrated.getWeightMetadataViewModels().get(1).getDate());

        // The old fasting row keeps its notes, and the mood field that version 2 lacked can now be
        // written and read back.
        FastingViewModel fast = fastings.getFastingById("f1").blockingGet();
        assertEquals("old fast", fast.getNotes());
        fast.setMood("good");
        fastings.updateFasting(fast).blockingGet();
        assertEquals("good", fastings.getFastingById("f1").blockingGet().getMood());
    }

    /** Records the outcome that RealmBackupRestore reports. */
    private static class Outcome implements RealmBackupRestore.Callback {
        /**
         * Holds only the latest outcome: the backup path, "restored", "invalid", or "error "
         * followed by the message. Each assertion must therefore come right after the call it
         * checks.
         */
        String result;

        @Override
        public void error(String msg) {
            result = "error " + msg;
        }

        @Override
        public void backupRestored() {
            result = "restored";
        }

        @Override
        public void backupCreated(String filePath) {
            result = filePath;
        }

        @Override
        public void invalidFileFormat() {
            result = "invalid";
        }
    }

    @Test
    public void restoreBringsBackTheBackup() throws Exception {
        // The backup builder takes an activity, so one is taken through its full lifecycle first.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Outcome outcome = new Outcome();
        RealmBackupRestore backupRestore = RealmBackupRestore.builder().activity(activity).callback(outcome).build();
        FastingViewModel kept = fastings.addFasting(fast(at(2026, Calendar.MARCH, 2, 20), 16, 0, 16)).blockingGet();

        // The test relies on backup() reporting before it returns; result then holds the path of
        // the copy, which becomes the File below.
        backupRestore.backup();
        File backup = new File(outcome.result);
        assertEquals(RealmBackupRestore.EXPORT_REALM_FILE_NAME, backup.getName());
        // A second fast is added after the backup, and the restore must drop it again.
        fastings.addFasting(fast(at(2026, Calendar.MARCH, 3, 20), 16, 0, 16)).blockingGet();
        assertEquals(2, fastings.getTotalTimesFasts().blockingGet().intValue());

        // After the restore the count is back to one, and the most recent fast is the one saved in
        // the backup.
        backupRestore.restore(backup);
        assertEquals("restored", outcome.result);
        assertEquals(1, fastings.getTotalTimesFasts().blockingGet().intValue());
        assertEquals(kept.getId(), fastings.getRecentFasting().blockingGet().getId());

        // A plain text file in the cache directory is rejected through invalidFileFormat rather
        // than through error.
        File notABackup = new File(activity.getCacheDir(), "notes.txt");
        Files.write(notABackup.toPath(), "hello".getBytes());
        backupRestore.restore(notABackup);
        assertEquals("invalid", outcome.result);
    }

    @Test
    public void csvExportWritesTheRows() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Collects the callbacks in the order they fire: the path from success, then complete.
        List<String> outcome = new ArrayList<>();
        // The header has no commas and is written bare; both date cells contain a comma, so they
        // come out wrapped in double quotes.
        List<String[]> rows = Arrays.asList(new String[]{"Start", "End"}, new String[]{"Mar 2, 2026", "Mar 3, 2026"});
        CSVExport.builder().activity(activity).filename("fasts.csv").data(rows).callback(new CSVExport.Callback() {
            @Override
            public void success(String path) {
                outcome.add(path);
            }

            @Override
            public void error(String message) {
                outcome.add("error");
            }

            @Override
            public void complete() {
                outcome.add("complete");
            }
        }).build().doExport();

        // complete at index 1 means success came first, at index 0 with the file path that is read
        // back next.
        assertEquals("complete", outcome.get(1));
        List<String> lines = Files.readAllLines(new File(outcome.get(0)).toPath());
        assertEquals(Arrays.asList("Start,End", "\"Mar 2, 2026\",\"Mar 3, 2026\""), lines);
    }
}
