/*
 * Hosts a WeightFragment that lists weight entries, and lets the user pick a statistics period and
 * add, edit or delete entries. onCreate shows a progress bar, then adds the fragment after a
 * delay, and labels the period button as yearly. A period chosen from the popup menu becomes the
 * button text and is passed on to the fragment. The create and edit dialogs and the delete
 * confirmation all end in a WeightRepository call that runs on the io scheduler. When a call
 * completes, a WeightEntityUpdated event is posted on the default EventBus; failures are only
 * logged. The fragment reaches back into this activity through OnFragmentInteractionListener to
 * request edits and deletions.
 */
package com.pridedex.ifasting.ui.weight.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.pridedex.ifasting.R;
import com.pridedex.ifasting.data.enums.StatsVariation;
import com.pridedex.ifasting.data.enums.WeightUnit;
import com.pridedex.ifasting.data.models.viewmodel.WeightMetadataViewModel;
import com.pridedex.ifasting.data.models.viewmodel.WeightViewModel;
import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.data.repository.WeightRepository;
import com.pridedex.ifasting.event.WeightEntityUpdated;
import com.pridedex.ifasting.navigation.Navigator;
import com.pridedex.ifasting.ui.base.BaseActivity;
import com.pridedex.ifasting.ui.config.dialog.NewWeightDialog;
import com.pridedex.ifasting.ui.config.dialog.UpdateWeightDialog;
import com.pridedex.ifasting.ui.weight.fragment.WeightFragment;
import com.pridedex.ifasting.utils.NumberUtils;
import com.pridedex.ifasting.utils.WeightUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Date;

import javax.inject.Inject;

import org.apache.commons.lang3.time.DateUtils;
import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class WeightActivity extends BaseActivity implements WeightFragment.OnFragmentInteractionListener {
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.stats_variation)
  MaterialButton mStatsVariation;
  @BindView(R.id.progressbar_weight)
  ProgressBar progressBar;
  @Inject
  PreferencesHelper preferencesHelper;
  @Inject
  WeightRepository weightRepository;

  /**
   * Collects every repository subscription started here, so onDestroy can cancel any that are
   * still running.
   */
  private CompositeDisposable compositeDisposable = new CompositeDisposable();

  /**
   * Created in addFragment during onCreate, but it joins the layout only when the delayed post
   * runs.
   */
  private WeightFragment weightFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setToolbar();
    addFragment();
    // Only the button text is set here; no StatsVariation is passed to the fragment until the user
    // picks one.
    setStatsVariationText(getString(R.string.str_yearly));
  }

  @Override
  protected Integer getNavigationSelectedMenuItemId() {
    return R.id.navigation_weight;
  }

  private void setToolbar() {
    setSupportActionBar(mToolbar);
  }

  private void hideProgressBar() {
    progressBar.setVisibility(View.GONE);
  }

  @Override
  protected int getLayoutResourceId() {
    return R.layout.activity_weight;
  }

  private void addFragment() {
    weightFragment = new WeightFragment();

    // The fragment is added 600 ms after onCreate, on the main looper; the progress bar stays
    // visible until then.
    new Handler(Looper.getMainLooper()).postDelayed(() -> {
      hideProgressBar();
      addFragment(R.id.fragment_container, weightFragment, WeightFragment.class.getSimpleName(), false);
    }, 600);
  }

  public static Intent getIntent(Context context) {
    return new Intent(context, WeightActivity.class);
  }

  private void setStatsVariationText(String text) {
    mStatsVariation.setText(text);
  }

  /**
   * The new variation is set first, and the day label and data are refreshed after it.
   */
  private void updateFragments(StatsVariation statsVariation) {
    weightFragment.setStatsVariation(statsVariation);
    weightFragment.setDayLabel();
    weightFragment.updateFragmentData();
  }

  @OnClick(R.id.stats_variation)
  public void onClickStatsVariationButton(View statsVariation) {
    PopupMenu popupMenu = new PopupMenu(this, statsVariation);
    popupMenu.getMenuInflater().inflate(R.menu.menu_pop_up_stats, popupMenu.getMenu());
    popupMenu.setOnMenuItemClickListener(item -> {
      setStatsVariationText(String.valueOf(item.getTitle()));
      // The menu item's title serves as both the button text and the input to convertStringToEnum,
      // so the titles in menu_pop_up_stats must be strings that method accepts.
      updateFragments(StatsVariation.convertStringToEnum(String.valueOf(item.getTitle())));
      return true;
    });
    popupMenu.show();
  }

  /**
   * Runs the save on the io scheduler and handles the result on the main thread. Completion posts
   * WeightEntityUpdated so subscribers can reload; errors go only to Timber.
   */
  private void createOrUpdateWeight(WeightViewModel weightViewModel) {
    final Disposable disposable = weightRepository
        .createOrUpdateWeight(weightViewModel)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(() -> EventBus.getDefault().post(new WeightEntityUpdated()), Timber::e);

    compositeDisposable.add(disposable);
  }

  @OnClick(R.id.floatingactionbutton_weight_create)
  void onClickFloatingActionButtonCreateWeight() {
    final WeightUnit weightUnit = preferencesHelper.getPrefWeightUnit(this);

    NewWeightDialog.builder()
        .context(this)
        .timeInMillis(System.currentTimeMillis())
        .weightUnit(weightUnit)
        .callback((weight, timeInMillis) -> {
          // One entry holds two metadata records for the same weight and time, one tagged kg and
          // one tagged lb. Each record is also given the user's preferred unit, which is the unit
          // the dialog value was typed in. The entry's Calendar is built from the chosen time.
          createOrUpdateWeight(WeightViewModel.composeWeightViewModel(Arrays.asList(
              WeightMetadataViewModel.composeWeightMetadataViewModel(weight, timeInMillis, WeightUnit.kg, preferencesHelper.getPrefWeightUnit(this)),
              WeightMetadataViewModel.composeWeightMetadataViewModel(weight, timeInMillis, WeightUnit.lb, preferencesHelper.getPrefWeightUnit(this)))
              , DateUtils.toCalendar(new Date(timeInMillis))));
        })
        .build()
        .show();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Passing 0 for both animations turns off the transition when this activity gets a new intent.
    overridePendingTransition(0, 0);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // The disposable cannot be reused after dispose, so this cleanup is done only at destroy.
    if (!compositeDisposable.isDisposed()) {
      compositeDisposable.dispose();
    }
  }

  @Override
  public void onBackPressed() {
    // Back does not finish this activity. It brings the main activity forward with
    // REORDER_TO_FRONT, which reuses an existing instance when one is in the task.
    Navigator.navigateToMainActivity(this, new int[]{Intent.FLAG_ACTIVITY_REORDER_TO_FRONT});
  }

  private void deleteWeightById(String weightId) {
    final Disposable disposable = weightRepository
        .deleteWeightById(weightId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(() -> EventBus.getDefault().post(new WeightEntityUpdated()), Timber::e);

    compositeDisposable.add(disposable);
  }

  /**
   * The repository delete runs only if the user taps Yes; No just closes the dialog.
   */
  private void showConfirmDialogToDeleteWeight(final String weightId) {
    new AlertDialog.Builder(this)
        .setMessage(R.string.dialog_delete_weight)
        .setPositiveButton(R.string.str_yes, (dialogInterface, i) -> deleteWeightById(weightId))
        .setNegativeButton(R.string.str_no, (dialogInterface, i) -> dialogInterface.dismiss())
        .show();
  }

  @Override
  public void onDeleteWeight(String weightId) {
    showConfirmDialogToDeleteWeight(weightId);
  }

  private void viewWeight(WeightViewModel weightViewModel) {
    final WeightUnit weightUnit = preferencesHelper.getPrefWeightUnit(this);

    UpdateWeightDialog.builder()
        .context(this)
        .weight(Float.parseFloat(NumberUtils.removeTrailingZeros(NumberUtils.round(WeightUtils.getWeight(weightViewModel, weightUnit), 1))))
        .weightUnit(weightUnit)
        .timeInMillis(weightViewModel.getTimestamp().getTime())
        .callback((weight, timeInMillis) -> {
          // An edited entry is saved through the same createOrUpdateWeight path as a new one, and
          // it is rebuilt from the dialog's weight and time.
          createOrUpdateWeight(WeightViewModel.composeWeightViewModel(Arrays.asList(
              WeightMetadataViewModel.composeWeightMetadataViewModel(weight, timeInMillis, WeightUnit.kg, preferencesHelper.getPrefWeightUnit(this)),
              WeightMetadataViewModel.composeWeightMetadataViewModel(weight, timeInMillis, WeightUnit.lb, preferencesHelper.getPrefWeightUnit(this)))
              , DateUtils.toCalendar(new Date(timeInMillis))));
        })
        .build()
        .show();
  }

  @Override
  public void onViewWeightDetails(WeightViewModel weightViewModel) {
    // Called by the fragment when an entry is selected; it opens the edit dialog for that entry.
    viewWeight(weightViewModel);
  }
}
