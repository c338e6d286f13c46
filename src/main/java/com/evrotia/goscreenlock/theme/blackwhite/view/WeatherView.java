/*
 * Builds a vertical column of a square image and three single-line texts, once, in the
 * constructor. applyState rewrites all four from a state bundle, rounding the numbers to whole
 * degrees and appending the bundle's unit string as given.
 */
package com.evrotia.goscreenlock.theme.blackwhite.view;

import static com.evrotia.goscreenlock.theme.blackwhite.view.ThemeConfig.heightScale;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Black panel with the weather that WeatherReceiver passes on: city, current temperature, high
 * and low, and the preview image when there is one.
 */
public final class WeatherView extends LinearLayout implements ExtraStateListener {
	private TextView cityView;
	private TextView currentView;
	private TextView rangeView;
	private ImageView previewView;

	public WeatherView(Context context) {
		super(context);
		setBackgroundColor(Color.BLACK);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		previewView = new ImageView(context);
		// The child order is image, city, current, range. WeatherReceiverTest reads the image as
		// child 0 and the texts in this order.
		addView(previewView, new LayoutParams((int) (120 * heightScale),
				(int) (120 * heightScale)));
		cityView = addText(context, 34);
		currentView = addText(context, 96);
		rangeView = addText(context, 34);
	}

	private TextView addText(Context context, int size) {
		TextView text = new TextView(context);
		// The size is in pixels scaled by heightScale, as in ClockView.
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * heightScale);
		text.setTextColor(Color.WHITE);
		text.setSingleLine();
		addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		return text;
	}

	/**
	 * Shows the weather bundle of WeatherReceiver.
	 */
	@Override
	public void applyState(Bundle state) {
		String unit = state.getString("unit");
		cityView.setText(state.getString("cityname"));
		// Math.round on a float rounds half up to an int: 9.5 gives 10, and -0.5 gives 0.
		currentView.setText(Math.round(state.getFloat("curr")) + unit);
		// With unit "°C", high 15 and low 5, this reads "15°C / 5°C".
		rangeView.setText(Math.round(state.getFloat("high")) + unit + " / "
				+ Math.round(state.getFloat("low")) + unit);
		byte[] preview = state.getByteArray("preivew");
		// A missing "preivew" array clears the image, and so does a decode that returns null.
		previewView.setImageBitmap(preview == null ? null
				: BitmapFactory.decodeByteArray(preview, 0, preview.length));
	}
}
