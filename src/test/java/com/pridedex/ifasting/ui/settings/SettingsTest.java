/*
 * Builds the settings screen with storage permissions granted, then checks what each preference
 * stores and what it starts or changes elsewhere. preference finds an entry in the screen's first
 * fragment, and tap clicks it and idles. The tests then read the default preferences, the intents
 * the screen started, the dialogs it shows, the files in its external Downloads folder, or other
 * screens built alongside. The restore tests hand a picked Uri back to the screen as an activity
 * result; the Documents provider supplies the file name when the Uri carries only an id. Several
 * tests call Screens.wait so that changes posted by listeners reach other screens before they are
 * checked.
 */
package com.pridedex.ifasting.ui.settings;

import static com.pridedex.ifasting.Fixtures.at;
import static com.pridedex.ifasting.Fixtures.fast;
import static com.pridedex.ifasting.Fixtures.weight;
import static com.pridedex.ifasting.Screens.click;
import static com.pridedex.ifasting.Screens.confirm;
import static com.pridedex.ifasting.Screens.idle;
import static com.pridedex.ifasting.Screens.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.os.Environment;
import android.graphics.drawable.GradientDrawable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorderix.supads.activity.AboutActivity;
import com.hookedonplay.decoviewlib.DecoView;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.pridedex.ifasting.R;
import com.pridedex.ifasting.Screens;
import com.pridedex.ifasting.data.enums.WeightUnit;
import com.pridedex.ifasting.data.repository.FastingRepository;
import com.pridedex.ifasting.data.repository.impl.FastingRepositoryImpl;
import com.pridedex.ifasting.data.repository.impl.WeightRepositoryImpl;
import com.pridedex.ifasting.data.storage.RealmBackupRestore;
import com.pridedex.ifasting.ui.main.MainActivity;
import com.pridedex.ifasting.ui.weight.activity.WeightActivity;
import com.pridedex.ifasting.utils.ColorUtil;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

/** The settings screen: preferences, themes, CSV export, backup and restore. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The default preferences hold the switch and list values the tests check; the "PREFS" file
     * holds the tip version.
     */
    private final SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(app);
    private final FastingRepository fastings = new FastingRepositoryImpl();
    private SettingsActivity settings;

    @Before
    public void setUp() {
        // The storage permissions are granted before the screen is built, and so before any export
        // or backup runs.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.getSharedPreferences("PREFS", 0).edit().putInt("pref_tip_version", 4).apply();
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
    }

    private Preference preference(String key) {
        // Assumes the preference fragment is the first fragment the screen holds.
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager().getFragments().get(0);
        return fragment.findPreference(key);
    }

    private void tap(String key) {
        // Calling idle lets the click's work, and any dialog it shows, settle before the caller
        // reads them.
        preference(key).performClick();
        idle();
    }

    private File downloads() {
        // Export and backup files are checked in the app's own external Downloads folder.
        return settings.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    @Test
    public void weightUnitChangesWhatTheLogShows() {
        Calendar today = Calendar.getInstance();
        new WeightRepositoryImpl().createOrUpdateWeight(weight(70, WeightUnit.kg, today)).blockingAwait();
        ListPreference unit = (ListPreference) preference("pref_weight_unit");
        // The listener stores the unit itself and keeps the list from storing it again.
        assertFalse(unit.callChangeListener("lb"));
        assertEquals("lb", defaults.getString("pref_weight_unit", ""));
        assertEquals("lb", unit.getSummary().toString());

        WeightActivity log = Robolectric.buildActivity(WeightActivity.class).setup().get();
        // Waiting lets the weight log load before its list is laid out.
        Screens.wait(Duration.ofSeconds(1));
        RecyclerView list = Screens.laidOut(log.findViewById(R.id.recycler_view));
        // 70 kg times 2.20462 is 154.32 lb, shown with one decimal.
        assertEquals("154.3lb", ((TextView) list.getChildAt(0).findViewById(R.id.weight)).getText().toString());
    }

    @Test
    public void themeRestartsIntoTheChosenTheme() {
        ListPreference theme = (ListPreference) preference("pref_theme");
        // Returning true lets the list store "Dark". The app then restarts through ProcessPhoenix,
        // which shows up as the next started activity.
        assertTrue(theme.callChangeListener("Dark"));
        Screens.wait(Duration.ofSeconds(1));
        Intent rebirth = shadowOf(settings).getNextStartedActivity();
        assertEquals(ProcessPhoenix.class.getName(), rebirth.getComponent().getClassName());
        assertEquals("Dark", defaults.getString("pref_theme", ""));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A main screen built after the change resolves its primary colour from the stored theme.
        assertEquals(0xFF90CAF9, ColorUtil.getColorBaseOnTheme(main, R.attr.colorPrimary));
    }

    /**
     * The export preference shows a form dialog, which latestDialog returns for the test to fill.
     */
    private AlertDialog openExportForm() {
        tap("export_fasting");
        return latestDialog();
    }

    private List<String> exported(String name) throws Exception {
        return Files.readAllLines(new File(downloads(), name).toPath());
    }

    @Test
    public void exportFastsAndWeightsToCsv() throws Exception {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -2);
        day.set(Calendar.HOUR_OF_DAY, 1);
        fastings.addFasting(fast(day, 16, 30, 16)).blockingGet();
        new WeightRepositoryImpl().createOrUpdateWeight(weight(70, WeightUnit.kg, day)).blockingAwait();

        AlertDialog form = openExportForm();
        ((EditText) form.findViewById(R.id.filename)).setText("fasts");
        click(form.getButton(DialogInterface.BUTTON_POSITIVE));
        List<String> fastRows = exported("fasts.csv");
        // The header names six columns. The fast row ends with the target, the elapsed time, the
        // percent and an empty notes column.
        assertEquals("Start,End,Target,Elapse,Percent,Notes", fastRows.get(0));
        assertTrue(fastRows.get(1), fastRows.get(1).endsWith(",16h,0d 16h 30m,100%,"));

        form = openExportForm();
        ((EditText) form.findViewById(R.id.filename)).setText("weights");
        // The category control opens a popup menu. Its listener is called directly with the weight
        // item, which relabels the control.
        click(form.findViewById(R.id.category));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem weightItem = popup.getMenu().findItem(R.id.menu_weight);
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(weightItem);
        assertEquals("Weight", ((TextView) form.findViewById(R.id.category)).getText().toString());
        click(form.getButton(DialogInterface.BUTTON_POSITIVE));
        List<String> weightRows = exported("weights.csv");
        // The file holds the header and the one weight row.
        assertEquals(2, weightRows.size());
        assertTrue(weightRows.get(1), weightRows.get(1).endsWith(",70kg"));
    }

    @Test
    public void exportNeedsAFileName() {
        AlertDialog form = openExportForm();
        // With the name empty, the positive button sets an error on the field and the form stays
        // open.
        click(form.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Set filename", ((EditText) form.findViewById(R.id.filename)).getError().toString());
        assertTrue(form.isShowing());

        // A range without fasts is refused with its message.
        ((EditText) form.findViewById(R.id.filename)).setText("empty");
        click(form.getButton(DialogInterface.BUTTON_POSITIVE));
        TextView message = latestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.str_no_data_to_export_dialog_message), message.getText().toString());
        // No file is written when the refusal is shown.
        assertFalse(new File(downloads(), "empty.csv").exists());
    }

    private void pickForRestore(Uri picked) {
        tap("restore");
        // The restore tap starts a GET_CONTENT picker for a result, and the picked Uri is handed
        // back as RESULT_OK data.
        Intent picker = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
    }

    /** Names a document as the Downloads provider does: the Uri ends in an id, the name is given apart. */
    public static class Documents extends ContentProvider {
        /**
         * Set by the test before picking; query reports this file's name.
         */
        static File document;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every query returns one row holding only the display name, whatever Uri or
            // projection is asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{document.getName()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The test needs only query; the remaining operations return null or zero.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void backUpThenRestore() throws Exception {
        fastings.addFasting(fast(at(2026, Calendar.MARCH, 2, 20), 16, 0, 16)).blockingGet();
        tap("back_up");
        File backup = new File(downloads(), RealmBackupRestore.EXPORT_REALM_FILE_NAME);
        // Backing up writes the backup file into the Downloads folder, and the neutral answer
        // closes the dialog shown afterwards.
        assertTrue(backup.exists());
        answer(DialogInterface.BUTTON_NEUTRAL);

        // A second fast is added after the backup, so the restore can be seen to drop it when the
        // count falls back to one.
        fastings.addFasting(fast(at(2026, Calendar.MARCH, 3, 20), 16, 0, 16)).blockingGet();
        Robolectric.setupContentProvider(Documents.class, "downloads.documents");
        Documents.document = backup;
        // The Uri ends in an encoded id, so the file name has to come from the provider's query.
        // The content itself comes from the stream registered on the shadow content resolver.
        Uri picked = Uri.parse("content://downloads.documents/document/msf%3A1000000042");
        shadowOf(settings.getContentResolver()).registerInputStream(picked, new FileInputStream(backup));
        pickForRestore(picked);
        TextView message = latestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.str_backup_restored_message), message.getText().toString());
        // Accepting the restored message restarts the app through ProcessPhoenix.
        confirm();
        assertEquals(ProcessPhoenix.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, fastings.getTotalTimesFasts().blockingGet().intValue());
    }

    @Test
    public void aBackupThatCannotBeReadLeavesTheData() {
        fastings.addFasting(fast(at(2026, Calendar.MARCH, 2, 20), 16, 0, 16)).blockingGet();
        // The Uri names a cache file that is never written, so reading it fails: the error dialog
        // shows and the one stored fast remains.
        pickForRestore(Uri.fromFile(new File(settings.getCacheDir(), RealmBackupRestore.EXPORT_REALM_FILE_NAME)));
        assertEquals(app.getString(R.string.str_error), ((TextView) latestDialog().findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(1, fastings.getTotalTimesFasts().blockingGet().intValue());
    }

    /**
     * Lets the tests call answer unqualified; it forwards to Screens.answer.
     */
    private static void answer(int which) {
        Screens.answer(which);
    }

    @Test
    public void aFileThatIsNoBackupIsRefused() throws Exception {
        File notes = new File(settings.getCacheDir(), "notes.txt");
        // A plain text file is refused with the invalid format message.
        Files.write(notes.toPath(), Arrays.asList("not a backup"));
        pickForRestore(Uri.fromFile(notes));
        TextView message = latestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.str_invalid_file_format), message.getText().toString());
    }

    @Test
    public void switchesAreStoredWhereTheServiceAndReceiverReadThem() {
        // Each tap flips a switch, and reading with the opposite default proves the stored value.
        // So the first two switches started on and auto-stop started off.
        tap("pref_notifications_new_fasting_completed");
        tap("pref_notifications_new_fasting_completed_vibrate");
        tap("pref_auto_stop_fasting_count_when_target_achieved");
        assertFalse(defaults.getBoolean("pref_notifications_new_fasting_completed", true));
        assertFalse(defaults.getBoolean("pref_notifications_new_fasting_completed_vibrate", true));
        assertTrue(defaults.getBoolean("pref_auto_stop_fasting_count_when_target_achieved", false));

        tap("pref_sticky_notification");
        assertTrue(defaults.getBoolean("pref_sticky_notification", false));
        // The battery tip's Settings asks the system about this app.
        confirm();
        assertEquals("package:com.pridedex.ifasting", shadowOf(settings).getNextStartedActivity().getDataString());
        tap("pref_enable_eating_period");
        assertFalse(defaults.getBoolean("pref_enable_eating_period", true));
    }

    /**
     * Walks the view tree depth first and collects each view that has a GradientDrawable
     * background and a click listener. Indexes into the list therefore follow the order in which
     * the swatches are laid out.
     */
    private static void swatches(View view, List<View> out) {
        if (view.getBackground() instanceof GradientDrawable && view.hasOnClickListeners()) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                swatches(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void ringColourCounterAndEatingPeriodReachTheMainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        tap("pref_progress_bar_color");
        List<View> colours = new ArrayList<>();
        swatches(latestDialog().getWindow().getDecorView(), colours);
        // The third swatch found stores its colour under pref_progress_bar_color.
        click(colours.get(2));
        int picked = defaults.getInt("pref_progress_bar_color", 0);
        assertEquals(0xFFE53935, picked);
        Screens.wait(Duration.ofSeconds(1));
        DecoView ring = main.findViewById(R.id.decoview);
        // After the wait, the main ring's second series takes the picked colour.
        assertEquals(picked, ring.getSeries().get(1).getColor());

        assertEquals(View.VISIBLE, main.findViewById(R.id.linearlayout_main_timelastfast).getVisibility());
        // Turning off the time-since-last-fast counter and the eating period hides both on the
        // main screen that is already open.
        tap("pref_show_time_since_last_fast_counter");
        tap("pref_enable_eating_period");
        Screens.wait(Duration.ofSeconds(1));
        assertEquals(View.GONE, main.findViewById(R.id.linearlayout_main_timelastfast).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.materialbutton_main_eatingperiod).getVisibility());
    }

    @Test
    public void aboutEntriesOpenTheirPages() {
        // remove_ads opens AboutActivity, privacy_policy an https page, and rate_us the market
        // page for this package. The version entry shows the version name as its summary.
        tap("remove_ads");
        assertEquals(AboutActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        tap("privacy_policy");
        assertEquals("https", shadowOf(settings).getNextStartedActivity().getData().getScheme());
        tap("rate_us");
        assertEquals("market://details?id=com.pridedex.ifasting", shadowOf(settings).getNextStartedActivity().getDataString());
        assertEquals("2.27.3", preference("app_version").getSummary().toString());
    }
}
