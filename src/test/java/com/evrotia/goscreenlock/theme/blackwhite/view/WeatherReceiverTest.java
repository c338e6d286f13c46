/*
 * Sends weather broadcasts in degrees F and checks the WeatherView texts. The unit comes from the
 * preference or, when the preference is 0, from the default locale. A new driver is built for each
 * test.
 */
package com.evrotia.goscreenlock.theme.blackwhite.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class WeatherReceiverTest {
	/**
	 * Locale.setDefault is JVM-wide, so the starting locale is kept and put back after each test.
	 */
	private final Locale locale = Locale.getDefault();
	private final HostDriver driver = new HostDriver(0, 0);

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	@Test
	public void showsBroadcastWeatherInTheSetUnit() {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A real 4 x 4 PNG, so the preview decodes and the image view gets a drawable.
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG,
				100, png);
		setUnit(2);
		send(HostDriver.weather(true, "Oslo", 50, 59, 41).putExtra("preivew", png.toByteArray()));
		// Unit 2 converts 50, 59 and 41 F to 10, 15 and 5 C.
		assertEquals("[Oslo][10\u00B0C][15\u00B0C / 5\u00B0C]", shown());
		assertNotNull(((ImageView) driver.tile(WeatherView.class).getChildAt(0)).getDrawable());

		setUnit(1);
		send(HostDriver.weather(true, "Oslo", 50, 59, 41));
		assertEquals("[Oslo][50\u00B0F][59\u00B0F / 41\u00B0F]", shown());
	}

	@Test
	public void automaticUnitFollowsTheLanguage() {
		Locale.setDefault(Locale.GERMANY);
		send(HostDriver.weather(true, "Berlin", 50, 59, 41));
		assertEquals("[Berlin][10\u00B0C][15\u00B0C / 5\u00B0C]", shown());
		Locale.setDefault(Locale.US);
		send(HostDriver.weather(true, "Boston", 50, 59, 41));
		assertEquals("[Boston][50\u00B0F][59\u00B0F / 41\u00B0F]", shown());
	}

	@Test
	public void dropsAFailedUpdate() {
		setUnit(1);
		send(HostDriver.weather(true, "Oslo", 50, 59, 41));
		// An update whose "issucced" flag is false leaves the last shown weather in place.
		send(HostDriver.weather(false, "Rome", 70, 80, 60));
		assertEquals("[Oslo][50\u00B0F][59\u00B0F / 41\u00B0F]", shown());
	}

	private static void setUnit(int unit) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("temperature_unit", unit).commit();
	}

	private static void send(Intent weather) {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(weather);
		HostDriver.idle();
	}

	private String shown() {
		return HostDriver.texts(driver.tile(WeatherView.class));
	}
}
