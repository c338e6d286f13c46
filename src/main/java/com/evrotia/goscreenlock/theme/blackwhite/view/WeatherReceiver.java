/*
 * Turns a weather broadcast into a Bundle for the lock screen. It reads the status, message, city,
 * type, and the current, high and low temperatures from the intent extras. Depending on the
 * temperature-unit setting and the default language, it converts the temperatures to Celsius and
 * picks the unit suffix. Only successful updates reach LockScreenView.saveState, which dispatches
 * the bundle to views that listen for extra state.
 */
package com.evrotia.goscreenlock.theme.blackwhite.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evrotia.goscreenlock.theme.blackwhite.weather.convert.TemperatureConverter;
import com.evrotia.goscreenlock.theme.blackwhite.weather.util.WeatherSettings;

import java.util.Locale;

/**
 * Receives weather broadcasts and passes the data on to the root view.
 */
final class WeatherReceiver extends BroadcastReceiver {
	/**
	 * Target of saveState, set once at construction.
	 */
	final LockScreenView rootView;

	/**
	 * 
	 * @param rootView
	 *            rootview
	 */
	WeatherReceiver(LockScreenView rootView) {
		super();
		this.rootView = rootView;
	}

	/*
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context,
	 * android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		if ("com.evrotia.goscreenlock.theme.blackwhite.weatherdfilter".equals(action)) {
			// Every read assumes the intent carries extras.
			boolean succeeded = intent.getExtras().getBoolean("issucced");
			String msg = intent.getExtras().getString("msg");
			String cityName = intent.getExtras().getString("cityname");
			int type = intent.getExtras().getInt("type");

			float curr = intent.getExtras().getFloat("curr");
			float high = intent.getExtras().getFloat("high");
			float low = intent.getExtras().getFloat("low");

			// Incoming values are treated as Fahrenheit, since they are passed to toCelsius for
			// conversion.
			String unitSuffix = "\u00B0F";
			// 不要改变数据源的值
			int unit = WeatherSettings.getTemperatureUnit(rootView.getContext());
			// && binds tighter than ||, so conversion happens for unit 2 always, or for unit 0
			// when the default language is not English.
			if (unit == 2 || unit == 0
					&& !Locale.getDefault().getLanguage().equalsIgnoreCase("en")) {
				curr = TemperatureConverter.toCelsius(curr);
				high = TemperatureConverter.toCelsius(high);
				low = TemperatureConverter.toCelsius(low);
				unitSuffix = "\u00B0C";
			}
			Log.d("ddd", "curr =" + curr + "high = " + high + " low = " + low + "unit : " + unitSuffix);

			// A fresh Bundle is built with the same keys, so the unit suffix travels under its own
			// "unit" key.
			Bundle data = new Bundle();
			data.putBoolean("issucced", succeeded);
			data.putString("msg", msg);
			data.putString("cityname", cityName);
			data.putInt("type", type);
			data.putFloat("curr", curr);
			data.putFloat("high", high);
			data.putFloat("low", low);
			data.putString("unit", unitSuffix);
			// The byte array is copied over only when present.
			byte[] preview = intent.getExtras().getByteArray("preivew");
			if (preview != null) {
				data.putByteArray("preivew", preview);
			}
			// Failed updates are dropped, so listeners keep the last good data.
			if (succeeded) {
				rootView.saveState(data);
			}
		}
	}
}
