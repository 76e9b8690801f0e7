/*
 * Bottom sheet for choosing how many hours the eating period lasts, either by tapping a
 * preset-hour button or by picking a value and pressing save, plus a switch for a thirty-minute
 * reminder. When the view is created it builds the preset buttons, fills the picker from hours and
 * selects the stored period, and binds the switch to its preference. Both ways of choosing end in
 * setEatingPeriod, which posts an EatingPeriodEvent on the default EventBus instead of storing the
 * period here, then shows a toast and dismisses the sheet.
 */
package com.pridedex.ifasting.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.pridedex.ifasting.R;
import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.event.EatingPeriodEvent;
import com.pridedex.ifasting.ui.base.BaseBottomSheetFragment;

import java.util.Arrays;

import javax.inject.Inject;

import org.apache.commons.lang3.ArrayUtils;
import org.greenrobot.eventbus.EventBus;

public class EatingPeriodFragment extends BaseBottomSheetFragment {


    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound view
     * fields are usable only between those two calls.
     */
    private Unbinder unbinder;
    @Inject
    PreferencesHelper preferencesHelper;
    @BindView(R.id.linearlayout_eatingperiod_presethours)
    LinearLayout presetHoursLinearLayout;

    @BindView(R.id.switchmaterial_eatingperiod_thirtyminreminder)
    SwitchMaterial reminderSwitchMaterial;

    @BindView(R.id.numberpicker_eatingperiod_hourpicker)
    NumberPicker hourPicker;


    /**
     * Picker choices from 1 to 48 hours; the picker holds an index into this array, so index 0
     * means 1 hour and the last index, 47, means 48.
     */
    private static Integer[] hours = new Integer[]{
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
            13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24,
            25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36,
            37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48
    };

    /**
     * Hours offered as one-tap buttons; each one is also present in hours.
     */
    private static Integer[] presetHours = new Integer[]{
            4, 6, 8, 10
    };


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_eating_period, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setUpPresetHours();
        setUpHourPicker();
        setUpReminder();
    }

    private void setUpPresetHours() {

        for (Integer hour : presetHours) {
            // attachToRoot is false so the item takes the row's layout params but is added only by
            // the explicit addView below, once per preset.
            View itemView = getLayoutInflater().inflate(R.layout.item_presethours, presetHoursLinearLayout, false);

            MaterialButton button = itemView.findViewById(R.id.item_presethour);
            // The hour rides on the tag and is read back in the listener, where the instanceof
            // check guards the cast.
            button.setTag(hour);
            button.setText(String.format("%sh", hour));
            button.setOnClickListener(view -> {
                if (view.getTag() instanceof Integer)
                    setEatingPeriod((Integer) view.getTag());
            });

            presetHoursLinearLayout.addView(itemView);
        }
    }

    private void setUpHourPicker() {
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(hours.length - 1);
        // The picker shows the string at its current index, so value 3 displays "4".
        hourPicker.setDisplayedValues(ArrayUtils.toStringArray(hours));

        // Turns the stored hour into a picker index by equality lookup; a stored 8 gives index 7.
        int index = Arrays.asList(hours).indexOf(preferencesHelper.getPrefEatingPeriod());
        hourPicker.setValue(index);
    }


    private void setUpReminder() {
        boolean reminderPref = preferencesHelper.getPrefRemindThirtyMinBeforeEatingPeriodEnd();
        reminderSwitchMaterial.setChecked(reminderPref);
        // Writes the preference on every toggle, so the reminder needs no save press.
        reminderSwitchMaterial.setOnCheckedChangeListener((compoundButton, b) -> {
            preferencesHelper.setPrefRemindThirtyMinBeforeEatingPeriodEnd(b);
        });
    }

    /**
     * Shared end of both choice paths; the period leaves this class only through the posted event.
     */
    private void setEatingPeriod(int hour) {
        EventBus.getDefault().post(new EatingPeriodEvent(hour));
        Toast.makeText(requireContext(), R.string.str_eating_period_updated, Toast.LENGTH_SHORT).show();
        dismiss();
    }


    @OnClick(R.id.materialbutton_eatingperiod_save)
    void onClickSaveButton() {
        // Maps the picker index back to hours, e.g. value 15 posts 16.
        setEatingPeriod(hours[hourPicker.getValue()]);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
