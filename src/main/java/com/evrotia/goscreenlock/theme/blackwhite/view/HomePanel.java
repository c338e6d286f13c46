/*
 * Draws the lower-left panel holding a background bitmap and a centred lock icon, and turns an
 * upward drag into a collapsing animation and a "home" swipe report. onTouchEvent updates the
 * shared drag fields, and dispatchDraw reads them each frame. While closing, a folder bitmap is
 * drawn squashed toward the top edge; after release, scale grows back by 0.1 per frame until it
 * reaches 1. The trigger needs 200 scaled pixels of upward drag, and it vibrates once on crossing
 * if haptics are enabled. createViews must run before the icon is added.
 */
package com.evrotia.goscreenlock.theme.blackwhite.view;

import static com.evrotia.goscreenlock.theme.blackwhite.view.ThemeConfig.hapticEnabled;
import static com.evrotia.goscreenlock.theme.blackwhite.view.ThemeConfig.heightScale;
import static com.evrotia.goscreenlock.theme.blackwhite.view.ThemeConfig.lockImageSize;
import static com.evrotia.goscreenlock.theme.blackwhite.view.ThemeConfig.widthScale;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.blackwhite.R;
import com.evrotia.goscreenlock.theme.blackwhite.util.Images;
import com.evrotia.goscreenlock.theme.blackwhite.util.ThemeUtils;

/**
 * HomePanel
 */
public final class HomePanel extends FrameLayout implements Lifecycle {
	ImageView lockIcon;
	Bitmap background;
	/**
	 * Raw screen Y at ACTION_DOWN; offsets are measured from it.
	 */
	float touchStartY;
	/**
	 * Vertical draw scale of the folder image, between 0.2 and 1 during a drag.
	 */
	float scale = 1.0f;
	float offsetY = 0;
	boolean triggered = false;
	boolean dragging = false;
	boolean closing = false;
	Bitmap folderImage;
	RectF bounds;
	RectF fullBounds;

	public HomePanel(Context context) {
		super(context);
		paint.setAntiAlias(true);
		paint.setColor(Color.parseColor("#100303"));
		paint.setStyle(Paint.Style.FILL);
		// bounds is 430 scaled pixels tall, matching the height LockScreenView gives this panel.
		bounds = new RectF(0, 0, (int)(360 * widthScale), (int)(430 * heightScale));
		fullBounds = new RectF(0, 0, (int)(360 * widthScale), (int)(402 * heightScale));
	}
	/**
	 * Initialized before the constructor body runs, so the constructor can configure it.
	 */
	Paint paint = new Paint();

	/*
	 * @see android.view.View#dispatchDraw(android.graphics.Canvas)
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Both bitmaps are loaded lazily at lockImageSize on the first draw and cached.
		if (background == null) {
			background = Images
					.getInstance()
					.loadBitmap(getResources(), R.drawable.lock_bg1,
							lockImageSize);
		}
		if (folderImage == null) {
			folderImage = Images
					.getInstance()
					.loadBitmap(getResources(), R.drawable.lock_floder,
							lockImageSize);
		}
		canvas.drawRect(bounds, paint);
		if (closing) {
			// With no pivot the canvas scales about its top-left origin, so the image shrinks
			// toward the top edge.
			canvas.scale(1f, scale);
			canvas.drawBitmap(folderImage, null, bounds, paint);
			if (!dragging) {
				if (scale < 1f) {
					// After release, about eight frames take scale from 0.2 back up to 1.
					scale += 0.1;
				} else {
					scale = 1f;
					closing = false;
				}
			}
			// Keeps frames coming while closing, both during the drag and during the return
			// animation.
			this.invalidate();
		} else {
			canvas.drawBitmap(background, null, bounds, paint);
			// The lock icon, a child view, is drawn only in this branch, not while closing.
			super.dispatchDraw(canvas);
		}
	}

	/*
	 * @see android.view.View#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchStartY = event.getRawY();
			triggered = false;
			dragging = true;
			// A new touch cancels any running return animation.
			closing = false;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			if (triggered) {
				// Reported only if the finger lifts while still past the trigger distance.
				ThemeUtils.reportSwipe(getContext(), "home");
			}
			break;
		case MotionEvent.ACTION_MOVE:
			offsetY = event.getRawY() - touchStartY;
			// offsetY stays zero or negative; downward movement counts as zero.
			offsetY = offsetY <= 0 ? offsetY : 0; // upward drag only
			// Shows the folder image once the drag passes 20 scaled pixels upward.
			if (offsetY < -(int)(20 * heightScale)) {
				closing = true;
				invalidate();
			}
			if (Math.abs(offsetY) >= (int)(200 * heightScale)) {
				// Vibrates only on the transition into triggered.
				if (!triggered && hapticEnabled) {
					ThemeUtils.vibrate(getContext());
				}
				triggered = true;
			} else {
				triggered = false;
			}
			// With heightScale 1 and a 215 px upward drag, scale = 1 - 215/430 = 0.5; beyond 344
			// px it clamps to 0.2.
			scale = 1f - Math.abs(offsetY) / (430 * heightScale);
			if (scale < 0.2f) {
				scale = 0.2f;
			}
			break;
		}
		// Returning true for ACTION_DOWN is what delivers the following MOVE and UP events.
		return true;
	}

	

	/*
	 * @see com.evrotia.goscreenlock.theme.blackwhite.view.Lifecycle#createViews()
	 */
	@Override
	public void createViews() {
		FrameLayout.LayoutParams lp;

		lp = new FrameLayout.LayoutParams((int)(109 * widthScale), (int)(109 * widthScale),
				Gravity.CENTER);
		// The icon is a square, 109 pixels wide scaled by widthScale, centred in the panel.
		lockIcon = new ImageView(getContext());
		lockIcon.setImageResource(R.drawable.lock);
		addView(lockIcon, lp);
	}

	/*
	 * @see com.evrotia.goscreenlock.theme.blackwhite.view.Lifecycle#start()
	 */
	@Override
	public void start() {
	}

	/*
	 * @see com.evrotia.goscreenlock.theme.blackwhite.view.Lifecycle#resume()
	 */
	@Override
	public void resume() {
	}

	/*
	 * @see com.evrotia.goscreenlock.theme.blackwhite.view.Lifecycle#destroy()
	 */
	@Override
	public void destroy() {

	}

}
