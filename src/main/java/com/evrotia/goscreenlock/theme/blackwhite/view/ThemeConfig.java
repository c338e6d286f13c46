/*
 * Static values that init fills from the display size and system settings, and that the views
 * read. Until init runs, the scales are 0, so sizes computed from them come out as 0.
 */
package com.evrotia.goscreenlock.theme.blackwhite.view;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;

/**
 * Screen scale and system settings that the panels read. The design screen is 720 x 1280.
 */
public final class ThemeConfig {
	/**
	 * Screen pixels per design unit across and down.
	 */
	public static float widthScale;
	public static float heightScale;
	/**
	 * Pixel width that the home and camera panel bitmaps are decoded for.
	 */
	public static int lockImageSize;
	public static int cameraImageSize;
	/**
	 * Haptic feedback on, as the system setting says.
	 */
	public static boolean hapticEnabled;
	/**
	 * 1 when the system clock is 24-hour, else 0.
	 */
	public static int clockFormat;
	/**
	 * The system date format, null when none is set.
	 */
	public static String dateFormat;

	private ThemeConfig() {
	}

	/**
	 * Fills the values from the context's screen and system settings.
	 * 
	 * @param context
	 *            context
	 */
	public static void init(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		widthScale = metrics.widthPixels / 720f;
		heightScale = metrics.heightPixels / 1280f;
		// Both image sizes are half the screen width: 360 of 720 units, which is 540 pixels on a
		// 1080-pixel-wide screen.
		lockImageSize = (int) (360 * widthScale);
		cameraImageSize = (int) (360 * widthScale);
		ContentResolver resolver = context.getContentResolver();
		// A device without this setting counts as haptics on.
		hapticEnabled = Settings.System.getInt(resolver,
				Settings.System.HAPTIC_FEEDBACK_ENABLED, 1) != 0;
		clockFormat = DateFormat.is24HourFormat(context) ? 1 : 0;
		// These settings are read only here, so later changes show only after init runs again.
		dateFormat = Settings.System.getString(resolver, Settings.System.DATE_FORMAT);
	}
}
