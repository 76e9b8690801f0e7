/*
 * Shows a body mass index panel made of three parts: a colour-coded guideline list built from
 * bmiVariations, the stored height in centimetres, and a BMI result computed from that height and
 * the current weight. On view creation it registers for EventBus events, builds the list and the
 * height text, and then starts getCurrentWeight. That fetch delivers its result on the main thread
 * to setBmiResult, which calls calculateBMI. Saving a new height from the dialog, a
 * WeightEntityUpdated event or a WeightUnitChanged event each start the same fetch again.
 * Subscriptions, EventBus registration and view bindings all live between onViewCreated and
 * onDestroyView.
 */
package com.pridedex.ifasting.ui.stat.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pridedex.ifasting.R;
import com.pridedex.ifasting.data.enums.BMIVariation;
import com.pridedex.ifasting.data.enums.WeightUnit;
import com.pridedex.ifasting.data.enums.WeightVariation;
import com.pridedex.ifasting.data.models.viewmodel.WeightViewModel;
import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.data.repository.WeightRepository;
import com.pridedex.ifasting.event.WeightEntityUpdated;
import com.pridedex.ifasting.event.WeightUnitChanged;
import com.pridedex.ifasting.ui.base.BaseFragment;
import com.pridedex.ifasting.utils.NumberUtils;
import com.pridedex.ifasting.utils.Utils;
import com.pridedex.ifasting.utils.WeightUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class StatBodyMassIndexFragment extends BaseFragment {
    /**
     * Bound by ButterKnife in onCreateView and set back to null by unbind in onDestroyView, so
     * these fields can be used only while the view exists.
     */
    @BindView(R.id.linearlayout_stat_bmiguidelines) LinearLayout bmiGuidelinesLinearLayout;
    @BindView(R.id.textview_stat_height) TextView heightTextView;
    @BindView(R.id.textview_stat_bmiresult) TextView bmiResultTextView;
    @BindView(R.id.imageview_stat_bmicolor) ImageView bmiColorImageView;

    /**
     * Filled by the members injector before the view is created; preferencesHelper supplies the
     * height and the weight unit, and weightRepository supplies the weight data.
     */
    @Inject PreferencesHelper preferencesHelper;
    @Inject WeightRepository weightRepository;

    /**
     * The order of this list is the top-to-bottom order of the rows built in initBMIVariations;
     * the list is static, so all instances share it.
     */
    private static List<BMIVariation> bmiVariations = new ArrayList<>(
            Arrays.asList(
                    BMIVariation.VERY_SEVERELY_UNDERWEIGHT,
                    BMIVariation.SEVERELY_UNDERWEIGHT,
                    BMIVariation.UNDERWEIGHT,
                    BMIVariation.NORMAL,
                    BMIVariation.OVERWEIGHT,
                    BMIVariation.MODERATELY_OBESE,
                    BMIVariation.SEVERELY_OBESE,
                    BMIVariation.VERY_SEVERELY_OBESE)
    );

    /**
     * The host activity held as the listener interface, set in onAttach and cleared in onDetach.
     * The interface declares no methods, so this field only records that the host implements it.
     */
    private OnFragmentInteractionListener mListener;

    private Unbinder unbinder;

    /**
     * Holds every weight fetch started by getCurrentWeight; onDestroyView clears it, which
     * disposes all of them at once.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public StatBodyMassIndexFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment StatBodyMassIndexFragment.
     */
    public static StatBodyMassIndexFragment newInstance() {
        // The arguments bundle is empty, and nothing in this class reads it.
        StatBodyMassIndexFragment fragment = new StatBodyMassIndexFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_stat_body_mass_index, container, false);
        // The Unbinder is kept so that onDestroyView can release the bindings made here.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView. EventBus throws if the same subscriber is
        // registered twice, so this must stay in a callback that runs once per view.
        EventBus.getDefault().register(this);

        // The list and the height text need only bound views and preferences, so they are filled
        // right away, while the BMI result waits for the asynchronous weight fetch.
        initBMIVariations();
        initHeight();

        getCurrentWeight();
    }

    private void initBMIVariations() {
        // Clears any children the layout already holds, so the rows come only from bmiVariations,
        // one row per entry in list order.
        bmiGuidelinesLinearLayout.removeAllViews();

        for (BMIVariation bmiVariation : bmiVariations) {
            // Inflated with the parent so it gets layout params, but not attached here; it is
            // added explicitly at the end of the loop.
            View bmiGuidelineView = getLayoutInflater().inflate(
                    R.layout.item_bmiguideline, bmiGuidelinesLinearLayout, false
            );

            ImageView boxImageView = bmiGuidelineView.findViewById(R.id.imageview_item_box);
            TextView nameTextView = bmiGuidelineView.findViewById(R.id.textview_item_name);
            TextView valueTextView = bmiGuidelineView.findViewById(R.id.textview_item_value);

            // mutate gives this row its own drawable state; without it, colouring one box could
            // change the shared background of every row.
            Drawable background = boxImageView.getBackground().mutate();
            // The colour is applied according to the drawable type; a background that is neither a
            // ShapeDrawable nor a GradientDrawable keeps its own colour. Color.parseColor throws
            // IllegalArgumentException if bmiVariation.color cannot be parsed.
            if (background instanceof ShapeDrawable) {
                ((ShapeDrawable)background).getPaint().setColor(Color.parseColor(bmiVariation.color));
            } else if (background instanceof GradientDrawable) {
                ((GradientDrawable)background).setColor(Color.parseColor(bmiVariation.color));
            }
            // The recoloured background is also set as the image content of the box.
            boxImageView.setImageDrawable(background);
            nameTextView.setText(bmiVariation.variation);
            valueTextView.setText(bmiVariation.range);

            bmiGuidelinesLinearLayout.addView(bmiGuidelineView);
        }
    }

    private void initHeight() {
        // Height is stored in centimetres; a stored 0 still shows as text here, but it makes
        // calculateBMI report no data.
        float height = preferencesHelper.getPrefHeight();

        heightTextView.setText(Utils.createSpannableString(
                new StringBuilder().append(NumberUtils.removeTrailingZeros(height)).append("cm"),
                new String[]{"cm"},
                12
        ));
    }

    private void setBmiResult(Map<WeightVariation, WeightViewModel> weightViewModelMap) {
        WeightUnit weightUnit = preferencesHelper.getPrefWeightUnit(getContext());
        // Zero stands for no weight; calculateBMI treats it as missing and returns null.
        float currentWeight = 0f;

        // An empty map leaves the weight at 0 and leads to the no-data branch. A non-empty map
        // without a CURRENT entry makes requireNonNull throw NullPointerException.
        if (!weightViewModelMap.isEmpty()) {
            currentWeight = WeightUtils.getWeight(
                    Objects.requireNonNull(weightViewModelMap.get(WeightVariation.CURRENT)),
                    weightUnit
            );

            // calculateBMI expects kilograms, so a pound reading is converted first; any other
            // unit is passed on as read.
            if (weightUnit.equals(WeightUnit.lb)) {
                currentWeight = WeightUtils.convertPoundToKilogram(currentWeight);
            }
        }

        Pair<BMIVariation, Float> bmiResult = calculateBMI(currentWeight);

        StringBuilder resultStringBuilder = new StringBuilder();
        // mutate keeps the tint on this ImageView from spreading to other users of the same
        // drawable.
        Drawable checkDrawable = bmiColorImageView.getDrawable().mutate();
        if (bmiResult != null) {
            BMIVariation bmiVariation = bmiResult.first;
            float bmiValue = bmiResult.second;

            DrawableCompat.setTint(checkDrawable, Color.parseColor(bmiVariation.color));

            // The text is the variation label, then " - ", then the BMI passed through
            // NumberUtils.round with 1 and with its trailing zeros removed.
            resultStringBuilder.append(bmiVariation.variation)
                    .append(" - ")
                    .append(NumberUtils.removeTrailingZeros(NumberUtils.round(bmiValue, 1)));
        } else {
            // A gray tint and the no-data string mark a missing height or weight.
            DrawableCompat.setTint(checkDrawable, ContextCompat.getColor(getContext(), R.color.colorGray));

            resultStringBuilder.append(getString(R.string.str_no_data));
        }

        bmiResultTextView.setText(resultStringBuilder);
    }

    // Return BMIVariation and BMI value, or null if height or weight is zero
    private Pair<BMIVariation, Float> calculateBMI(float weight) {
        Pair<BMIVariation, Float> bmiResult = null;

        float height = preferencesHelper.getPrefHeight();

        // Either value at zero yields null, which also keeps the formula from dividing by a zero
        // height.
        if (height != 0f && weight != 0f) {
            // Weight in kg, height in cm
            float bmiValue = (weight / height / height) * 10000f;

            // BMIVariation.calculate receives the unrounded value; rounding happens only in the
            // displayed text.
            bmiResult = new Pair<>(BMIVariation.calculate(bmiValue), bmiValue);
        }

        return bmiResult;
    }

    /**
     * Each call starts a new subscription and adds it to compositeDisposable, so several fetches
     * can be in flight after repeated events or height saves; each one delivers to setBmiResult in
     * turn.
     */
    private void getCurrentWeight() {
        // Get weight data
        Disposable disposable = weightRepository.getCurrentWeight()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(weightViewModelMap -> {
                    // This runs on the main thread because of observeOn, which setBmiResult needs
                    // since it updates views. Repository failures go to Timber::e and leave the
                    // shown result unchanged.
                    setBmiResult(weightViewModelMap);
                }, Timber::e);

        // Stored so that onDestroyView can dispose it before the bound views are released.
        compositeDisposable.add(disposable);
    }

    @OnClick(R.id.linearlayout_stat_height)
    void onClickEditHeightIcon() {
        // Both the title and the input view are inflated with a null parent because the dialog
        // supplies the container.
        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext());

        final View titleView = getActivity().getLayoutInflater().inflate(
                R.layout.layout_dialogtitlewithoutsubtitle,
                null
        );

        final View inputView = getActivity().getLayoutInflater().inflate(
                R.layout.layout_dialoginput,
                null
        );

        alertBuilder.setCustomTitle(titleView);
        alertBuilder.setView(inputView);

        final TextView titleTextView = titleView.findViewById(R.id.textview_dialog_title);
        final EditText inputEditText = inputView.findViewById(R.id.edittext_dialog_input);
        final TextView unitTextView = inputView.findViewById(R.id.textview_dialog_unit);

        titleTextView.setText(getString(R.string.str_set_height));
        // Prefilled with the stored height in centimetres.
        inputEditText.setText(NumberUtils.removeTrailingZeros(preferencesHelper.getPrefHeight()));
        // Tapping the field clears a validation error left by a rejected save.
        inputEditText.setOnClickListener(v -> {
            inputEditText.setError(null);
        });
        unitTextView.setText(getString(R.string.str_cm_unit));

        // The listener is null here and replaced in the show listener below. AlertDialog dismisses
        // itself after a button handler set on the builder runs, and a rejected input must keep
        // the dialog open.
        alertBuilder.setPositiveButton(R.string.str_save, null);
        alertBuilder.setNegativeButton(R.string.str_cancel, (dialog1, which) -> dialog1.dismiss());

        AlertDialog dialog = alertBuilder.create();
        // getButton returns the button only once the dialog is showing, so the handler is swapped
        // in from onShow.
        dialog.setOnShowListener(dialog1 -> {
            // Overwrite positive button behaviour
            Button positiveButton = ((AlertDialog) dialog1).getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(v -> {
                // An empty field becomes null so that one check covers both cases.
                final String input = inputEditText.getText().length() == 0 ? null : inputEditText.getText().toString();

                // Rejects empty input and any value starting with "0" or ".". For example, "0",
                // "05" and ".5" show an error and keep the dialog open, while "170" passes.
                if (input == null || input.isEmpty() || input.startsWith("0") || input.startsWith(".")) {
                    inputEditText.setError(getString(R.string.str_invalid_input));
                    inputEditText.requestFocus();
                    return;
                }

                // After saving, the height text is redrawn and the weight is fetched again so that
                // the BMI uses the new height; the dialog closes only after both have started.
                preferencesHelper.setPrefHeight(Float.parseFloat(input));
                initHeight();
                getCurrentWeight();

                dialog.dismiss();
            });
        });

        dialog.show();
    }

    /**
     * Both subscribers run on the main thread and refetch the weight, so a changed weight entry or
     * a changed unit recomputes the BMI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeWeightEntityUpdated(WeightEntityUpdated weightEntityUpdated) {
        getCurrentWeight();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeWeightUnitChanged(WeightUnitChanged weightUnitChanged) {
        getCurrentWeight();
    }


    /**
     * Declares no methods; onAttach only requires the host to implement it.
     */
    public interface OnFragmentInteractionListener {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the interface fails immediately with RuntimeException when the fragment
        // is attached.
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
        // Released so that the fragment holds no reference to the activity after detaching.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending fetches are cleared before the views are unbound, so no result reaches
        // setBmiResult after the bound fields are cleared. Cleared, not disposed, so a recreated
        // view loads again.
        EventBus.getDefault().unregister(this);
        compositeDisposable.clear();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
