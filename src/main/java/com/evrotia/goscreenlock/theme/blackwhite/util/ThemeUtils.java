/*
 * Static helpers that the panels share. A swipe becomes an ACTION_SWIPE broadcast that the host
 * (LockScreenHost in the tests) listens for. Haptics go to the system vibrator, and dates come
 * from system settings and are formatted in the configured locale.
 */
package com.evrotia.goscreenlock.theme.blackwhite.util;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Calls that the panels share: reports to the host, haptics and dates.
 */
public final class ThemeUtils {
	/**
	 * The broadcast that tells the host of a swipe, with the String extra "swipe".
	 */
	public static final String ACTION_SWIPE = "com.evrotia.goscreenlock.theme.blackwhite.swipe";

	private ThemeUtils() {
	}

	/**
	 * @param context
	 *            context
	 * @param swipe
	 *            "home", "camera", "call" or "sms"
	 */
	public static void reportSwipe(Context context, String swipe) {
		// HostDriver.lastSwipe reads this "swipe" extra back in the tests; the value is passed on
		// as given.
		context.sendBroadcast(new Intent(ACTION_SWIPE).putExtra("swipe", swipe));
	}

	/**
	 * A short vibration.
	 */
	public static void vibrate(Context context) {
		((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(40);
	}

	/**
	 * @return true when a system date format is set
	 */
	public static boolean isCustomDate(Context context) {
		// TextUtils.isEmpty treats a missing setting (null) and an empty one alike, as not set.
		return !TextUtils.isEmpty(Settings.System.getString(context.getContentResolver(),
				Settings.System.DATE_FORMAT));
	}

	/**
	 * @param pattern
	 *            a SimpleDateFormat pattern
	 * @return now in that pattern, in the context's locale
	 */
	public static String formatDate(String pattern, Context context) {
		// Builds a new formatter on every call, in the configuration's first locale and the JVM
		// default time zone.
		return new SimpleDateFormat(pattern,
				context.getResources().getConfiguration().getLocales().get(0))
				.format(new Date());
	}
}
