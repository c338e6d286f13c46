/*
 * Reads the int "temperature_unit" from the default shared preferences, giving 0 when it is unset.
 * Other values are returned as stored; WeatherReceiverTest writes this same key.
 */
package com.evrotia.goscreenlock.theme.blackwhite.weather.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The user's weather settings.
 */
public final class WeatherSettings {
	private WeatherSettings() {
	}

	/**
	 * @param context
	 *            context
	 * @return 0 auto (by language), 1 Fahrenheit, 2 Celsius
	 */
	public static int getTemperatureUnit(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(
				"temperature_unit", 0);
	}
}
