/*
 * Draws a white circle centred in its bounds that animates with the pressed state. On press it
 * grows over 200 ms with a decelerating curve to alpha 150, its radius reaching half the larger
 * side of the bounds scaled by 0.95. While held it stays full. On release it fades linearly over
 * 400 ms while the radius widens toward the full size. The fields active, startTime, alpha and
 * radius carry the animation between frames, and invalidateSelf requests each next frame.
 */
package com.evrotia.goscreenlock.theme.blackwhite.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * A simple drawable that draws a nice ripple effect.
 */
public final class PressRippleDrawable extends Drawable {

	private boolean active;

	/**
	 * Time when the current grow or fade started; 0 after an animation completes.
	 */
	private long startTime;

	private int alpha;

	private float radius;

	/**
	 * For 100×80 bounds, w is 95 and h is 76, so finalRadius is 47.
	 */
	private float scale = 0.95f;

	private Paint paint;

	private final static Interpolator interpolator = new DecelerateInterpolator(
			2);

	/**
	 * Create a new drawable.
	 */
	public PressRippleDrawable() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
	}

	/*
	 * @see android.graphics.drawable.Drawable#draw(android.graphics.Canvas)
	 */
	@Override
	public void draw(Canvas canvas) {

		Rect r = getBounds();

		// The pressed flag is found by scanning the current state set for state_pressed.
		final int[] state = getState();
		boolean pressed = false;
		for (int i = 0; i < state.length; i++) {
			if (state[i] == android.R.attr.state_pressed) {
				pressed = true;
				break;
			}
		}

		final float centerX = (r.right - r.left) / 2f;
		int w = (int) ((r.right - r.left) * scale);
		final float centerY = (r.bottom - r.top) / 2f;
		int h = (int) ((r.bottom - r.top) * scale);
		final int max = w < h ? h : w;
		final int finalRadius = max / 2;

		// The first pressed frame draws nothing; it records the start time and asks for another
		// frame.
		if (!active && pressed) {
			// Start the fill animation
			startTime = System.currentTimeMillis();
			active = true;
			invalidateSelf();
		} else if (active && pressed) {
			// Animate the fill
			long t = System.currentTimeMillis() - startTime;
			if (t <= 200) {
				// DecelerateInterpolator(2) maps x to 1-(1-x)^4, so at t=100 ms value is 0.9375,
				// alpha is 140 and radius is 0.9375·finalRadius.
				float value = interpolator.getInterpolation(t * 1f / 200);
				alpha = (int) (150 * value);
				radius = finalRadius * value;
				paint.setAlpha(alpha);
				canvas.drawCircle(centerX, centerY, radius, paint);
				invalidateSelf();
				return;
			} else {
				// Completed, keep the full circle
				startTime = 0;
				// The full circle is drawn without invalidating, so it stays until a state change
				// triggers a redraw.
				alpha = 150;
				radius = finalRadius;
				paint.setAlpha(alpha);
				canvas.drawCircle(centerX, centerY, radius, paint);
			}
		} else if (active) {
			// Release: the last grown circle is drawn once and the fade clock starts.
			active = false;
			startTime = System.currentTimeMillis();
			paint.setAlpha(alpha);
			canvas.drawCircle(centerX, centerY, radius, paint);
			invalidateSelf();
			return;
		} else {
			// Animate the fadeout
			long t = System.currentTimeMillis() - startTime;
			int duration = 400;
			if (t <= duration) {
				float value = interpolator.getInterpolation((duration - t) * 1f
						/ duration);
				value = (duration - t) * 1f / duration;
				// Alpha drops linearly as time runs out. The radius starts at the radius reached
				// and widens toward finalRadius; released at radius 30 of 50 with alpha 150, t=200
				// draws alpha 75 at radius 40.
				paint.setAlpha((int) (alpha * value));
				canvas.drawCircle(centerX, centerY, finalRadius
						- (value * (finalRadius - radius)), paint);
				invalidateSelf();
				return;
			}
			// After the fade, startTime 0 makes t huge on later unpressed draws, so nothing is
			// drawn.
			radius = 0;
			alpha = 0;
			startTime = 0;
		}
	}

	/*
	 * @see android.graphics.drawable.Drawable#setAlpha(int)
	 */
	@Override
	public void setAlpha(int alpha) {
	}

	/*
	 * @see
	 * android.graphics.drawable.Drawable#setColorFilter(android.graphics.ColorFilter
	 * )
	 */
	@Override
	public void setColorFilter(ColorFilter colorFilter) {
	}

	/*
	 * @see android.graphics.drawable.Drawable#getOpacity()
	 */
	@Override
	public int getOpacity() {
		return PixelFormat.UNKNOWN;
	}

	/*
	 * @see android.graphics.drawable.Drawable#isStateful()
	 */
	@Override
	public boolean isStateful() {
		// Reporting stateful makes views forward state changes, which carry the press and release.
		return true;
	}

	/*
	 * @see
	 * android.graphics.drawable.Drawable#onStateChange(int[]
	 * )
	 */
	@Override
	protected boolean onStateChange(int[] state) {
		// Any state change redraws, so draw() sees the new pressed flag.
		invalidateSelf();
		return true;
	}
}
