/*
 * Shows a bottom sheet with four fasting-hour targets read from PreferencesHelper and reports the
 * one the user taps to the host. The flags given to newInstance travel in the arguments Bundle and
 * are restored in onCreate. Once the view exists, one flag hides the edit button and the other two
 * choose which listener callback setConfirmedTarget calls. The host context must implement
 * OnFragmentInteractionListener, which is checked in onAttach and cleared in onDetach. ButterKnife
 * binds the views in onCreateView and releases them in onDestroyView.
 */
package com.pridedex.ifasting.ui.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pridedex.ifasting.R;
import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.ui.base.BaseBottomSheetFragment;

import javax.inject.Inject;

public class QuickSelectTargetFragment extends BaseBottomSheetFragment {

    /**
     * Keys are fully qualified with the class name, which makes a clash with other entries in the
     * same Bundle unlikely.
     */
    private static final String OVERRIDE_GENERAL_TARGET = "com.pridedex.ifasting.ui.main.fragment.QuickSelectTargetFragment.OVERRIDE_GENERAL_TARGET";
    private static final String HIDE_EDIT_TARGET = "com.pridedex.ifasting.ui.main.fragment.QuickSelectTargetFragment.HIDE_EDIT_TARGET";
    private static final String OVERRIDE_PRESETS_TARGET = "com.pridedex.ifasting.ui.main.fragment.QuickSelectTargetFragment.OVERRIDE_PRESETS_TARGET";
    private static final String PRESET_COUNT = "com.pridedex.ifasting.ui.main.fragment.QuickSelectTargetFragment.PRESET_COUNT";

    @BindView(R.id.first_target_val)
    TextView mFirstTargetVal;
    @BindView(R.id.second_target_val)
    TextView mSecondTargetVal;
    @BindView(R.id.third_target_val)
    TextView mThirdTargetVal;
    @BindView(R.id.fourth_target_val)
    TextView mFourthTargetVal;
    @BindView(R.id.edit_quick_target_fasting)
    FloatingActionButton mFabEdit;
    /**
     * The host callback; it is non-null only between onAttach and onDetach.
     */
    private OnFragmentInteractionListener mListener;
    private Unbinder unbinder;
    /**
     * These defaults apply when no arguments were set: the edit button is shown, and tapping a
     * target calls neither update callback.
     */
    private boolean hideEditTarget = false;
    private boolean overrideGeneralTarget = false;
    private boolean overridePresetsTarget = false;
    private int presetCount = 0;

    @Inject
    PreferencesHelper preferencesHelper;

    /**
     * The framework recreates fragments through this empty constructor, so all configuration has
     * to arrive through the arguments Bundle.
     */
    public QuickSelectTargetFragment() {
    }

    /**
     * Use this factory method to create a new instance of this fragment
     * using the provided parameters.
     *
     * @return A new instance of fragment QuickSelectTargetFragment.
     */

    public static QuickSelectTargetFragment newInstance(boolean overrideGeneralTarget, boolean hideEditTarget, boolean overridePresetsTarget, int presetCount) {
        // The flags are put in the arguments instead of fields because the framework restores
        // arguments when it recreates the fragment, and plain fields set here would be lost.
        QuickSelectTargetFragment fragment = new QuickSelectTargetFragment();
        Bundle args = new Bundle();
        args.putBoolean(OVERRIDE_GENERAL_TARGET, overrideGeneralTarget);
        args.putBoolean(HIDE_EDIT_TARGET, hideEditTarget);
        args.putBoolean(OVERRIDE_PRESETS_TARGET, overridePresetsTarget);
        args.putInt(PRESET_COUNT, presetCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the field defaults stay, so the sheet still opens but a tapped target
        // is not reported.
        if (getArguments() != null) {
            overrideGeneralTarget = getArguments().getBoolean(OVERRIDE_GENERAL_TARGET);
            hideEditTarget = getArguments().getBoolean(HIDE_EDIT_TARGET);
            overridePresetsTarget = getArguments().getBoolean(OVERRIDE_PRESETS_TARGET);
            presetCount = getArguments().getInt(PRESET_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.quick_select_target_bottom_sheet, container, false);
        // Keeps the Unbinder so that onDestroyView can clear the bound view fields and click
        // listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // GONE also removes the button from the layout, so it takes up no space when hidden.
        mFabEdit.setVisibility(hideEditTarget ? View.GONE : View.VISIBLE);

        // This runs after ButterKnife.bind in onCreateView, so the four TextViews are non-null
        // here.
        initFastingTargets();
    }

    @OnClick(R.id.edit_quick_target_fasting)
    void onClickEditQuickTargetFasting() {
        mListener.editQuickTargetFasting();
    }

    @OnClick(R.id.fab_first_target)
    void onClickFabFirstTarget() {
        // The preference is read again at tap time rather than taken from the label, so the value
        // sent is whatever is stored at that moment.
        int firstTarget = preferencesHelper.getPrefFirstFastingTarget();
        setConfirmedTarget(firstTarget);
    }

    @OnClick(R.id.fab_second_target)
    void onClickFabSecondTarget() {
        int secondTarget = preferencesHelper.getPrefSecondFastingTarget();
        setConfirmedTarget(secondTarget);
    }

    @OnClick(R.id.fab_third_target)
    void onClickFabThirdTarget() {
        int thirdTarget = preferencesHelper.getPrefThirdFastingTarget();
        setConfirmedTarget(thirdTarget);
    }

    @OnClick(R.id.fab_fourth_target)
    void onClickFabFourthTarget() {
        int fourthTarget = preferencesHelper.getPrefFourthFastingTarget();
        setConfirmedTarget(fourthTarget);
    }

    /**
     * Each label shows the bare stored integer with no unit; for example, a stored 16 is shown as
     * "16".
     */
    private void initFastingTargets() {
        int firstTarget = preferencesHelper.getPrefFirstFastingTarget();
        mFirstTargetVal.setText(String.valueOf(firstTarget));
        int secondTarget = preferencesHelper.getPrefSecondFastingTarget();
        mSecondTargetVal.setText(String.valueOf(secondTarget));
        int thirdTarget = preferencesHelper.getPrefThirdFastingTarget();
        mThirdTargetVal.setText(String.valueOf(thirdTarget));
        int fourthTarget = preferencesHelper.getPrefFourthFastingTarget();
        mFourthTargetVal.setText(String.valueOf(fourthTarget));
    }

    /**
     * overrideGeneralTarget wins when both flags are set: with both true and hours 16, only
     * updateGeneralFastingTarget(16) is called. When neither is set, the tap does nothing.
     * presetCount is passed through unchanged as numPresetVal.
     */
    private void setConfirmedTarget(int hours) {
        if (overrideGeneralTarget) {
            mListener.updateGeneralFastingTarget(hours);
        } else if (overridePresetsTarget) {
            mListener.updatePresetsTarget(hours, presetCount);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host without the interface fails immediately with a RuntimeException, so
        // a missing callback is caught before any click.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null until onCreateView binds a new view.
        unbinder.unbind();
    }

    /**
     * The host implements this: one callback opens target editing, and two receive a chosen number
     * of hours.
     */
    public interface OnFragmentInteractionListener {
        void editQuickTargetFasting();
        void updateGeneralFastingTarget(int fastingTarget);
        void updatePresetsTarget(int fastingTarget, int numPresetVal);
    }
}
