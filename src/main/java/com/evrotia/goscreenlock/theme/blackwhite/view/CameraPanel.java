/*
 * Draws a full-height panel holding a background bitmap and a centred camera icon, and turns a
 * downward drag into a collapsing animation and a "camera" swipe report. onTouchEvent writes the
 * shared fields (touchStartY, scale, triggered, dragging, closing), and dispatchDraw reads them
 * each frame. While closing, a folder bitmap is drawn squashed toward the bottom edge by scale;
 * after release, drawing grows scale back to 1 and ends the animation. Dragging at least 300
 * scaled pixels arms the trigger, and releasing while armed reports the swipe. createViews must
 * run before the icon exists.
 */
package com.evrotia.goscreenlock.theme.blackwhite.view;

import static com.evrotia.goscreenlock.theme.blackwhite.view.ThemeConfig.cameraImageSize;
import static com.evrotia.goscreenlock.theme.blackwhite.view.ThemeConfig.hapticEnabled;
import static com.evrotia.goscreenlock.theme.blackwhite.view.ThemeConfig.heightScale;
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
 * 摄像头panel
 */
public final class CameraPanel extends FrameLayout implements Lifecycle {
	ImageView cameraIcon;
	Bitmap cameraBackground;
	Bitmap folderImage;
	/**
	 * Raw screen Y at ACTION_DOWN; raw coordinates keep the offset independent of where the panel
	 * sits.
	 */
	float touchStartY;
	/**
	 * Vertical draw scale of the folder image: 1 is full height, and a drag clamps it to at least
	 * 0.2.
	 */
	float scale = 1.0f;
	float offsetY = 0;
	/**
	 * True only while the current drag is past the trigger distance; read when the finger lifts.
	 */
	boolean triggered = false;
	boolean dragging = false;
	/**
	 * Selects the folder-image branch in dispatchDraw; cleared once scale is back at 1, or by a
	 * new ACTION_DOWN.
	 */
	boolean closing = false;
	RectF bounds;
	RectF fullBounds;

	public CameraPanel(Context context) {
		super(context);
		paint.setAntiAlias(true);
		paint.setColor(Color.parseColor("#100303"));
		paint.setStyle(Paint.Style.FILL);
		bounds = new RectF(0, 0 - (int)(widthScale * 2), (int)(360 * widthScale), (int)(854 * heightScale));
		fullBounds = new RectF(0, 0 - (int)(widthScale * 2), (int)(360 * widthScale), (int)(854 * heightScale));

	}

	/**
	 * Field initializers run before the constructor body, so paint already exists when the
	 * constructor configures it.
	 */
	Paint paint = new Paint();

	/*
	 * @see android.view.View#dispatchDraw(android.graphics.Canvas)
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Bitmaps are loaded on the first draw at cameraImageSize and cached in the fields for
		// later frames.
		if (cameraBackground == null) {
			cameraBackground = Images.getInstance().loadBitmap(getResources(),
					R.drawable.camera_bg,
					cameraImageSize);
		}
		if (folderImage == null) {
			folderImage = Images.getInstance().loadBitmap(getResources(),
					R.drawable.camera_folder,
					cameraImageSize);
		}
		canvas.drawRect(bounds, paint);

		if (closing) {
			// The pivot is the bottom centre, so the image shrinks toward the bottom edge; at
			// scale 0.5 it fills only the lower half.
			canvas.scale(1f, scale, getWidth() / 2, getHeight());
			canvas.drawBitmap(folderImage, null, bounds, paint);
			if (!dragging) {
				// After release each frame adds 0.1, so a panel at 0.2 takes about eight frames to
				// reach 1; the next frame then sets exactly 1 and ends closing.
				if (scale < 1f) {
					scale += 0.1;
				} else {
					scale = 1f;
					closing = false;
				}
			}
			// Requesting another frame drives the animation; while the finger is still down it
			// redraws at the current drag scale.
			this.invalidate();
		} else {
			// Children, meaning the camera icon, are drawn only in this branch, so the icon is
			// hidden during the animation.
			canvas.drawBitmap(cameraBackground, null, bounds, null);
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
			// A new touch stops any running return animation.
			closing = false;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			if (triggered) {
				// A drag pulled back below the trigger distance before release has reset
				// triggered, so it reports nothing.
				ThemeUtils.reportSwipe(getContext(), "camera");
			}
			break;
		case MotionEvent.ACTION_MOVE:
			offsetY = event.getRawY() - touchStartY;
			// Upward movement counts as zero offset.
			offsetY = offsetY >= 0 ? offsetY : 0; // downward drag only
			// The folder image appears only after more than 20 scaled pixels of drag.
			if (offsetY > (int)(20 * heightScale)) {
				closing = true;
				invalidate();
			}

			if (Math.abs(offsetY) >= (int)(300 * heightScale)) {
				// Vibrates only on the move that first crosses the threshold, not on every later
				// move.
				if (!triggered && hapticEnabled) {
					ThemeUtils.vibrate(getContext());
				}

				triggered = true;
			} else {
				triggered = false;
			}
			// With heightScale 1 and a 300 px drag, scale = 1 - 300/852 ≈ 0.65; drags beyond about
			// 682 px clamp to 0.2.
			scale = 1f - Math.abs(offsetY) / (852 * heightScale);
			if (scale < 0.2f) {
				scale = 0.2f;
			}
			break;
		}
		// Consuming every event, ACTION_DOWN included, is what makes the later MOVE and UP events
		// arrive here.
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
		cameraIcon = new ImageView(getContext());
		cameraIcon.setImageResource(R.drawable.camera);
		addView(cameraIcon, lp);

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
