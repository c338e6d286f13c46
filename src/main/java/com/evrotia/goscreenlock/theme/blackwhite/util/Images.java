/*
 * Decodes a drawable resource in two passes. The first pass reads only its width. The second
 * decodes it subsampled by the power of two chosen from that width. The single shared instance
 * holds no state.
 */
package com.evrotia.goscreenlock.theme.blackwhite.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes the theme's bitmaps at the size they are drawn.
 */
public final class Images {
	private static final Images instance = new Images();

	private Images() {
	}

	public static Images getInstance() {
		return instance;
	}

	/**
	 * @param res
	 *            resources
	 * @param resId
	 *            the drawable
	 * @param size
	 *            the pixel width it is drawn at
	 * @return the bitmap, sampled down by powers of two while it stays at least size wide
	 */
	public Bitmap loadBitmap(Resources res, int resId, int size) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);
		int sample = 1;
		// Doubles the sample while a halved image would still be at least size wide. A
		// 1000-pixel-wide drawable at size 300 stops at 2, giving about 500 pixels. A size of 0 or
		// less keeps 1.
		while (size > 0 && options.outWidth / (sample * 2) >= size) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeResource(res, resId, options);
	}
}
