/*
 * Converts Fahrenheit to Celsius in float as (F - 32) * 5 / 9, so 50 gives 10 and 41 gives 5.
 */
package com.evrotia.goscreenlock.theme.blackwhite.weather.convert;

/**
 * Converts temperatures between the scales.
 */
public final class TemperatureConverter {
	private TemperatureConverter() {
	}

	/**
	 * @param fahrenheit
	 *            degrees F
	 * @return degrees C
	 */
	public static float toCelsius(float fahrenheit) {
		return (fahrenheit - 32) * 5 / 9;
	}
}
