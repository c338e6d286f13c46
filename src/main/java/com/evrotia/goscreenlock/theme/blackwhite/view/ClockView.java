/*
 * Shows the time above the date in two black single-line text views on a white background. Text
 * sizes and margins scale with heightScale. The constructor registers a TimeTickReceiver, holding
 * this view, for the system's per-minute ACTION_TIME_TICK broadcast, and fills both views once
 * through updateClock.
 */
package com.evrotia.goscreenlock.theme.blackwhite.view;

import static com.evrotia.goscreenlock.theme.blackwhite.view.ThemeConfig.clockFormat;
import static com.evrotia.goscreenlock.theme.blackwhite.view.ThemeConfig.dateFormat;
import static com.evrotia.goscreenlock.theme.blackwhite.view.ThemeConfig.heightScale;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.blackwhite.R;
import com.evrotia.goscreenlock.theme.blackwhite.util.ThemeUtils;

import java.util.Calendar;

public final class ClockView extends LinearLayout {
	TimeTickReceiver timeReceiver;
	private TextView timeView;
	private TextView dateView;

	public ClockView(Context context) {
		super(context);
		this.timeReceiver = new TimeTickReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_TIME_TICK);
		// Registered on the view's context as soon as the view is constructed.
		getContext().registerReceiver(timeReceiver, filter);
		setBackgroundColor(Color.WHITE);
		setOrientation(VERTICAL);
		timeView = new TextView(context);
		timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 96 * heightScale);
		timeView.setTextColor(Color.BLACK);
		timeView.setSingleLine();
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		lp.topMargin = (int) (heightScale * 130);
		addView(timeView, lp);

		dateView = new TextView(context);
		dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 34 * heightScale);
		dateView.setTextColor(Color.BLACK);
		dateView.setSingleLine();
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		lp.topMargin = (int) (heightScale * 10);
		addView(dateView, lp);
		updateClock();
	}

	/**
	 * Minutes are always zero-padded. clockFormat 1 gives a zero-padded 24-hour hour (9:05 shows
	 * "09:05"). Any other value gives a 12-hour hour with no AM/PM (0:30 shows "12:30", 13:07
	 * shows "1:07").
	 */
	final void updateClock() {
		String dateStr;
		final Calendar cal = Calendar.getInstance();
		final int hour = cal.get(Calendar.HOUR_OF_DAY);
		final int minute = cal.get(Calendar.MINUTE);
		final int month = cal.get(Calendar.MONTH);
		final int day = cal.get(Calendar.DAY_OF_MONTH);
		String hourStr = "";
		String minuteStr = "";
		hourStr = hour + "";
		if (minute < 10) {
			minuteStr = "0" + minute;
		} else {
			minuteStr = minute + "";
		}
		// This first text is replaced in every branch below.
		timeView.setText(hourStr + ":" + minuteStr);

		if (clockFormat == 1) {
			if (hour < 10) {
				hourStr = "0" + hour;
			} else {
				hourStr = "" + hour;
			}
			timeView.setText(hourStr + ":" + minuteStr);
		} else {
			if (hour == 0) {
				hourStr = 12 + "";
			} else {
				hourStr = hour + "";
			}

			if (hour < 12) {
				timeView.setText(hourStr + ":" + minuteStr);
			} else if (hour == 12) {
				timeView.setText(hourStr + ":" + minuteStr);
			} else {
				hourStr = (hour - 12) + "";
				timeView.setText(hourStr + ":" + minuteStr);
			}

		}

		// Calendar.MONTH is zero-based (January is 0), so it indexes the month_short array
		// directly.
		String[] monthNames = getResources().getStringArray(R.array.month_short);
		// For a custom date, ThemeUtils formats with dateFormat unless it is null, empty or
		// "Default"/"default"; otherwise it uses a fallback pattern. The weekday is appended in
		// either case.
		if(ThemeUtils.isCustomDate(getContext())){
		  String defaultFormat = !ThemeUtils.isCustomDate(getContext())?"MM dd , yyyy":"yyyy-MM-dd";
		  dateStr =  ThemeUtils.formatDate(dateFormat!=null&&!dateFormat.equals("")&&!dateFormat.equals("Default")&&!dateFormat.equals("default")?dateFormat:defaultFormat, getContext())+" "+getWeekday();
		  dateView.setText(dateStr);
		}else{
		  // Built-in form: weekday, comma, short month name, day of month.
		  dateView.setText(getWeekday() + ", " + monthNames[month] + " " + day);
		}
		// A "Default"/"default" dateFormat forces the built-in form, even when a custom date was
		// set above.
		if(dateFormat!=null&&(dateFormat.equals("Default")||dateFormat.equals("default"))){
		  dateView.setText(getWeekday() + ", " + monthNames[month] + " " + day);
		}
	}

	/**
	 * The "EE" pattern yields the abbreviated weekday name.
	 */
	private String getWeekday() {
		return ThemeUtils.formatDate("EE", getContext());
	}

}
