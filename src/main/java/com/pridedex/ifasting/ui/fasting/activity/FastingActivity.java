/*
 * Runs the fasting screen. It shows a progress bar, then after 600 ms attaches a FastingFragment
 * on the main looper and passes the fragment's callbacks and the toolbar's stats popup choices to
 * it. Removing a fasting asks for confirmation first. The delete then runs on the io scheduler,
 * and on success the activity shows a toast and posts a FastingEntityUpdated event on the default
 * EventBus. Delete subscriptions share one CompositeDisposable, which onDestroy disposes. Back
 * presses go to the main activity instead of finishing this one.
 */
package com.pridedex.ifasting.ui.fasting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.pridedex.ifasting.R;
import com.pridedex.ifasting.data.enums.StatsVariation;
import com.pridedex.ifasting.data.models.viewmodel.FastingViewModel;
import com.pridedex.ifasting.data.repository.FastingRepository;
import com.pridedex.ifasting.event.FastingEntityUpdated;
import com.pridedex.ifasting.navigation.Navigator;
import com.pridedex.ifasting.ui.base.BaseActivity;
import com.pridedex.ifasting.ui.calendar.activity.CalendarActivity;
import com.pridedex.ifasting.ui.fasting.fragment.FastingFragment;
import com.pridedex.ifasting.ui.result.ResultActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class FastingActivity extends BaseActivity implements FastingFragment.OnFragmentInteractionListener {

    /**
     * Assigned in addFragment before the fragment is attached, so it is already non-null when
     * onCreate returns, even though it joins the layout only 600 ms later.
     */
    private FastingFragment fastingFragment;

    @Inject
    FastingRepository fastingRepository;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.stats_variation)
    MaterialButton mStatsVariation;

    @BindView(R.id.progressbar_fasting)
    ProgressBar progressBar;

    /**
     * Collects each delete subscription so onDestroy can cancel any still pending in one call.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar();
        addFragment();
        // The button starts on the yearly label. The fragment gets no matching StatsVariation
        // here, only when the user picks an entry from the popup.
        setStatsVariationText(getString(R.string.str_yearly));
    }

    @Override
    protected Integer getNavigationSelectedMenuItemId() {
        return R.id.navigation_fasting;
    }

    private void setToolbar() {
        setSupportActionBar(mToolbar);
    }

    private void hideProgressBar(){
        progressBar.setVisibility(View.GONE);
    }

    private void addFragment() {
        fastingFragment = new FastingFragment();
        // The callback is delayed 600 ms on the main looper. The progress bar stays visible until
        // it runs, then hides in the same step that adds the fragment.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            hideProgressBar();
            addFragment(R.id.fragment_container, fastingFragment, FastingFragment.class.getSimpleName(), false);
        }, 600);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_fasting;
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, FastingActivity.class);
    }

    private void setStatsVariationText(String statsVariationText) {
        mStatsVariation.setText(statsVariationText);
    }

    /**
     * Order matters: the fragment gets the new variation first, so that both the day label and the
     * data reload use it.
     */
    private void updateFragments(StatsVariation statsVariation){
        fastingFragment.setStatsVariation(statsVariation);
        fastingFragment.setDayLabel();
        fastingFragment.updateFragmentData();
    }

    private void showDeleteConfirmationDialog(String fastingId) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.dialog_delete_fasting)
                .setPositiveButton(R.string.str_yes, (dialog, which) -> deleteFasting(fastingId))
                .setNegativeButton(R.string.str_no, (dialog, which) -> dialog.dismiss())
                .show();
    }

    @OnClick(R.id.stats_variation)
    public void onClickStatsVariationButton(View v) {
        PopupMenu popupMenu = new PopupMenu(this, v);
        popupMenu.getMenuInflater().inflate(R.menu.menu_pop_up_stats, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(item -> {
            // The title CharSequence is turned into a String by concatenation. The same title text
            // sets the button label and is parsed into the enum, so the conversion depends on the
            // menu titles.
            setStatsVariationText(item.getTitle() + "");
            updateFragments(StatsVariation.convertStringToEnum(item.getTitle() + ""));
            return true;
        });

        popupMenu.show();
    }

    private void deleteFasting(String fastingId) {
        // The delete runs on the io scheduler and its result is observed on the main thread, which
        // is why the Toast can be shown directly. Errors are only logged through Timber and the
        // user sees no message.
        final Disposable disposable = fastingRepository.deleteFasting(fastingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    Toast.makeText(this, R.string.str_fasting_deleted, Toast.LENGTH_SHORT).show();
                    // The event is posted only after a successful delete, so subscribers refresh
                    // only when the record is gone.
                    EventBus.getDefault().post(new FastingEntityUpdated());
                }, Timber::e);

        compositeDisposable.add(disposable);
    }

    @OnClick(R.id.floatingactionbutton_fasting_viewcalendar)
    void onClickFloatingActionButtonViewCalendar() {
        // Starts from the current time and switches to the fragment's calendar when a fragment
        // exists, so the calendar opens on the date the fragment holds.
        Calendar calendar = Calendar.getInstance();
        if (fastingFragment != null) {
            calendar = fastingFragment.getCalendar();
        }
        Navigator.navigateToCalendarActivity(this, new CalendarActivity.Params(calendar.getTimeInMillis()));
    }

    @Override
    public void onRemoveFasting(FastingViewModel fastingViewModel) {
        // Only the id is kept; nothing is deleted until the user confirms in the dialog.
        showDeleteConfirmationDialog(fastingViewModel.getId());
    }

    @Override
    public void onClickFasting(FastingViewModel fastingViewModel) {
        // Passes this class's simple name as the caller, plus the fasting id and the result title
        // string, to the result screen.
        Navigator.navigateToResultActivity(this, new ResultActivity.Params(
                FastingActivity.class.getSimpleName(),
                fastingViewModel.getId(),
                getString(R.string.str_result)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard skips a second dispose when the container is already disposed.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passing 0, 0 turns off the transition animation when an existing instance is reused
        // through a new intent.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this activity is not finished. The main activity is brought to
        // the front with FLAG_ACTIVITY_REORDER_TO_FRONT, which reuses an existing instance instead
        // of stacking a new one.
        Navigator.navigateToMainActivity(this, new int[]{Intent.FLAG_ACTIVITY_REORDER_TO_FRONT});
    }
}
