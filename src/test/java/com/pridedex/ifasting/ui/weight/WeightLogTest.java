/*
 * Drives the weight log screen of WeightActivity through its add, edit, delete and entry dialogs
 * and checks both the shown rows and the repository. The unit preference is written before the
 * screen opens or a dialog appears, and open() rebuilds the activity whenever the list has to be
 * shown in the new unit. The rows() helper reads the weight text of each laid-out row. The last
 * test flips between the week and month pickers to browse weights by period. Expected values come
 * from kg/lb conversion rounded to one decimal.
 */
package com.pridedex.ifasting.ui.weight;

import static com.pridedex.ifasting.Fixtures.weight;
import static com.pridedex.ifasting.Screens.answer;
import static com.pridedex.ifasting.Screens.click;
import static com.pridedex.ifasting.Screens.confirm;
import static com.pridedex.ifasting.Screens.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridedex.ifasting.Fixtures;
import com.pridedex.ifasting.R;
import com.pridedex.ifasting.Screens;
import com.pridedex.ifasting.data.enums.WeightUnit;
import com.pridedex.ifasting.data.models.viewmodel.WeightViewModel;
import com.pridedex.ifasting.data.repository.WeightRepository;
import com.pridedex.ifasting.data.repository.impl.WeightRepositoryImpl;
import com.pridedex.ifasting.ui.weight.activity.WeightActivity;
import com.pridedex.ifasting.utils.WeightUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The weight log and its dialogs. */
@RunWith(RobolectricTestRunner.class)
public class WeightLogTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final WeightRepository repository = new WeightRepositoryImpl();
    private WeightActivity screen;

    /**
     * Writes to the default shared preferences, which is where the screen reads its unit from.
     */
    private void unit(WeightUnit unit) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_weight_unit", unit.toString()).apply();
    }

    private WeightActivity open() {
        // Every call builds a new activity, so each reopen shows the stored weights in the current
        // unit.
        screen = Robolectric.buildActivity(WeightActivity.class).setup().get();
        Screens.wait(Duration.ofSeconds(1));
        return screen;
    }

    private RecyclerView list() {
        // The list is laid out first so that its children exist for rows() and for the clicks.
        return Screens.laidOut(screen.findViewById(R.id.recycler_view));
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        RecyclerView list = list();
        // Only the child views that exist are read, so these are the laid-out rows rather than
        // every stored weight.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.weight)).getText().toString());
        }
        return rows;
    }

    /** Another day of this year. */
    private static Calendar otherDay() {
        Calendar day = Calendar.getInstance();
        // Moves back one day unless today is January 1, when it moves forward instead, so the
        // result always stays in the current year.
        day.add(Calendar.DATE, day.get(Calendar.DAY_OF_YEAR) > 1 ? -1 : 1);
        return day;
    }

    /**
     * The dialog is returned so that a caller can check its error text and whether it is still
     * showing.
     */
    private AlertDialog enter(String value) {
        AlertDialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.edittext_dialog_input)).setText(value);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        return dialog;
    }

    @Test
    public void addWeightsInKgAndLbOnDifferentDays() {
        unit(WeightUnit.kg);
        open();
        click(screen.findViewById(R.id.floatingactionbutton_weight_create));
        enter("70");

        unit(WeightUnit.lb);
        // The unit was changed without reopening, yet the dialog shows lb, so the dialog reads the
        // unit each time it opens.
        click(screen.findViewById(R.id.floatingactionbutton_weight_create));
        AlertDialog dialog = latestDialog();
        assertEquals("lb", ((TextView) dialog.findViewById(R.id.textview_dialog_unit)).getText().toString());
        click(dialog.findViewById(R.id.imageview_dialog_editdate));
        // A different day keeps the lb weight in its own row instead of landing on the same day as
        // the 70 kg entry.
        Calendar other = otherDay();
        DatePickerDialog date = latestDialog();
        date.updateDate(other.get(Calendar.YEAR), other.get(Calendar.MONTH), other.get(Calendar.DATE));
        answer(DialogInterface.BUTTON_POSITIVE);
        ((EditText) dialog.findViewById(R.id.edittext_dialog_input)).setText("160");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        List<String> rowsInLb = rows();
        assertEquals(2, rowsInLb.size());
        assertTrue(rowsInLb.contains("160lb"));
        // 70 kg is about 154.32 lb, shown as 154.3lb.
        assertTrue(rowsInLb.contains("154.3lb"));

        unit(WeightUnit.kg);
        open();
        assertTrue(rows().contains("70kg"));
        // 160 lb is about 72.57 kg, shown as 72.6kg.
        assertTrue(rows().contains("72.6kg"));
    }

    @Test
    public void editAWeight() {
        unit(WeightUnit.kg);
        repository.createOrUpdateWeight(weight(70, WeightUnit.kg, Calendar.getInstance())).blockingAwait();
        open();
        click(list().getChildAt(0).findViewById(R.id.linearlayout_weight_details));
        AlertDialog dialog = latestDialog();
        // The edit dialog is filled with the stored value written with one decimal.
        assertEquals("70.0", ((EditText) dialog.findViewById(R.id.edittext_dialog_input)).getText().toString());
        enter("68.5");

        // The only stored weight is read back and converted to kg to show that the edit was saved.
        WeightViewModel stored = repository.getCurrentWeight().blockingGet().values().iterator().next();
        assertEquals(68.5, WeightUtils.getWeight(stored, WeightUnit.kg), 0.001);
        assertEquals("68.5kg", rows().get(0));
    }

    @Test
    public void deleteAWeight() {
        repository.createOrUpdateWeight(weight(70, WeightUnit.kg, Calendar.getInstance())).blockingAwait();
        open();
        click(list().getChildAt(0).findViewById(R.id.remove));
        // The weight is removed only after the confirmation dialog is accepted.
        confirm();
        assertTrue(repository.getCurrentWeight().blockingGet().isEmpty());
        assertEquals(0, rows().size());
    }

    @Test
    public void anEmptyWeightIsRefused() {
        open();
        click(screen.findViewById(R.id.floatingactionbutton_weight_create));
        AlertDialog dialog = enter("");
        EditText input = dialog.findViewById(R.id.edittext_dialog_input);
        assertEquals(app.getString(R.string.str_invalid_input), input.getError().toString());
        // A refused input leaves the dialog open, so the same dialog can take a second value.
        assertTrue(dialog.isShowing());
        // 0.5 is refused as well, so nothing is ever stored.
        enter("0.5");
        assertTrue(dialog.isShowing());
        assertTrue(repository.getCurrentWeight().blockingGet().isEmpty());
    }

    private void choose(int period) {
        Screens.choosePeriod(screen, period);
    }

    /**
     * Walks the view tree depth first and collects the pickers in child order, so the month picker
     * comes before the year picker.
     */
    private static void pickers(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pickers(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void browseWeightsByMonth() {
        unit(WeightUnit.kg);
        // The second weight is the one that appears on the previous month's page.
        repository.createOrUpdateWeight(weight(70, WeightUnit.kg, Fixtures.daysAgo(0, 0, 8))).blockingAwait();
        repository.createOrUpdateWeight(weight(74, WeightUnit.kg, Fixtures.daysAgo(0, 1, 8))).blockingAwait();
        open();
        // Period 1 is the month view, and period 0 is the week view used below.
        choose(1);
        assertEquals(Arrays.asList("70kg"), rows());
        click(screen.findViewById(R.id.previous));
        assertEquals(Arrays.asList("74kg"), rows());

        // From a week on the 31st, picking a shorter month shows that month.
        repository.createOrUpdateWeight(weight(66, WeightUnit.kg, Fixtures.at(2025, Calendar.FEBRUARY, 10, 8))).blockingAwait();
        choose(0);
        click(screen.findViewById(R.id.day_label));
        DatePickerDialog date = latestDialog();
        // Picking January 31 in the week view means the following month choice starts from day 31.
        date.updateDate(2025, Calendar.JANUARY, 31);
        answer(DialogInterface.BUTTON_POSITIVE);
        choose(1);
        click(screen.findViewById(R.id.day_label));
        List<NumberPicker> monthAndYear = new ArrayList<>();
        pickers(latestDialog().getWindow().getDecorView(), monthAndYear);
        // Calendar.FEBRUARY is 1. Moving January 31 to a 28-day February by a lenient Calendar
        // would land on March 3, and the 66 kg row shows that February is what is displayed.
        monthAndYear.get(0).setValue(Calendar.FEBRUARY);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("66kg"), rows());
    }
}
