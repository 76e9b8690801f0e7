/*
 * Shows one month of fasts in a calendar view. The repository is queried for the page's month on
 * an io thread, and updateFragment rebuilds the markers, summary labels and history rows on the
 * main thread. The month is reloaded after a page flip, with a delay, and whenever a
 * FastingEntityUpdated event arrives. Clicking a marked day reports it to the host through
 * OnFragmentInteractionListener; any other day shows a dialog. The start time flows from
 * newInstance arguments to onCreate and then to onViewCreated, which sets the page before the
 * first load.
 */
package com.pridedex.ifasting.ui.calendar.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.exceptions.OutOfDateRangeException;
import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;
import com.pridedex.ifasting.R;
import com.pridedex.ifasting.data.models.viewmodel.FastingViewModel;
import com.pridedex.ifasting.data.repository.FastingRepository;
import com.pridedex.ifasting.event.FastingEntityUpdated;
import com.pridedex.ifasting.ui.base.BaseFragment;
import com.pridedex.ifasting.utils.DateTimeUtils;
import com.pridedex.ifasting.utils.NumberUtils;
import com.pridedex.ifasting.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.apache.commons.lang3.time.DateUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class CalendarFragment extends BaseFragment implements OnDayClickListener, OnCalendarPageChangeListener
{
	@BindView(R.id.content_layout)
	View mContentView;
	@BindView(R.id.calendar_view)
	CalendarView mCalendarView;
	@BindView(R.id.fasts_logged)
	TextView mLogged;
	@BindView(R.id.hours_fasted)
	TextView mHoursFasted;
	@BindView(R.id.hours_target)
	TextView mHoursTarget;
	@BindView(R.id.no_data_layout)
	LinearLayout mNoDataLayout;
	@BindView(R.id.fasting_list)
	LinearLayout mFastingListLayout;

	/**
	 * Filled by CalendarFragment_MembersInjector; getFastingByMonthAndYear uses it as soon as the
	 * view is created.
	 */
	@Inject FastingRepository fastingRepository;

	private CompositeDisposable compositeDisposable = new CompositeDisposable();

	private static final String BUNDLE_PARAM_TIME_IN_MILLIS = "com.pridedex.ifasting.ui.calendar.fragment.CalendarFragment.BUNDLE_PARAM_TIME_IN_MILLIS";

	/**
	 * Stays 0L, the epoch, when no arguments were set, so the calendar would open on that instant
	 * rather than today.
	 */
	private long timeInMillis = 0L;

	/**
	 * Both lists are replaced wholesale by updateFragment and read by the label methods and
	 * onDayClick, so they reflect the last completed load.
	 */
	private List<EventDay> mEventDays = new ArrayList<>();
	private List<FastingViewModel> mFastingList = new ArrayList<>();

	@BindView(R.id.textview_calendar_fastingduration)
	TextView fastingDurationTextView;
	@BindView(R.id.linearlayout_calendar_historyheader)
	LinearLayout historyHeaderLinearLayout;

	/**
	 * The time goes into the arguments bundle, which the framework keeps with the fragment;
	 * onCreate reads it back.
	 */
	public static CalendarFragment newInstance(long timeInMillis)
	{
		CalendarFragment calendarFragment = new CalendarFragment();

		Bundle args = new Bundle();
		args.putLong(BUNDLE_PARAM_TIME_IN_MILLIS, timeInMillis);
		calendarFragment.setArguments(args);

		return calendarFragment;
	}

	public CalendarFragment()
	{
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (getArguments() != null)
		{
			timeInMillis = getArguments().getLong(BUNDLE_PARAM_TIME_IN_MILLIS);
		}
	}

	private Unbinder unbinder;

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		final View view = inflater.inflate(R.layout.fragment_calendar, container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// Paired with unregister in onDestroyView, so a recreated view hears updates again.
		EventBus.getDefault().register(this);

		mCalendarView.setOnDayClickListener(this);
		mCalendarView.setOnForwardPageChangeListener(this);
		mCalendarView.setOnPreviousPageChangeListener(this);

		// The page is set before loading because the query reads the calendar's current page date.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timeInMillis);
		setCalendarCurrentDate(calendar);
		getFastingByMonthAndYear();
	}

	private void setCalendarCurrentDate(Calendar calendar)
	{
		try
		{
			// An out-of-range date is only logged, and the load that follows uses whatever page
			// the view then shows.
			mCalendarView.setDate(calendar);
		}
		catch (OutOfDateRangeException e)
		{
			Timber.e(e);
		}
	}

	private void setFastsLoggedLabel()
	{
		final int count = mFastingList.size();
		// Shows the number of loaded fasts with an "x" suffix; 14 is passed through to
		// Utils.createSpannableString.
		mLogged.setText(Utils.createSpannableString(count, "x", 14));
	}

	/**
	 * Counts markers, not hours: each event day whose month and year match the page shown. A fast
	 * crossing a month boundary has a start marker and an end marker, so on the later month's page
	 * it adds 1.
	 */
	private int getFastingDuration()
	{
		int count = 0;

		if (!mEventDays.isEmpty())
		{
			Calendar currentCalendar = mCalendarView.getCurrentPageDate();

			for (final EventDay eventDay : mEventDays)
			{
				final Calendar selectedDateCalendar = eventDay.getCalendar();
				if (selectedDateCalendar.get(Calendar.MONTH) == currentCalendar.get(Calendar.MONTH) && selectedDateCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR))
				{
					count++;
				}
			}
		}

		return count;
	}

	private void setFastingDuration()
	{
		int fastingDuration = getFastingDuration();
		fastingDurationTextView.setText(Utils.createSpannableString(fastingDuration, "d", 14));
	}

	@SuppressLint("DefaultLocale")
	private float getHoursFasted()
	{
		float fastingHours = 0.0F;

		if (!mFastingList.isEmpty())
		{
			for (final FastingViewModel fastingViewModel : mFastingList)
			{
				// Each fast adds whole hours plus minutes as a fraction: 16 h 30 min adds 16 +
				// 30/60 = 16.5.
				fastingHours += fastingViewModel.getElapseHours() + (fastingViewModel.getElapseMinutes() / 60.0F);
				// Rounding is applied to the running total after every fast, not once at the end,
				// so each rounded sum feeds the next addition.
				fastingHours = NumberUtils.round(fastingHours, 1);
			}
		}

		return fastingHours;
	}

	@SuppressLint("DefaultLocale")
	private void setHoursFastedLabel()
	{
		float hoursFasted = getHoursFasted();
		// The cast to long drops the fraction first: 34.5 hours becomes 34, then 122400 seconds,
		// which DateTimeUtils formats and which is styled with the "h" and "d" suffixes.
		mHoursFasted.setText(Utils.createSpannableString(DateTimeUtils.formatTimeInHoursAndDayWithPrefix(TimeUnit.HOURS.toSeconds((long)hoursFasted)), Arrays.asList("h", "d").toArray(new String[2]), 14));
	}

	private int getHoursTarget()
	{
		int hoursTarget = 0;

		if (!mFastingList.isEmpty())
		{
			for (final FastingViewModel fastingViewModel : mFastingList)
			{
				// Targets add up as whole hours across all loaded fasts; two 16 h targets give 32,
				// which setHoursTargetLabel turns into 115200 seconds.
				hoursTarget += fastingViewModel.getTarget();
			}
		}

		return hoursTarget;
	}

	@SuppressLint("DefaultLocale")
	private void setHoursTargetLabel()
	{
		int hoursTarget = getHoursTarget();
		mHoursTarget.setText(Utils.createSpannableString(DateTimeUtils.formatTimeInHoursAndDayWithPrefix(TimeUnit.HOURS.toSeconds(hoursTarget)), Arrays.asList("h", "d").toArray(new String[2]), 14));
	}

	private void displayFastingHistory()
	{
		// Old rows are removed first, so a reload replaces the list instead of appending to it.
		mFastingListLayout.removeAllViews();

		for (final FastingViewModel fastingModel : mFastingList)
		{
			View view = getLayoutInflater().inflate(R.layout.fasting_list_layout, mFastingListLayout, false);

			TextView hoursFasted = view.findViewById(R.id.hours_fasted_value);
			TextView hoursTarget = view.findViewById(R.id.hours_target_value);
			TextView dateFasted  = view.findViewById(R.id.date_fasted_value);

			// The same hours-plus-minutes sum as getHoursFasted, rounded for this one row.
			hoursFasted.setText(NumberUtils.removeTrailingZeros(NumberUtils.round((fastingModel.getElapseHours() + (fastingModel.getElapseMinutes() / 60.0F)), 1)) + "h");
			hoursTarget.setText(fastingModel.getTarget() + "h");

			Calendar startCalendar = Calendar.getInstance();
			startCalendar.setTime(fastingModel.getStartDate());
			final String startDate = DateTimeUtils.formatDate("MMM d", startCalendar.getTimeInMillis());

			Calendar endCalendar = Calendar.getInstance();
			endCalendar.setTime(fastingModel.getEndDate());
			final String endDate = DateTimeUtils.formatDate("MMM d", endCalendar.getTimeInMillis());

			StringBuilder dateText = new StringBuilder();

			// A fast that starts and ends on the same calendar day shows only its start date;
			// otherwise the start and end dates are joined by " - ".
			if (DateUtils.isSameDay(startCalendar, endCalendar))
			{
				dateText.append(startDate);
			}
			else
			{
				dateText.append(startDate).append(" - ").append(endDate);
			}

			dateFasted.setText(dateText);

			mFastingListLayout.addView(view);
		}
	}

	private void getFastingByMonthAndYear()
	{
		// Queries by the displayed page's month. Results are delivered on the main thread because
		// updateFragment touches views. A load still running for another month is dropped first.
		compositeDisposable.clear();
		compositeDisposable.add(fastingRepository.getFastingByMonthAndYear(mCalendarView.getCurrentPageDate())
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
			fastings -> updateFragment(fastings),
			Timber::e
		));
	}

	private void updateFragment(List<FastingViewModel> fastingList)
	{
		mFastingList = new ArrayList<>();
		mEventDays = new ArrayList<>();

		// On an empty result both lists stay empty, which shows the no-data layout and hides the
		// history header below.
		if (!fastingList.isEmpty())
		{
			mFastingList.addAll(fastingList);

			for (final FastingViewModel fasting : fastingList)
			{
				Calendar startCalendarDate = Calendar.getInstance();
				startCalendarDate.setTime(fasting.getStartDate());

				// Add starting date events.
				if (!TextUtils.isEmpty(fasting.getNotes()))
				{
					// Every fast gets a marker on its start day; the icon depends only on whether
					// its notes are non-empty.
					mEventDays.add(new EventDay(startCalendarDate, R.drawable.ic_two_icon));
				}
				else
				{
					mEventDays.add(new EventDay(startCalendarDate, R.drawable.ic_access_time_accent_24dp));
				}

				// Add end date events.
				Calendar endCalendarDate = Calendar.getInstance();
				endCalendarDate.setTime(fasting.getEndDate());

				// If start date and end date are not on same day, add end date events.
				if (!DateUtils.isSameDay(startCalendarDate, endCalendarDate))
				{
					if (!TextUtils.isEmpty(fasting.getNotes()))
					{
						mEventDays.add(new EventDay(endCalendarDate, R.drawable.ic_two_icon));
					}
					else
					{
						mEventDays.add(new EventDay(endCalendarDate, R.drawable.ic_access_time_accent_24dp));
					}
				}
			}
		}

		if (!mEventDays.isEmpty())
		{
			mNoDataLayout.setVisibility(View.GONE);
			historyHeaderLinearLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			mNoDataLayout.setVisibility(View.VISIBLE);
			historyHeaderLinearLayout.setVisibility(View.GONE);
		}

		mCalendarView.setEvents(mEventDays);

		// Set labels.
		setFastsLoggedLabel();
		setFastingDuration();
		setHoursFastedLabel();
		setHoursTargetLabel();
		displayFastingHistory();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSubscribeFastingEntityUpdated(FastingEntityUpdated event)
	{
		// Any fasting change reloads the page now shown; ThreadMode.MAIN keeps this call, and so
		// the subscription, on the main thread.
		getFastingByMonthAndYear();
	}

	@Override
	public void onAttach(@NonNull Context context)
	{
		super.onAttach(context);

		// The host must implement the listener or attaching fails at once; CalendarActivity does.
		if (context instanceof OnFragmentInteractionListener)
		{
			mListener = (OnFragmentInteractionListener) context;
		}
		else
		{
			throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		// Cleared so a detached fragment keeps no reference to its former host.
		mListener = null;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		// Cleared, not disposed, so the loads of a recreated view still run.
		compositeDisposable.clear();

		EventBus.getDefault().unregister(this);
		// Unbinding sets the bound views to null, which the null check in onChange relies on.
		unbinder.unbind();
	}

	private OnFragmentInteractionListener mListener;

	@Override
	public void onDayClick(EventDay eventDay)
	{
		// Only a day found in mEventDays by contains counts as fasted and goes to the host's
		// showFastingResult; any other day gets a dialog with only an OK button.
		if (mEventDays.contains(eventDay))
		{
			mListener.showFastingResult(eventDay.getCalendar());
		}
		else
		{
			new AlertDialog.Builder(requireContext())
				.setMessage(R.string.dialog_no_fasting_happened_on_this_day)
				.setPositiveButton(R.string.str_ok, (dialog, which) -> {
					dialog.dismiss();
				})
				.show();
		}
	}

	@Override
	public void onChange()
	{
		// Update the events displayed on calendar when month is changed.
		// The view may be gone by the time the delay ends.
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			// Each page change posts its own delayed load, and getFastingByMonthAndYear drops
			// pending loads first, so rapid flips end with a load for the page shown when the last
			// delay runs.
			if (mCalendarView != null) getFastingByMonthAndYear();
		}, 500);
	}

	/**
	 * The host activity implements this; onAttach checks for it.
	 */
	public interface OnFragmentInteractionListener
	{
		void showFastingResult(Calendar calendar);
	}
}
