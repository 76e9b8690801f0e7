/*
 * Bottom sheet for editing four fasting-target numbers kept in preferences. After the view is
 * bound, each EditText is filled from its stored target; pressing update validates all four,
 * parses them, writes them through PreferencesHelper, shows a toast and notifies the host through
 * OnFragmentInteractionListener. The host is taken in onAttach, which throws if the attaching
 * context doesn't implement that interface, and cleared in onDetach.
 */
package com.pridedex.ifasting.ui.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pridedex.ifasting.R;
import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.ui.base.BaseBottomSheetFragment;

import javax.inject.Inject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link QuickEditTargetFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class QuickEditTargetFragment extends BaseBottomSheetFragment {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, bounding when the
     * four input fields are usable.
     */
    private Unbinder unbinder;

    @BindView(R.id.first_target_input)
    EditText mFirstTargetInput;
    @BindView(R.id.second_target_input)
    EditText mSecondTargetInput;

    @BindView(R.id.third_target_input)
    EditText mThirdTargetInput;

    @BindView(R.id.fourth_target_input)
    EditText mFourthTargetInput;

    /**
     * Host set in onAttach and nulled in onDetach; the update handler calls it after saving.
     */
    private OnFragmentInteractionListener mListener;

    @Inject
    PreferencesHelper preferencesHelper;

    public QuickEditTargetFragment() {
        // Required empty public constructor
    }


    /**
     * Attaches an empty argument Bundle, so getArguments is non-null for instances made here.
     */
    public static QuickEditTargetFragment newInstance() {
        QuickEditTargetFragment fragment = new QuickEditTargetFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edit_quick_target_bottom_sheet, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setInputValues();
    }

    private void setInputValues() {
        // String.valueOf turns each stored number into text, e.g. 16 becomes "16".
        mFirstTargetInput.setText(String.valueOf(preferencesHelper.getPrefFirstFastingTarget()));
        mSecondTargetInput.setText(String.valueOf(preferencesHelper.getPrefSecondFastingTarget()));
        mThirdTargetInput.setText(String.valueOf(preferencesHelper.getPrefThirdFastingTarget()));
        mFourthTargetInput.setText(String.valueOf(preferencesHelper.getPrefFourthFastingTarget()));
    }

    @OnClick(R.id.update_quick_target_fasting)
    void onClickUpdateQuickTargetFasting() {
        // Parsing runs only after validation has accepted every field.
        if (validateInput()) {
            int first = Integer.parseInt(mFirstTargetInput.getText().toString());
            int second = Integer.parseInt(mSecondTargetInput.getText().toString());
            int third = Integer.parseInt(mThirdTargetInput.getText().toString());
            int fourth = Integer.parseInt(mFourthTargetInput.getText().toString());

            // All four targets are written before the toast and the host callback.
            preferencesHelper.setPrefFirstFastingTarget(first);
            preferencesHelper.setPrefSecondFastingTarget(second);
            preferencesHelper.setPrefThirdFastingTarget(third);
            preferencesHelper.setPrefFourthFastingTarget(fourth);

            Toast.makeText(getContext(), R.string.str_target_fasting_updated, Toast.LENGTH_SHORT).show();
            mListener.quickTargetFastingUpdated();
        }
    }

    /**
     * Checks every field instead of stopping at the first failure, so each bad field shows its own
     * error, and view ends as the last failing field; if the second and fourth fail, focus goes to
     * the fourth.
     */
    private boolean validateInput() {
        boolean valid = true;
        EditText view = null;

        if (mFirstTargetInput.length() == 0) {
            view = mFirstTargetInput;
            view.setError(getString(R.string.str_required_field));
            valid = false;
        } else if (Integer.valueOf(mFirstTargetInput.getText().toString()).equals(0)) {
            view = mFirstTargetInput;
            view.setError(getString(R.string.str_invalid_input));
            valid = false;
        }

        if (mSecondTargetInput.length() == 0) {
            view = mSecondTargetInput;
            view.setError(getString(R.string.str_required_field));
            valid = false;
        } else if (Integer.valueOf(mSecondTargetInput.getText().toString()).equals(0)) {
            view = mSecondTargetInput;
            view.setError(getString(R.string.str_invalid_input));
            valid = false;
        }

        if (mThirdTargetInput.length() == 0) {
            view = mThirdTargetInput;
            view.setError(getString(R.string.str_required_field));
            valid = false;
        } else if (Integer.valueOf(mThirdTargetInput.getText().toString()).equals(0)) {
            view = mThirdTargetInput;
            view.setError(getString(R.string.str_invalid_input));
            valid = false;
        }

        if (mFourthTargetInput.length() == 0) {
            view = mFourthTargetInput;
            view.setError(getString(R.string.str_required_field));
            valid = false;
        } else if (Integer.valueOf(mFourthTargetInput.getText().toString()).equals(0)) {
            view = mFourthTargetInput;
            view.setError(getString(R.string.str_invalid_input));
            valid = false;
        }

        // view is non-null here because every branch that clears valid also sets it.
        if (!valid)
            view.requestFocus();
        return valid;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, since the update handler calls it without a check.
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
        // Drops the reference so the fragment keeps no hold on a host it has left.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views after the base teardown.
        unbinder.unbind();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment, so they are told when the quick fasting targets are updated.
     */
    public interface OnFragmentInteractionListener {
        void quickTargetFastingUpdated();
    }
}
