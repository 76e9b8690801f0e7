/*
 * Builds the settings screen from the preferences XML and wires each entry to an action. Weight
 * unit, theme and progress-bar colour are saved through the injected PreferencesHelper, and
 * weight-unit, colour and display-switch changes are announced on the default EventBus. Backup,
 * restore, export, theme changes and the sticky notification are handed to the host activity
 * through OnFragmentInteractionListener. That listener is set in onAttach and cleared in onDetach,
 * so the handlers that use it rely on the fragment being attached.
 */
package com.pridedex.ifasting.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.PreferenceScreen;
import androidx.preference.PreferenceViewHolder;
import androidx.preference.SwitchPreference;
import androidx.recyclerview.widget.RecyclerView;

import com.dorderix.supads.activity.AboutActivity;
import com.kizitonwose.colorpreferencecompat.ColorPreferenceCompat;
import com.pridedex.ifasting.BuildConfig;
import com.pridedex.ifasting.R;
import com.pridedex.ifasting.data.enums.ThemeType;
import com.pridedex.ifasting.data.enums.WeightUnit;
import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.event.ProgressBarColorChanged;
import com.pridedex.ifasting.event.ShowEatingPeriodEvent;
import com.pridedex.ifasting.event.ShowLastFastTimerEvent;
import com.pridedex.ifasting.event.WeightUnitChanged;
import com.pridedex.ifasting.ui.base.BasePreferenceFragmentCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class SettingsFragment extends BasePreferenceFragmentCompat {
    private static final String TAG = "SettingsFragment";
    /**
     * Assigned by SettingsFragment_MembersInjector; it must be set before onCreatePreferences
     * reads from it.
     */
    @Inject
    PreferencesHelper preferencesHelper;

    /**
     * The host activity, cast in onAttach; null before attach and after detach.
     */
    private OnFragmentInteractionListener mListener;

    public SettingsFragment() {
    }


    @Override
    protected RecyclerView.Adapter onCreateAdapter(PreferenceScreen preferenceScreen) {
        // Adjusts each row after the stock binding has run, so these changes are applied last.
        // Category rows get their start padding trimmed, and other rows have their icon frame
        // hidden when the preference has no icon.
        return new PreferenceGroupAdapter(preferenceScreen) {
            @Override
            public void onBindViewHolder(PreferenceViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                Preference preference = getItem(position);

                if (preference instanceof PreferenceCategory)
                    setZeroPaddingToLayoutChildren(holder.itemView);
                else {
                    View iconFrame = holder.itemView.findViewById(R.id.icon_frame);
                    if (iconFrame != null) {
                        iconFrame.setVisibility(preference.getIcon() == null ? View.GONE : View.VISIBLE);
                    }
                }
            }
        };
    }

    /**
     * Walks the view tree depth-first, handling each child before setting this group's start
     * padding to 0 while keeping top, end and bottom. The reset runs inside the loop, so it
     * applies only to groups with at least one child; a non-ViewGroup returns at once.
     */
    private void setZeroPaddingToLayoutChildren(View view) {
        if (!(view instanceof ViewGroup))
            return;
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();

        for (int index = 0; index < childCount; index++) {
            setZeroPaddingToLayoutChildren(viewGroup.getChildAt(index));
            viewGroup.setPaddingRelative(0, viewGroup.getPaddingTop(), viewGroup.getPaddingEnd(), viewGroup.getPaddingBottom());
        }
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String s) {
        // The XML must be loaded before any findPreference call. Each lookup below is
        // null-checked, so a key missing from the XML just skips its wiring.
        addPreferencesFromResource(R.xml.preferences);

        WeightUnit weightUnit = preferencesHelper.getPrefWeightUnit(getContext());

        String themeType = preferencesHelper.getPrefThemeType(getContext());

        ListPreference listWeightUnit = (ListPreference) findPreference(PreferencesHelper.PREF_WEIGHT_UNIT);
        if (listWeightUnit != null) {
            listWeightUnit.setSummary(weightUnit.toString());
            // Re-reads the stored unit on each click instead of using weightUnit above, so the
            // dialog selects the current value.
            listWeightUnit.setOnPreferenceClickListener(preference -> {
                setWeightListPreferenceValue(listWeightUnit, preferencesHelper.getPrefWeightUnit(getContext()));
                return false;
            });

            // Returning false stops ListPreference from persisting newValue itself; the unit is
            // stored through preferencesHelper instead. WeightUnit.valueOf throws if the chosen
            // text matches no constant name.
            listWeightUnit.setOnPreferenceChangeListener((preference, newValue) -> {
                listWeightUnit.setSummary((CharSequence) newValue);
                preferencesHelper.setPrefWeightUnit(getContext(), WeightUnit.valueOf(String.valueOf(newValue)));
                EventBus.getDefault().post(new WeightUnitChanged());
                return false;
            });
        }

        Preference removeAds = findPreference("remove_ads");
        if (removeAds != null) {
            removeAds.setOnPreferenceClickListener(preference -> {
                Context context = requireContext();
                Intent intent = new Intent(context, AboutActivity.class);
                startActivity(intent);
                return false;
            });
        }

        Preference exportFasting = findPreference("export_fasting");
        if (exportFasting != null) {
            exportFasting.setOnPreferenceClickListener(preference -> {
                // mListener is null once detached, so this and the other listener calls rely on
                // the fragment still being attached.
                mListener.onExportFasting();
                return false;
            });
        }

        Preference backUp = findPreference("back_up");
        if (backUp != null) {
            backUp.setOnPreferenceClickListener(preference -> {
                mListener.onBackUp();
                return false;
            });
        }

        Preference restore = findPreference("restore");
        if (restore != null) {
            restore.setOnPreferenceClickListener(preference -> {
                mListener.onRestoreBackUp();
                return false;
            });
        }

        Preference privacyPolicy = findPreference("privacy_policy");
        if (privacyPolicy != null) {
            privacyPolicy.setOnPreferenceClickListener(preference -> {
                // Any failure to open the link, such as no app handling it, is only logged.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://developer.example/privacy-policy")));
                } catch (Exception e) {
                    Timber.e(e);
                }
                return false;
            });
        }

        Preference rateUs = findPreference("rate_us");
        if (rateUs != null) {
            rateUs.setOnPreferenceClickListener(preference -> {
                final String appPackageName = requireContext().getPackageName();
                // Tries the store app's market scheme first. If starting that throws, it falls
                // back to the store's web page; that second call has no catch of its own.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
                }
                return false;
            });

        }


        ListPreference listPreferenceTheme = (ListPreference) findPreference(PreferencesHelper.PREF_THEME);
        if (listPreferenceTheme != null) {
            listPreferenceTheme.setSummary(themeType);
            // Uses themeType read once in onCreatePreferences, not re-read on each click.
            listPreferenceTheme.setOnPreferenceClickListener(preference -> {
                setThemeListPreferenceValue(listPreferenceTheme, themeType);
                return true;
            });

            //on preference change here
            listPreferenceTheme.setOnPreferenceChangeListener((preference, newValue) -> {
                listPreferenceTheme.setSummary((CharSequence) newValue);
                preferencesHelper.setPrefThemeType(requireContext(), Objects.requireNonNull(ThemeType.getThemeByText(String.valueOf(newValue))));
                mListener.onChangeTheme();
                return true;
            });
        }

        Preference appVersion = findPreference("app_version");
        if (appVersion != null) {
            appVersion.setSummary(BuildConfig.VERSION_NAME);
        }

        Preference stickyNotif = findPreference(PreferencesHelper.PREF_STICKY_NOTIFICATION);
        if (stickyNotif != null) {
            stickyNotif.setOnPreferenceChangeListener((preference, newValue) -> {
                // SwitchPreference supplies a Boolean, unboxed here; returning true lets the
                // switch store its new state.
                mListener.onChangeStickyNotification((boolean) newValue);
                return true;
            });
        }

        ColorPreferenceCompat progressBarPref = (ColorPreferenceCompat) findPreference("pref_progress_bar_color");
        if (progressBarPref != null) {
            progressBarPref.setOnPreferenceChangeListener((preference, newValue) -> {
                // The colour is saved before the event is posted, so subscribers that read the
                // preference see the new value.
                preferencesHelper.setPrefProgressBarColor((Integer) newValue, requireContext());
                EventBus.getDefault().post(new ProgressBarColorChanged());
                return true;
            });
        }

        SwitchPreference showLastFastTimerSwitch = (SwitchPreference) findPreference("pref_show_time_since_last_fast_counter");
        if (showLastFastTimerSwitch != null) {
            showLastFastTimerSwitch.setOnPreferenceClickListener(preference -> {
                // The event fires 600 ms later on the main thread rather than during the click;
                // returning true marks the click as handled.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    EventBus.getDefault().post(new ShowLastFastTimerEvent());
                }, 600);
                return true;
            });
        }

        SwitchPreference enableEatingPeriodSwitch = (SwitchPreference) findPreference(PreferencesHelper.PREF_ENABLE_EATING_PERIOD);
        if (enableEatingPeriodSwitch != null) {
            enableEatingPeriodSwitch.setOnPreferenceClickListener(preference -> {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    EventBus.getDefault().post(new ShowEatingPeriodEvent());
                }, 600);
                return true;
            });
        }
    }

    /**
     * Finds the stored theme text in R.array.array_themes and selects that position; indexOf gives
     * -1 when the text is absent.
     */
    private void setThemeListPreferenceValue(ListPreference listPreference, String prefThemeType) {
        String[] stringArray = getResources().getStringArray(R.array.array_themes);
        List<String> stringList = new ArrayList<>(Arrays.asList(stringArray));
        int index = stringList.indexOf(prefThemeType);
        listPreference.setValueIndex(index);
    }

    private void setWeightListPreferenceValue(ListPreference listPreference, WeightUnit weightUnit) {
        String[] stringArray = getResources().getStringArray(R.array.list_weight_unit);
        List<String> stringList = new ArrayList<>(Arrays.asList(stringArray));
        // Matches on weightUnit.toString(), so the array entries must use that text; a unit whose
        // text is third in the array selects index 2.
        int index = stringList.indexOf(weightUnit.toString());
        listPreference.setValueIndex(index);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws if the host does not implement the listener, so each handler can call mListener
        // without a type check.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Callbacks the host activity implements; the handlers in onCreatePreferences call them from
     * preference clicks and changes.
     */
    public interface OnFragmentInteractionListener {
        void navigateToPurchase();

        void onBackUp();

        void onRestoreBackUp();

        void onExportFasting();

        void onChangeTheme();

        void onChangeStickyNotification(boolean isStickyNotification);
    }
}
