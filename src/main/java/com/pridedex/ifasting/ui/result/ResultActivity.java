/*
 * Shows one fasting record with elapsed time, a progress ring, start and end, target, notes and
 * mood, and lets the user store a just-finished fast or edit or delete a stored one.
 * Params.fromActivity picks the mode: the MainActivity mode opens editable from Params values and
 * inserts a new record, while the CalendarActivity and FastingActivity modes load records from
 * FastingRepository and need one click of the modification button to enter edit mode and another
 * to save. mParams is the shared working copy that pickers, target dialogs and updateUI write and
 * that calculateHoursDifference, addFasting and updateFasting read. Repository calls run on the io
 * scheduler and report back on the main thread.
 */
package com.pridedex.ifasting.ui.result;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.AbsoluteSizeSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.pridedex.ifasting.R;
import com.pridedex.ifasting.data.models.viewmodel.FastingViewModel;
import com.pridedex.ifasting.data.models.viewmodel.TimeModel;
import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.data.repository.FastingRepository;
import com.pridedex.ifasting.event.FastingEntityUpdated;
import com.pridedex.ifasting.event.ShowAdEvent;
import com.pridedex.ifasting.navigation.Navigator;
import com.pridedex.ifasting.ui.base.BaseActivity;
import com.pridedex.ifasting.ui.calendar.activity.CalendarActivity;
import com.pridedex.ifasting.ui.fasting.activity.FastingActivity;
import com.pridedex.ifasting.ui.main.MainActivity;
import com.pridedex.ifasting.ui.main.fragment.QuickEditTargetFragment;
import com.pridedex.ifasting.ui.main.fragment.QuickSelectTargetFragment;
import com.pridedex.ifasting.utils.AlarmUtils;
import com.pridedex.ifasting.utils.AssetUtils;
import com.pridedex.ifasting.utils.ColorUtil;
import com.pridedex.ifasting.utils.DateTimeUtils;
import com.pridedex.ifasting.utils.DrawableUtils;
import com.pridedex.ifasting.utils.SimpleSpanBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.Hours;
import org.joda.time.Minutes;
import org.joda.time.Seconds;

import timber.log.Timber;

/**
 * The overridden dialog callbacks near the end of the class drive the target selector and target
 * editor dialogs.
 */
public class ResultActivity extends BaseActivity
        implements QuickSelectTargetFragment.OnFragmentInteractionListener, QuickEditTargetFragment.OnFragmentInteractionListener {

    private static final String TAG = "ResultActivity";
    /**
     * Key of the Bundle extra that getIntent puts in the Intent and getIntentParams reads back;
     * the Params object sits inside that Bundle under OVERVIEW_PARAMS.
     */
    private static final String OVERVIEW_BUNDLE = "com.pridedex.ifasting.ui.result.ResultActivity.EXTRA_BUNDLE";
    private static final String OVERVIEW_PARAMS = "com.pridedex.ifasting.ui.result.ResultActivity.EXTRA_PARAMS";
    /**
     * Suffix appended to each mood name from mood_icons.txt to look up its drawable resource by
     * name.
     */
    private static final String DRAWABLE_SIZE_PREFIX_48DP = "_48dp";

    /**
     * Action and request code passed to AlarmUtils.setAlarm for the alarm at the end of the eating
     * period, set in makeEatingPeriodAlarms.
     */
    public static final String EATING_PERIOD_COMPLETE_ACTION = "eating_period_complete";
    public static final int EATING_PERIOD_COMPLETE_NOTIFICATION_ID = 505;
    public static final int EATING_PERIOD_COMPLETE_REQUEST_CODE = 303;

    /**
     * Action and request code for the optional reminder 30 minutes before the eating-period alarm;
     * its request code differs from the completion alarm's.
     */
    public static final String EATING_PERIOD_THIRTY_MIN_REMINDER_ACTION = "eating_period_thirty_min_reminder";
    public static final int EATING_PERIOD_THIRTY_MIN_REMINDER_NOTIFICATION_ID = 606;
    public static final int EATING_PERIOD_THIRTY_MIN_REMINDER_REQUEST_CODE = 404;

    @Inject
    PreferencesHelper preferencesHelper;
    @Inject
    FastingRepository fastingRepository;

    @BindView(R.id.decoview)
    DecoView decoView;
    @BindView(R.id.break_line_text)
    TextView mBreakLineText;
    @BindView(R.id.textview_result_elapsedtime)
    TextView elapsedTimeTextView;
    @BindView(R.id.textview_result_elapsedpercent)
    TextView elapsedPercentTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.start_time)
    MaterialButton mStartTime;
    @BindView(R.id.start_date)
    TextView mStartDate;
    @BindView(R.id.end_time)
    MaterialButton mEndTime;
    @BindView(R.id.end_date)
    TextView mEndDate;
    @BindView(R.id.target_fasting)
    MaterialButton mTargetFasting;
    @BindView(R.id.display_notes)
    TextView mDisplayNotes;
    @BindView(R.id.card_notes_layout)
    CardView mCardNotesLayout;
    @BindView(R.id.notes_break_line_layout)
    RelativeLayout mNotesBreakLineLayout;
    @BindView(R.id.horizontal_view)
    HorizontalScrollView mHorizontalScrollView;
    @BindView(R.id.horizontal_view_linearlayout)
    LinearLayout mHorizontalLinearLayout;
    @BindView(R.id.materialbutton_result_fastingmodificationbutton)
    MaterialButton fastingModificationMaterialButton;
    @BindView(R.id.floatingactionbutton_result_cancelmodification)
    FloatingActionButton cancelModificationFloatingActionButton;
    @BindView(R.id.input_notes)
    EditText mInputNotes;
    @BindView(R.id.linearlayout_result_moodholder)
    LinearLayout moodHolderLinearLayout;

    /**
     * Holds every repository subscription so onDestroy can dispose them together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Index of the foreground progress series returned by DecoView.addSeries; updateGraph sends
     * its move events to this index.
     */
    private int seriesFrontIndex;
    /**
     * Simple class name of the caller, taken from Params; it selects the mode in initScreenLayout,
     * onClickFastingModificationButton and handleGoBack.
     */
    private String mFromActivity;
    /**
     * Records shown in the CalendarActivity or FastingActivity mode. Its size decides whether a
     * save or delete reloads the list or closes the screen, and a record's position in it is the
     * id of its selector button.
     */
    private List<FastingViewModel> mFastingList = new ArrayList<>();
    /**
     * Selector buttons built by setHorizontalScrollView, walked on each click to move the
     * highlight.
     */
    private List<MaterialButton> mRoundButtons = new ArrayList<>();
    /**
     * Mood icons in display order, each tagged with its mood name, lit or dimmed by
     * updateActiveMood.
     */
    private List<ImageView> moodImageViews = new ArrayList<>();
    /**
     * While false, leaving the MainActivity mode asks for confirmation before discarding the fast.
     */
    private boolean mIsFastingSaved = false;
    private QuickSelectTargetFragment quickSelectTargetFragment;
    private QuickEditTargetFragment quickEditTargetFragment;
    private Params mParams = new Params();
    /**
     * Id of the record on screen, set by updateUI; updateFasting writes under this id and the
     * delete dialog deletes it, or just closes when it is null or empty.
     */
    private String mFastingId = null;
    /**
     * Edit-mode flag: the time buttons, the target button and the mood icons ignore taps while it
     * is false.
     */
    private boolean mCanEditStartEndDateTime = false;
    /**
     * Second stage of the edit flow for stored records: false means the next modification click
     * enters edit mode, true means it validates and saves.
     */
    private boolean mIsReadyForUpdate = false;

    /**
     * Currently selected mood name, or null for none; addFasting and updateFasting store it with
     * the record.
     */
    private String fastingMood = null;

    /**
     * Params is parcelled into a Bundle that is itself added as an extra, so callers never handle
     * the key strings.
     */
    public static Intent getIntent(Context context, Params params) {
        Bundle args = new Bundle();
        args.putParcelable(OVERVIEW_PARAMS, params);
        Intent intent = new Intent(context, ResultActivity.class);
        intent.putExtra(OVERVIEW_BUNDLE, args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar();
        // The order matters: Params must be read before the title and mode use it, the mood icons
        // must exist before initScreenLayout calls updateActiveMood, and the DecoView series must
        // be added before setPercent sends events to seriesFrontIndex.
        getIntentParams();
        setTitle(mParams.getTitle());
        hideTargetFastingIcon();
        setBreakLineText();
        inflateMood();
        initDecoView();
        initScreenLayout();
    }


    private void setToolbar() {
        setSupportActionBar(mToolbar);
        // requireNonNull throws at once if no support action bar was set from the toolbar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Without a bundle the default empty Params stays in place; its null fromActivity then matches
     * no branch of initScreenLayout.
     */
    private void getIntentParams() {
        Bundle bundle = getIntent().getBundleExtra(OVERVIEW_BUNDLE);
        if (bundle != null) {
            mParams = bundle.getParcelable(OVERVIEW_PARAMS);
        }
    }

    private void setBreakLineText() {
        mBreakLineText.setText(R.string.str_summary);
    }

    private void setCancelModificationFloatingActionButtonVisibility(boolean isVisible) {
        if (isVisible) {
            cancelModificationFloatingActionButton.setVisibility(View.VISIBLE);
        } else {
            cancelModificationFloatingActionButton.setVisibility(View.GONE);
        }
    }

    /**
     * The first argument governs the whole notes area; the other two apply only when it is
     * VISIBLE, otherwise both the input card and the text are hidden. Read mode passes (VISIBLE,
     * VISIBLE, GONE), edit mode passes (VISIBLE, GONE, VISIBLE).
     */
    private void setNotesViewVisibility(int notesBreakLine, int txtViewVisibility, int inputViewVisibility) {
        mNotesBreakLineLayout.setVisibility(notesBreakLine);
        if (notesBreakLine == View.VISIBLE) {
            mCardNotesLayout.setVisibility(inputViewVisibility);
            mDisplayNotes.setVisibility(txtViewVisibility);
        } else {
            mCardNotesLayout.setVisibility(View.GONE);
            mDisplayNotes.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the pencil icon on both time buttons in edit mode and removes it otherwise; text and
     * background colours are reset in both cases. Any exception is only logged.
     */
    private void initStartTimeAndEndTimeBackgroundAndIcon(boolean isEditing) {
        try {
            if (isEditing) {
                mStartTime.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_create_white_24dp));
                mStartTime.setIconTint(ColorStateList.valueOf(ColorUtil.getColorBaseOnTheme(this, R.attr.colorPrimary)));
                mEndTime.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_create_white_24dp));
                mEndTime.setIconTint(ColorStateList.valueOf(ColorUtil.getColorBaseOnTheme(this, R.attr.colorPrimary)));
            } else {
                mStartTime.setIcon(null);
                mEndTime.setIcon(null);
            }
            mStartTime.setTextColor(ColorStateList.valueOf(ColorUtil.getColorBaseOnTheme(this, R.attr.colorPrimary)));
            mStartTime.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
            mEndTime.setTextColor(ColorStateList.valueOf(ColorUtil.getColorBaseOnTheme(this, R.attr.colorPrimary)));
            mEndTime.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));

        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * The pencil icon on the target button marks it as tappable; it is hidden outside edit mode.
     */
    private void hideTargetFastingIcon() {
        mTargetFasting.setIcon(null);
    }

    private void showTargetFastingIcon() {
        mTargetFasting.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_create_white_24dp));
    }

    private void setFastingModificationButtonText(String text) {
        fastingModificationMaterialButton.setText(text);
    }

    /**
     * Builds one icon per line of mood_icons.txt. Views are removed first, but moodImageViews is
     * only appended to. A failure in the asset or drawable lookup is logged and ends the loop,
     * leaving the icons built so far.
     */
    private void inflateMood() {
        moodHolderLinearLayout.removeAllViews();
        try {
            final String[] mood = AssetUtils.getTextArrayFromAsset(this, "mood_icons.txt");
            for (String m : mood) {
                Drawable drawable = DrawableUtils.getDrawableByName(m + DRAWABLE_SIZE_PREFIX_48DP, this);
                View entryView = getLayoutInflater().inflate(R.layout.item_mood, moodHolderLinearLayout, false);

                ImageView imageView = entryView.findViewById(R.id.imageview_mood);
                // The tag carries the mood name, so the click handler and updateActiveMood compare
                // it against fastingMood.
                imageView.setTag(m);
                imageView.setImageDrawable(drawable);
                imageView.setOnClickListener(v -> {
                    // Taps outside edit mode are ignored. Tapping the active mood clears it to
                    // null; tapping any other mood makes that one active.
                    if (mCanEditStartEndDateTime) {
                        if (TextUtils.equals(fastingMood, (CharSequence) v.getTag())) {
                            //If tag is equal to current main mood, reset mood to null
                            updateActiveMood(TextUtils.isEmpty(fastingMood) ? (String) v.getTag() : null);
                        } else {
                            updateActiveMood((String) v.getTag());
                        }
                    }
                });
                moodImageViews.add(imageView);
                moodHolderLinearLayout.addView(entryView);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Lights only the icon whose tag equals mood at full opacity and dims the rest to 0.4; a null
     * or empty mood dims all of them.
     */
    private void updateActiveMood(String mood) {
        fastingMood = mood;
        for (ImageView imageView : moodImageViews) {
            if (TextUtils.isEmpty(mood)) {
                imageView.setAlpha(.4f);
            } else if (imageView.getTag().equals(mood)) {
                imageView.setAlpha(1f);
            } else {
                imageView.setAlpha(.4f);
            }
        }
    }

    /**
     * Builds one button per loaded record, labelled with its start time. Each button's id is its
     * index in mFastingList, so the click handler fetches the record with v.getId(). Button 0
     * starts highlighted with a white background and primary text because
     * getFastingByStartOrEndDate shows the first record.
     */
    private void setHorizontalScrollView() {
        mHorizontalLinearLayout.removeAllViews();
        // Made visible again on each build because a single-record load hides the row.
        mHorizontalScrollView.setVisibility(View.VISIBLE);
        mRoundButtons.clear();
        for (int i = 0; i < mFastingList.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.rounded_corner_button, mHorizontalLinearLayout, false);
            MaterialButton button = view.findViewById(R.id.round_corner_button);
            button.setId(i);
            Calendar startDate = Calendar.getInstance();
            startDate.setTime(mFastingList.get(i).getStartDate());
            button.setText(String.valueOf(DateTimeUtils.formatHourMin(this, startDate)));
            button.setBackgroundTintList(ColorStateList.valueOf(ColorUtil.getColorBaseOnTheme(this, R.attr.colorPrimary)));
            if (i == 0) {
                button.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
                button.setTextColor(ColorUtil.getColorBaseOnTheme(this, R.attr.colorPrimary));
            }
            button.setOnClickListener(v -> {
                // The clicked button turns white with primary text and all others return to
                // primary with white text, then the chosen record is shown.
                for (MaterialButton mButton : mRoundButtons) {
                    if (mButton.getId() == v.getId()) {
                        mButton.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
                        mButton.setTextColor(ColorUtil.getColorBaseOnTheme(this, R.attr.colorPrimary));
                    } else {
                        mButton.setBackgroundTintList(ColorStateList.valueOf(ColorUtil.getColorBaseOnTheme(this, R.attr.colorPrimary)));
                        mButton.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
                    }
                }
                updateUI(mFastingList.get(v.getId()));
            });
            mHorizontalLinearLayout.addView(view);
            mRoundButtons.add(button);
        }
    }

    /**
     * Shows one record and copies its values into mParams, so later edits and updateFasting start
     * from the selected record; mFastingId and fastingMood switch to it as well. Notes start in
     * read mode: hidden entirely when empty, shown as text otherwise.
     */
    private void updateUI(FastingViewModel fastingViewModel) {
        mFastingId = fastingViewModel.getId();
        TimeModel timeModel = new TimeModel(fastingViewModel.getElapseHours(), fastingViewModel.getElapseMinutes(), 0);
        setFastingElapsedTime(timeModel);
        setPercent(fastingViewModel.getPercent());
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(fastingViewModel.getStartDate());
        setStartDateTime(startDate);
        // The same Calendar is reused for the end date; setStartDateTime has already consumed its
        // start value.
        startDate.setTime(fastingViewModel.getEndDate());
        setEndDateTime(startDate);
        setTargetFasting(fastingViewModel.getTarget());
        updateActiveMood(fastingViewModel.getMood());
        setNotes(fastingViewModel.getNotes());

        if (TextUtils.isEmpty(fastingViewModel.getNotes())) {
            setNotesViewVisibility(View.GONE, View.GONE, View.GONE);
        } else {
            setNotesViewVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
        }

        mParams.setElapseHours(fastingViewModel.getElapseHours());
        mParams.setElapseMinutes(fastingViewModel.getElapseMinutes());
        mParams.setMonth(fastingViewModel.getMonth());
        mParams.setDateOfMonth(fastingViewModel.getDateOfMonth());
        mParams.setWeekOfMonth(fastingViewModel.getWeekOfMonth());
        mParams.setYear(fastingViewModel.getYear());
        mParams.setStartDate(fastingViewModel.getStartDate());
        mParams.setEndDate(fastingViewModel.getEndDate());
        mParams.setTarget(fastingViewModel.getTarget());
        mParams.setPercent(fastingViewModel.getPercent());
    }

    /**
     * Builds a mixed-size label such as "16h and 30min", with the numbers at 28 and the units at
     * 14; the true flag makes the sizes dp.
     */
    private void setFastingElapsedTime(TimeModel timeModel) {
        SimpleSpanBuilder spanBuilder = new SimpleSpanBuilder();
        spanBuilder.append(String.valueOf(timeModel.getHours()), new AbsoluteSizeSpan(28, true));
        spanBuilder.append("h", new AbsoluteSizeSpan(14, true));
        spanBuilder.append(" and ", new AbsoluteSizeSpan(14, true));
        spanBuilder.append(String.valueOf(timeModel.getMinutes()), new AbsoluteSizeSpan(28, true));
        spanBuilder.append("min", new AbsoluteSizeSpan(14, true));
        elapsedTimeTextView.setText(spanBuilder.build());
    }

    /**
     * The text shows the percentage truncated toward zero by the int cast, so 103.125 becomes 103,
     * while the graph receives the float value.
     */
    private void setPercent(float percentage) {
        setElapsePercent((int) (percentage));
        updateGraph(percentage);
    }

    private void setElapsePercent(int percent) {
        elapsedPercentTextView.setText(getString(R.string.str_total_fasts) + " (" + percent + "%)");
    }

    /**
     * Two series: a thin background ring filled to 100 that fades in after 100 ms over 500 ms, and
     * a thick foreground arc in the user's progress colour starting at 0. Only the foreground
     * index is kept, because updateGraph moves that series alone.
     */
    private void initDecoView() {
        decoView.deleteAll();
        final int decoViewActiveBackgroundColorResId = ColorUtil.getColorBaseOnTheme(this, R.attr.decoViewActiveBackgroundColor);
        SeriesItem seriesItemTracker = new SeriesItem.Builder(decoViewActiveBackgroundColorResId)
                .setRange(0, 100, 100)
                .setLineWidth(5f)
                .setInitialVisibility(false)
                .setCapRounded(true)
                .build();

        Integer color = preferencesHelper.getPrefProgressBarColor(this);

        SeriesItem seriesItem = new SeriesItem.Builder(color)
                .setRange(0, 100, 0)
                .setLineWidth(80f)
                .setInitialVisibility(false)
                .setCapRounded(true)
                .build();

        decoView.addSeries(seriesItemTracker);
        decoView.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                .setDelay(100)
                .setDuration(500)
                .build());

        seriesFrontIndex = decoView.addSeries(seriesItem);
    }

    /**
     * MainActivity mode fills the screen directly from Params and opens in edit mode with the
     * notes input showing and no mood. The other two modes start read-only and fill the screen
     * asynchronously: CalendarActivity loads every record matching Params.calendar,
     * FastingActivity loads the single record with Params.fastingId.
     */
    private void initScreenLayout() {
        mFromActivity = mParams.getFromActivity();
        if (TextUtils.equals(mFromActivity, MainActivity.class.getSimpleName())) {
            setFastingElapsedTime(new TimeModel(mParams.getElapseHours(), mParams.getElapseMinutes(), 0));
            setPercent(mParams.getPercent());
            Calendar startDate = Calendar.getInstance();
            startDate.setTime(mParams.getStartDate());
            setStartDateTime(startDate);
            startDate.setTime(mParams.getEndDate());
            setEndDateTime(startDate);
            setTargetFasting(mParams.getTarget());
            initStartTimeAndEndTimeBackgroundAndIcon(true);
            setFastingModificationButtonText(getString(R.string.str_save_fast));
            showTargetFastingIcon();
            updateActiveMood(null);
            mCanEditStartEndDateTime = true;
            mIsFastingSaved = false;
            setNotesViewVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
        } else if (TextUtils.equals(mFromActivity, CalendarActivity.class.getSimpleName())) {
            initStartTimeAndEndTimeBackgroundAndIcon(false);
            // Params.calendar is reused later to reload this list after an update or a delete.
            getFastingByStartOrEndDate(mParams.getCalendar());
            setFastingModificationButtonText(getString(R.string.str_edit_fast));
            mIsReadyForUpdate = false;
        } else if (TextUtils.equals(mFromActivity, FastingActivity.class.getSimpleName())) {
            initStartTimeAndEndTimeBackgroundAndIcon(false);
            getFastingById(mParams.getFastingId());
            setFastingModificationButtonText(getString(R.string.str_edit_fast));
            mIsReadyForUpdate = false;
        }
    }

    /**
     * A negative percentage, which occurs when the end lies before the start, is drawn as 0. The
     * move starts 600 ms after the call and lasts 500 ms.
     */
    private void updateGraph(float percentage) {
        if (percentage < 0) percentage = 0;
        decoView.addEvent(new DecoEvent.Builder(percentage).setIndex(seriesFrontIndex).setDelay(600).setDuration(500).build());
    }

    private void setTargetFasting(int hours) {
        mTargetFasting.setText(hours + " " + getString(R.string.str_hour_capital));
    }

    /**
     * Fills both the read-only text and the edit field, so switching modes shows the same notes.
     */
    private void setNotes(String notes) {
        mDisplayNotes.setText(notes);
        mInputNotes.setText(notes);
    }

    /**
     * Reads whichever notes view is showing: the text view in read mode, otherwise the input field
     * if that view is visible, and null when neither is, which stores the record without notes.
     */
    private String getNotes() {
        if (mDisplayNotes.getVisibility() == View.VISIBLE) {
            return mDisplayNotes.getText().toString();
        }
        if (mInputNotes.getVisibility() == View.VISIBLE) {
            return mInputNotes.getText().toString();
        }
        return null;
    }

    /**
     * The time uses the locale-aware hour/minute format; the date line is the short month name and
     * the day, with the year appended only when it differs from the current year.
     */
    private void setStartDateTime(Calendar calendar) {
        CharSequence startTime = DateTimeUtils.formatHourMin(this, calendar);
        mStartTime.setText(startTime);
        Calendar curCalendar = Calendar.getInstance();
        curCalendar.setTimeInMillis(System.currentTimeMillis());
        StringBuilder startDate = new StringBuilder();
        startDate.append(DateTimeUtils.formatDate("MMM", calendar.getTimeInMillis()));
        startDate.append(" ");
        startDate.append(calendar.get(Calendar.DAY_OF_MONTH));
        if (curCalendar.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) {
            startDate.append(" ").append(calendar.get(Calendar.YEAR));
        }
        mStartDate.setText(startDate);
    }

    /**
     * Same formatting as setStartDateTime, written to the end labels.
     */
    private void setEndDateTime(Calendar calendar) {
        CharSequence endTime = DateTimeUtils.formatHourMin(this, calendar);
        mEndTime.setText(endTime);
        Calendar curCalendar = Calendar.getInstance();
        curCalendar.setTimeInMillis(System.currentTimeMillis());
        StringBuilder endDate = new StringBuilder();
        endDate.append(DateTimeUtils.formatDate("MMM", calendar.getTimeInMillis()));
        endDate.append(" ");
        endDate.append(calendar.get(Calendar.DAY_OF_MONTH));
        if (curCalendar.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) {
            endDate.append(" ").append(calendar.get(Calendar.YEAR));
        }
        mEndDate.setText(endDate);
    }

    /**
     * Only the MainActivity mode, where the fast is not yet stored, asks before discarding; the
     * other modes close at once. A null mFromActivity makes equals throw, and the catch then
     * simply finishes.
     */
    private void handleGoBack() {
        try {
            if (!mFromActivity.equals(MainActivity.class.getSimpleName())) {
                finish();
            } else {
                if (!mIsFastingSaved) {
                    new androidx.appcompat.app.AlertDialog.Builder(this)
                            .setMessage(R.string.dialog_discard_fasting)
                            .setPositiveButton(R.string.str_yes, (dialog, which) -> finish())
                            .setNegativeButton(R.string.str_no, (dialog, which) -> dialog.dismiss())
                            .show();
                } else {
                    finish();
                }
            }
        } catch (Exception e) {
            Timber.e(e);
            finish();
        }
    }

    /**
     * Rebuilds the full record from mParams under the existing id, adding the current notes, mood
     * and a fresh timestamp. After a successful write, a screen showing several calendar records
     * reloads them and leaves edit mode, while a single record closes the screen; this includes
     * every FastingActivity case, since that list holds one item. Errors are only logged and the
     * screen stays in edit mode.
     */
    private void updateFasting() {
        FastingViewModel fastingViewModel = new FastingViewModel();
        fastingViewModel.setId(mFastingId);
        fastingViewModel.setElapseHours(mParams.getElapseHours());
        fastingViewModel.setElapseMinutes(mParams.getElapseMinutes());
        fastingViewModel.setMonth(mParams.getMonth());
        fastingViewModel.setDateOfMonth(mParams.getDateOfMonth());
        fastingViewModel.setWeekOfMonth(mParams.getWeekOfMonth());
        fastingViewModel.setYear(mParams.getYear());
        fastingViewModel.setStartDate(mParams.getStartDate());
        fastingViewModel.setEndDate(mParams.getEndDate());
        fastingViewModel.setTarget(mParams.getTarget());
        fastingViewModel.setPercent(mParams.getPercent());
        fastingViewModel.setNotes(getNotes());
        fastingViewModel.setTimestamp(new Date());
        fastingViewModel.setMood(fastingMood);

        Disposable disposable = fastingRepository
                .updateFasting(fastingViewModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    Toast.makeText(this, R.string.str_fasting_updated, Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new FastingEntityUpdated());
                    if (mFastingList.size() > 1) {
                        getFastingByStartOrEndDate(mParams.getCalendar());
                        onClickCancelModificationButton();
                    } else {
                        finish();
                    }
                }, Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Replaces mFastingList and shows the first record; the selector row appears only for two or
     * more. An empty result makes get(0) throw, which is logged and leaves the previous screen
     * contents in place.
     */
    private void getFastingByStartOrEndDate(Calendar calendar) {
        Disposable disposable = fastingRepository
                .getFastingByStartOrEndDate(calendar)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fastingViewModels -> {
                    try {
                        mFastingList = new ArrayList<>(fastingViewModels);
                        updateUI(fastingViewModels.get(0));
                        if (fastingViewModels.size() > 1) {
                            setHorizontalScrollView();
                        } else {
                            mHorizontalScrollView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }, Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Wraps the single record in a list, so the size checks in updateFasting and deleteFasting
     * treat it as the only one.
     */
    private void getFastingById(String fastingId) {
        Disposable disposable = fastingRepository
                .getFastingById(fastingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fastingViewModel -> {
                    try {
                        mFastingList = new ArrayList<>(Collections.singletonList(fastingViewModel));
                        updateUI(fastingViewModel);
                        mHorizontalScrollView.setVisibility(View.GONE);
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }, Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Opens a date picker and, once a date is set, a time picker. Both share the Calendar c, so
     * the date chosen first is kept when the second dialog sets hour and minute. Only after the
     * time is set does the new start reach mParams, together with the month, day, week and year
     * fields, which are taken from the start. Cancelling either dialog leaves mParams unchanged.
     */
    @OnClick(R.id.start_time)
    public void onClickStartTime() {
        if (mCanEditStartEndDateTime) {
            Calendar c = Calendar.getInstance();
            c.setTime(mParams.getStartDate());
            int startHour = c.get(Calendar.HOUR_OF_DAY);
            int startMinute = c.get(Calendar.MINUTE);
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            TimePickerDialog timePickerDialog = new TimePickerDialog(this, (view, hourOfDay, minute) -> {
                c.set(Calendar.HOUR_OF_DAY, hourOfDay);
                c.set(Calendar.MINUTE, minute);
                mParams.setStartDate(c.getTime());
                mParams.setMonth(c.get(Calendar.MONTH));
                mParams.setDateOfMonth(c.get(Calendar.DAY_OF_MONTH));
                mParams.setWeekOfMonth(c.get(Calendar.WEEK_OF_MONTH));
                mParams.setYear(c.get(Calendar.YEAR));
                setStartDateTime(c);
                // Runs after the new start is stored, so the elapsed time and percent reflect it.
                calculateHoursDifference();
            }, startHour, startMinute, DateFormat.is24HourFormat(this));

            DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, y, monthOfYear, dayOfMonth) -> {
                c.set(Calendar.YEAR, y);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The time picker opens only from this date callback, so the time is always chosen
                // after the date.
                timePickerDialog.show();
            }, year, month, day);
            datePickerDialog.show();
        }

    }


    /**
     * Returns value as a percentage of total, computed in double and converted to float through
     * its string form. Example: 28800 s against a 16 h target of 57600 s gives 50.0. A total of 0
     * gives infinity or NaN instead of an exception, because the division is floating-point.
     */
    private float computePercentage(int value, int total) {
        return Float.parseFloat(String.valueOf(((double) value / (double) total) * 100));
    }


    /**
     * Recomputes elapsed time and percentage from the start and end in mParams and displays them.
     * Hours are whole hours, minutes are total minutes mod 60, and percent compares seconds with
     * the target in seconds. Example: start 20:00, end 12:30 the next day, target 16: 59400 s, 16
     * h, 990 mod 60 = 30 min, 59400 / 57600 * 100 = 103.125%. A null date makes setTime throw,
     * which is only logged.
     */
    private void calculateHoursDifference() {
        try {
            Calendar startDate = Calendar.getInstance();
            startDate.setTime(mParams.getStartDate());

            Calendar endDate = Calendar.getInstance();
            endDate.setTime(mParams.getEndDate());

            int seconds = Seconds.secondsBetween(new DateTime(startDate.getTimeInMillis()), new DateTime(endDate.getTimeInMillis())).getSeconds();
            int hours = Hours.hoursBetween(new DateTime(startDate.getTimeInMillis()), new DateTime(endDate.getTimeInMillis())).getHours();
            int minutes = (Minutes.minutesBetween(new DateTime(startDate.getTimeInMillis()), new DateTime(endDate.getTimeInMillis())).getMinutes() % 60);

            int hoursTarget = mParams.getTarget();
            // The target in seconds passes through a long-to-string-to-int conversion, which
            // throws for values beyond the int range; the catch below handles that.
            float percentage = computePercentage(seconds, Integer.parseInt(String.valueOf(TimeUnit.HOURS.toSeconds(hoursTarget))));
            mParams.setPercent(percentage);
            mParams.setElapseHours(hours);
            mParams.setElapseMinutes(minutes);
            setFastingElapsedTime(new TimeModel(hours, minutes, 0));
            setPercent(mParams.getPercent());
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Same date-then-time flow as onClickStartTime, but only the end date is stored; the month,
     * day, week and year fields stay tied to the start.
     */
    @OnClick(R.id.end_time)
    public void onClickEndTime() {
        if (mCanEditStartEndDateTime) {
            Calendar c = Calendar.getInstance();
            c.setTime(mParams.getEndDate());
            int startHour = c.get(Calendar.HOUR_OF_DAY);
            int startMinute = c.get(Calendar.MINUTE);

            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            TimePickerDialog timePickerDialog = new TimePickerDialog(this, (view, hourOfDay, minute) -> {
                c.set(Calendar.HOUR_OF_DAY, hourOfDay);
                c.set(Calendar.MINUTE, minute);
                mParams.setEndDate(c.getTime());
                setEndDateTime(c);
                calculateHoursDifference();
            }, startHour, startMinute, DateFormat.is24HourFormat(this));

            DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, y, monthOfYear, dayOfMonth) -> {
                c.set(Calendar.YEAR, y);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                timePickerDialog.show();
            }, year, month, day);
            datePickerDialog.show();
        }
    }

    /**
     * Equal start and end pass; only a strictly later start is rejected.
     */
    private boolean isStartDateGreaterThanEndDate() {
        return mParams.getStartDate().getTime() > mParams.getEndDate().getTime();
    }

    private void showDialogStartDateExceedEndDate() {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(R.string.str_warning)
                .setMessage(R.string.dialog_start_should_not_greater_than_end)
                .setPositiveButton(R.string.str_ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Without an id, as in the MainActivity mode before saving, confirming simply closes the
     * screen.
     */
    private void showDialogConfirmDelete() {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setMessage(R.string.dialog_delete_fasting)
                .setPositiveButton(R.string.str_yes, (dialog, which) -> {
                    if (mFastingId != null && !mFastingId.isEmpty()) {
                        deleteFasting(mFastingId);
                    } else {
                        finish();
                    }
                })
                .setNegativeButton(R.string.str_no, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * On success, a calendar view with several records reloads them from the repository, and a
     * single record closes the screen. Failures are only logged.
     */
    private void deleteFasting(String id) {
        Disposable disposable = fastingRepository
                .deleteFasting(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    Toast.makeText(this, R.string.str_fasting_deleted, Toast.LENGTH_LONG).show();
                    EventBus.getDefault().post(new FastingEntityUpdated());
                    if (mFastingList.size() > 1) {
                        getFastingByStartOrEndDate(mParams.getCalendar());
                    } else {
                        finish();
                    }
                }, Timber::e);
        compositeDisposable.add(disposable);
    }


    /**
     * After the insert succeeds, the steps run in this order: toast, FastingEntityUpdated and a
     * ShowAdEvent of type RESULT on the EventBus, the eating-period alarms, then finish. On
     * failure there is only a log entry and the screen stays open.
     */
    private void addFasting(FastingViewModel fastingViewModel) {
        Disposable disposable = fastingRepository.addFasting(fastingViewModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    Toast.makeText(this, R.string.str_new_fasting_added, Toast.LENGTH_LONG).show();
                    EventBus.getDefault().post(new FastingEntityUpdated());
                    EventBus.getDefault().post(new ShowAdEvent(ShowAdEvent.TriggerType.RESULT));
                    makeEatingPeriodAlarms();
                    finish();
                }, Timber::e);
        compositeDisposable.add(disposable);
    }
    /**
     * Does nothing unless the eating-period preference is enabled. Alarms count from now, not from
     * the fast's end time: with an 8-hour period, completion fires at now + 8 h and the optional
     * reminder at now + 7 h 30 min.
     */
    private void makeEatingPeriodAlarms() {
        if (!preferencesHelper.getPrefIsEnableEatingPeriod(this)) return;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int eatingPeriodHour = preferencesHelper.getPrefEatingPeriod();
        calendar.add(Calendar.HOUR, eatingPeriodHour);
        AlarmUtils.setAlarm(this, calendar.getTimeInMillis(), EATING_PERIOD_COMPLETE_ACTION, EATING_PERIOD_COMPLETE_REQUEST_CODE);
        if (preferencesHelper.getPrefRemindThirtyMinBeforeEatingPeriodEnd()) {
            // Subtracts from the completion time already held in calendar, so the reminder lands
            // 30 minutes before it.
            calendar.add(Calendar.MINUTE, -30);
            AlarmUtils.setAlarm(this, calendar.getTimeInMillis(), EATING_PERIOD_THIRTY_MIN_REMINDER_ACTION, EATING_PERIOD_THIRTY_MIN_REMINDER_REQUEST_CODE);
        }
    }

    @OnClick(R.id.imagebutton_displayfasting_info)
    void onClickInfoIcon() {
        Navigator.navigateToFastingInfoActivity(this);
    }

    /**
     * MainActivity mode validates the dates and inserts a new record under a random UUID. In the
     * stored-record modes, the first click only switches to edit mode (pencil icons, notes input,
     * cancel button, save label), and the next click validates and calls updateFasting.
     */
    @OnClick(R.id.materialbutton_result_fastingmodificationbutton)
    public void onClickFastingModificationButton() {
        if (TextUtils.equals(mFromActivity, MainActivity.class.getSimpleName())) {
            if (isStartDateGreaterThanEndDate()) {
                showDialogStartDateExceedEndDate();
            } else {
                FastingViewModel fastingViewModel = new FastingViewModel();
                fastingViewModel.setId(UUID.randomUUID().toString());
                fastingViewModel.setElapseHours(mParams.getElapseHours());
                fastingViewModel.setElapseMinutes(mParams.getElapseMinutes());
                fastingViewModel.setMonth(mParams.getMonth());
                fastingViewModel.setDateOfMonth(mParams.getDateOfMonth());
                fastingViewModel.setWeekOfMonth(mParams.getWeekOfMonth());
                fastingViewModel.setYear(mParams.getYear());
                fastingViewModel.setStartDate(mParams.getStartDate());
                fastingViewModel.setEndDate(mParams.getEndDate());
                fastingViewModel.setTarget(mParams.getTarget());
                fastingViewModel.setPercent(mParams.getPercent());
                fastingViewModel.setNotes(getNotes());
                fastingViewModel.setTimestamp(new Date());
                fastingViewModel.setMood(fastingMood);
                addFasting(fastingViewModel);
            }
        } else if (TextUtils.equals(mFromActivity, CalendarActivity.class.getSimpleName())
                || TextUtils.equals(mFromActivity, FastingActivity.class.getSimpleName())) {
            if (!mIsReadyForUpdate) {
                mCanEditStartEndDateTime = true;
                initStartTimeAndEndTimeBackgroundAndIcon(true);
                setFastingModificationButtonText(getString(R.string.str_save_fast));
                mIsReadyForUpdate = true;
                setCancelModificationFloatingActionButtonVisibility(true);
                setNotesViewVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
                showTargetFastingIcon();
            } else {
                if (isStartDateGreaterThanEndDate()) {
                    showDialogStartDateExceedEndDate();
                } else {
                    updateFasting();
                }
            }
        }
    }

    /**
     * Returns to the read-only layout; notes go back to text if any are displayed. Values the
     * pickers or target dialog already wrote into mParams are kept.
     */
    @OnClick(R.id.floatingactionbutton_result_cancelmodification)
    public void onClickCancelModificationButton() {
        mCanEditStartEndDateTime = false;
        initStartTimeAndEndTimeBackgroundAndIcon(false);
        setFastingModificationButtonText(getString(R.string.str_edit_fast));
        mIsReadyForUpdate = false;
        setCancelModificationFloatingActionButtonVisibility(false);
        hideTargetFastingIcon();
        if (mDisplayNotes.getText().length() == 0) {
            setNotesViewVisibility(View.GONE, View.GONE, View.GONE);
        } else {
            setNotesViewVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
        }
    }

    /**
     * The target selector opens only in edit mode; the field keeps the instance so later callbacks
     * can dismiss or rebuild it.
     */
    @OnClick(R.id.target_fasting)
    public void onClickTargetFasting() {
        if (mCanEditStartEndDateTime) {
            quickSelectTargetFragment = QuickSelectTargetFragment.newInstance(true, false, false, 0);
            quickSelectTargetFragment.show(getSupportFragmentManager(), quickSelectTargetFragment.getTag());
        }
    }

    @Override
    public void onBackPressed() {
        handleGoBack();
    }

    /**
     * Up navigation shares handleGoBack with the back button, so both show the discard prompt in
     * the MainActivity mode.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                handleGoBack();
                return true;
            case R.id.menu_delete:
                showDialogConfirmDelete();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_result, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_result;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the preferences report no fast in progress, removeAllNotification is called on
        // every resume.
        if (!preferencesHelper.getPrefIsFastingOnProgress()) removeAllNotification();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels pending repository work, so success callbacks cannot reach the views
        // of a destroyed activity.
        if (!compositeDisposable.isDisposed()) compositeDisposable.dispose();
    }

    @Override
    public void updatePresetsTarget(int positionInList, int target) {
    }

    /**
     * Applies a new target: stores it as the general target preference, moves the end to
     * computeFastingDurationEnd for the current start and the new target, refreshes the end
     * labels, and recomputes elapsed time and percent before closing the selector. The record
     * itself changes only when the user saves.
     */
    @Override
    public void updateGeneralFastingTarget(int targetHours) {
        preferencesHelper.setPrefTargetFastingTime(this, targetHours);
        Toast.makeText(this, getString(R.string.str_fasting_target_set_to) + " " + targetHours, Toast.LENGTH_SHORT).show();
        mParams.setTarget(targetHours);
        setTargetFasting(mParams.getTarget());
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(mParams.getStartDate());
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(computeFastingDurationEnd(startCalendar, targetHours).getTimeInMillis());
        mParams.setEndDate(endCalendar.getTime());
        setEndDateTime(endCalendar);
        calculateHoursDifference();
        if (quickSelectTargetFragment != null) {
            quickSelectTargetFragment.dismiss();
        }
    }

    /**
     * Swaps the target selector for the target editor dialog.
     */
    @Override
    public void editQuickTargetFasting() {
        if (quickSelectTargetFragment != null) {
            quickSelectTargetFragment.dismiss();
        }
        quickEditTargetFragment = new QuickEditTargetFragment();
        quickEditTargetFragment.show(getSupportFragmentManager(), quickEditTargetFragment.getTag());
    }

    /**
     * Once the editor closes, a fresh selector is built and shown again, but only if a selector
     * had been opened before.
     */
    @Override
    public void quickTargetFastingUpdated() {
        if (quickEditTargetFragment != null) {
            quickEditTargetFragment.dismiss();
        }
        if (quickSelectTargetFragment != null) {
            quickSelectTargetFragment = QuickSelectTargetFragment.newInstance(true, false, false, 0);
            quickSelectTargetFragment.show(getSupportFragmentManager(), quickSelectTargetFragment.getTag());
        }
    }

    /**
     * Launch arguments and the screen's working copy of a record. Lombok generates the accessors,
     * equals, hashCode, toString, a builder, and the all-args and no-args constructors. The three
     * hand-written constructors match the fields each branch of initScreenLayout reads: fastingId,
     * calendar, or the full record values.
     */
    @Data
    @Builder
    @ToString
    @AllArgsConstructor
    @NoArgsConstructor
    public static final class Params implements Parcelable {
        private String fromActivity;
        private int elapseHours;
        private int elapseMinutes;
        private int month;
        private int dateOfMonth;
        private int weekOfMonth;
        private int year;
        private Date startDate;
        private Date endDate;
        private int target;
        private float percent;
        private Calendar calendar;
        private String fastingId;
        private String title;

        public Params(String fromActivity, String fastingId, String title) {
            this.fromActivity = fromActivity;
            this.fastingId = fastingId;
            this.title = title;
        }

        public Params(String fromActivity, Calendar calendar, String title) {
            this.fromActivity = fromActivity;
            this.calendar = calendar;
            this.title = title;
        }

        public Params(String fromActivity, int elapseHours, int elapseMinutes, int month, int dateOfMonth, int weekOfMonth,
                      int year, Date startDate, Date endDate, int target, float percent, String title) {
            this.fromActivity = fromActivity;
            this.elapseHours = elapseHours;
            this.elapseMinutes = elapseMinutes;
            this.month = month;
            this.dateOfMonth = dateOfMonth;
            this.weekOfMonth = weekOfMonth;
            this.year = year;
            this.startDate = startDate;
            this.endDate = endDate;
            this.target = target;
            this.percent = percent;
            this.title = title;
        }


        /**
         * Rebuilds Params through the Parcel constructor, which must read the fields in exactly
         * the order writeToParcel writes them.
         */
        public static final Parcelable.Creator<Params> CREATOR = new Parcelable.Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel in) {
                return new Params(in);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Field order here is the wire format. Dates are written as epoch milliseconds with -1
         * marking null, and calendar goes through Java serialization.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(fromActivity);
            parcel.writeInt(this.elapseHours);
            parcel.writeInt(this.elapseMinutes);
            parcel.writeInt(this.month);
            parcel.writeInt(this.dateOfMonth);
            parcel.writeInt(this.weekOfMonth);
            parcel.writeInt(this.year);
            parcel.writeLong(this.startDate != null ? this.startDate.getTime() : -1);
            parcel.writeLong(this.endDate != null ? this.endDate.getTime() : -1);
            parcel.writeInt(this.target);
            parcel.writeFloat(this.percent);
            parcel.writeSerializable(this.calendar);
            parcel.writeString(fastingId);
            parcel.writeString(title);
        }

        Params(Parcel parcel) {
            this.fromActivity = parcel.readString();
            this.elapseHours = parcel.readInt();
            this.elapseMinutes = parcel.readInt();
            this.month = parcel.readInt();
            this.dateOfMonth = parcel.readInt();
            this.weekOfMonth = parcel.readInt();
            this.year = parcel.readInt();
            // -1 decodes to null, mirroring writeToParcel; a real date at exactly -1 ms would also
            // read back as null.
            long temp = parcel.readLong();
            this.startDate = temp == -1 ? null : new Date(temp);
            temp = parcel.readLong();
            this.endDate = temp == -1 ? null : new Date(temp);
            this.target = parcel.readInt();
            this.percent = parcel.readFloat();
            this.calendar = (Calendar) parcel.readSerializable();
            this.fastingId = parcel.readString();
            this.title = parcel.readString();
        }
    }
}
