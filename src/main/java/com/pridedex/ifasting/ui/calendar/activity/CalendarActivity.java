/*
 * Opens the calendar screen. A caller builds the Intent with getIntent and a Params holding a
 * time. onCreate reads that time back and hands it to a CalendarFragment placed in the fragment
 * container. When a fasted day is picked, the fragment calls showFastingResult, which forwards to
 * the result screen. The toolbar's up arrow only finishes this activity.
 */
package com.pridedex.ifasting.ui.calendar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.pridedex.ifasting.R;
import com.pridedex.ifasting.navigation.Navigator;
import com.pridedex.ifasting.ui.base.BaseActivity;
import com.pridedex.ifasting.ui.calendar.fragment.CalendarFragment;
import com.pridedex.ifasting.ui.result.ResultActivity;

import java.util.Calendar;
import java.util.Objects;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Setter;
import lombok.ToString;

public class CalendarActivity extends BaseActivity implements CalendarFragment.OnFragmentInteractionListener
{
	@BindView(R.id.toolbar)
	Toolbar mToolbar;

	private static final String STAT_BUNDLE = "com.pridedex.ifasting.ui.calendar.activity.CalendarActivity.STAT_BUNDLE";
	private static final String STAT_PARAMS = "com.pridedex.ifasting.ui.calendar.activity.CalendarActivity.STAT_PARAMS";

	/**
	 * Starts as a Params with timeInMillis 0, so the fragment still gets a value when the intent
	 * carries no bundle; getIntentParams replaces it otherwise.
	 */
	private Params params = new Params();

	@Override
	protected int getLayoutResourceId()
	{
		return R.layout.activity_calendar;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Must run before addFragment, which reads params to build the fragment.
		getIntentParams(getIntent());

		setToolbar();
		addFragment();
	}

	private void setToolbar()
	{
		setSupportActionBar(mToolbar);
		ActionBar supportActionBar = getSupportActionBar();
		// requireNonNull throws NullPointerException here when there is no support action bar,
		// instead of failing later on the call.
		Objects.requireNonNull(supportActionBar).setDisplayHomeAsUpEnabled(true);
	}

	private void getIntentParams(Intent intent)
	{
		Bundle stat = intent.getBundleExtra(STAT_BUNDLE);
		if (stat != null)
		{
			// The Params sits inside a nested bundle under STAT_PARAMS, the same layout getIntent
			// writes.
			params = stat.getParcelable(STAT_PARAMS);
		}
	}

	private void addFragment()
	{
		CalendarFragment calendarFragment = CalendarFragment.newInstance(params.getTimeInMillis());
		addFragment(R.id.fragment_container, calendarFragment, CalendarFragment.class.getSimpleName(), false);
	}

	/**
	 * Wraps params in an inner Bundle stored as one extra under STAT_BUNDLE, which getIntentParams
	 * unpacks.
	 */
	public static Intent getIntent(Context context, Params params)
	{
		Bundle bundle = new Bundle();
		bundle.putParcelable(STAT_PARAMS, params);

		Intent intent = new Intent(context, CalendarActivity.class);
		intent.putExtra(STAT_BUNDLE, bundle);
		return intent;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void showFastingResult(Calendar calendar)
	{
		// Passes this class's simple name, the picked day and the result title string to the
		// result screen.
		Navigator.navigateToResultActivity(this, new ResultActivity.Params(CalendarActivity.class.getSimpleName(), calendar, getString(R.string.str_result)));
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@EqualsAndHashCode
	@ToString
	public static final class Params implements Parcelable
	{
		@Setter
		private long timeInMillis;

		public long getTimeInMillis()
		{
			return timeInMillis;
		}

		public Params()
		{
		}

		@Builder
		public Params(long timeInMillis)
		{
			this.timeInMillis = timeInMillis;
		}

		@Override
		public int describeContents()
		{
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			// Writes the single long field; the Parcel constructor must read fields back in this
			// same order.
			dest.writeLong(this.timeInMillis);
		}

		Params(Parcel in)
		{
			this.timeInMillis = in.readLong();
		}

		/**
		 * Android looks up this public static CREATOR field when unparceling; it rebuilds Params
		 * through the Parcel constructor.
		 */
		public static final Creator<Params> CREATOR = new Creator<Params>()
		{
			@Override
			public Params createFromParcel(Parcel source)
			{
				return new Params(source);
			}

			@Override
			public Params[] newArray(int size)
			{
				return new Params[size];
			}
		};
	}
}
