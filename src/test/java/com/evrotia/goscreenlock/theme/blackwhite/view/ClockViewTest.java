/*
 * Checks the time and date lines of the lock screen's ClockView. Each check builds a fresh lock
 * screen through HostDriver after setting the JVM default time zone, the clock format or the date
 * setting the clock should read.
 */
package com.evrotia.goscreenlock.theme.blackwhite.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ClockViewTest {
	/**
	 * atHour changes the JVM-wide default zone, so the starting zone is put back after each test.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	@Test
	public void showsTheTimeInTheSystemClockFormat() {
		ShadowSettings.set24HourTimeFormat(true);
		// Java evaluates the expected value first, left to right, so atHour sets the zone before
		// clock builds the view.
		assertEquals("07:" + atHour(7), clock(0));
		ShadowSettings.set24HourTimeFormat(false);
		// In 12-hour format, hour 0 shows as 12 and hour 15 as 3, without padding.
		assertEquals("12:" + atHour(0), clock(0));
		assertEquals("3:" + atHour(15), clock(0));
	}

	@Test
	public void showsTheDateWithMonthNamesOrInTheSystemFormat() {
		assertEquals(new SimpleDateFormat("EEE, MMM d", Locale.US).format(new Date()), clock(1));
		Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.System.DATE_FORMAT, "yyyy-MM-dd");
		assertEquals(new SimpleDateFormat("yyyy-MM-dd EEE", Locale.US).format(new Date()),
				clock(1));
	}

	@Test
	public void timeTickRefreshesTheClock() {
		ShadowSettings.set24HourTimeFormat(true);
		atHour(10);
		// The clock is built at hour 10, and the zone then moves to 11, so only the tick broadcast
		// can bring the view up to date.
		HostDriver driver = new HostDriver(0, 0);
		String minute = atHour(11);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		HostDriver.idle();
		assertEquals("11:" + minute, line(driver, 0));
	}

	/**
	 * Sets the default time zone so that the local hour is now hour.
	 * 
	 * @return the minute, padded
	 */
	private static String atHour(int hour) {
		Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		// Gives the offset in hours, kept within -11 to 12. At 22 UTC for hour 7, floorMod(7 - 22
		// + 11, 24) - 11 = 9, and 22 + 9 wraps to 7.
		int offset = Math.floorMod(hour - utc.get(Calendar.HOUR_OF_DAY) + 11, 24) - 11;
		TimeZone.setDefault(new SimpleTimeZone(offset * 3600000, "test"));
		return String.format("%02d", utc.get(Calendar.MINUTE));
	}

	/**
	 * @return line 0 (time) or 1 (date) of the clock of a new lock screen
	 */
	private static String clock(int line) {
		return line(new HostDriver(0, 0), line);
	}

	private static String line(HostDriver driver, int line) {
		return ((TextView) driver.tile(ClockView.class).getChildAt(line)).getText().toString();
	}
}
