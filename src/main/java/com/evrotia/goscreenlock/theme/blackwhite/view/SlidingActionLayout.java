/*
 * Two equal-width text items show the host's missed-call and message counts. A touch picks the
 * item under the finger and drags it up with the finger; on release it broadcasts "call" or "sms"
 * through ThemeUtils.reportSwipe if the item went far enough. createViews must run before
 * handleBundle or any touch, because both use the items it builds. The touch fields carry one
 * gesture from its down to its up.
 */
package com.evrotia.goscreenlock.theme.blackwhite.view;

import static com.evrotia.goscreenlock.theme.blackwhite.view.ThemeConfig.hapticEnabled;
import static com.evrotia.goscreenlock.theme.blackwhite.view.ThemeConfig.heightScale;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.blackwhite.R;
import com.evrotia.goscreenlock.theme.blackwhite.util.ThemeUtils;

/**
 * The missed calls and unread messages, side by side. Sliding one up past 200 units reports it
 * on release.
 */
public final class SlidingActionLayout extends LinearLayout implements Lifecycle, DataListener {
	TextView callItem;
	TextView smsItem;
	/**
	 * The item chosen at ACTION_DOWN; move and up events act on it wherever the finger then is.
	 */
	TextView touchedItem;
	float touchStartY;
	/**
	 * Whether the current drag is past the threshold. It follows the finger back below the
	 * threshold and is read at release.
	 */
	boolean triggered = false;

	public SlidingActionLayout(Context context) {
		super(context);
		setBackgroundColor(Color.parseColor("#100303"));
	}

	/*
	 * @see com.evrotia.goscreenlock.theme.blackwhite.view.Lifecycle#createViews()
	 */
	@Override
	public void createViews() {
		callItem = addItem();
		smsItem = addItem();
		showCounts(0, 0);
	}

	private TextView addItem() {
		TextView item = new TextView(getContext());
		// Text size is in pixels, scaled to screen height: 34 on the 1280-pixel design height, 51
		// on a 1920-pixel screen.
		item.setTextSize(TypedValue.COMPLEX_UNIT_PX, 34 * heightScale);
		item.setTextColor(Color.WHITE);
		item.setGravity(Gravity.CENTER);
		item.setBackground(new PressRippleDrawable());
		// A width of 0 with weight 1 splits the row equally between the two items.
		addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		return item;
	}

	private void showCounts(int calls, int messages) {
		callItem.setText(getResources().getString(R.string.missed_calls, calls));
		smsItem.setText(getResources().getString(R.string.unread_messages, messages));
	}

	/**
	 * Shows the int "call" and "sms" counts of the host's bundle.
	 */
	public void handleBundle(Bundle data) {
		showCounts(data.getInt("call"), data.getInt("sms"));
	}

	/*
	 * @see com.evrotia.goscreenlock.theme.blackwhite.view.DataListener#applyData(android.os.Bundle)
	 */
	@Override
	public void applyData(Bundle data) {
		handleBundle(data);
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
			// x is relative to this layout, so anything left of the sms item's left edge picks the
			// call item.
			touchedItem = event.getX() < smsItem.getLeft() ? callItem : smsItem;
			// The pressed state starts the item's ripple.
			touchedItem.setPressed(true);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touchedItem.setPressed(false);
			touchedItem.setTranslationY(0);
			if (triggered) {
				ThemeUtils.reportSwipe(getContext(), touchedItem == callItem ? "call" : "sms");
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float offsetY = Math.min(event.getRawY() - touchStartY, 0); // upward drag only
			touchedItem.setTranslationY(offsetY);
			// It vibrates only when the threshold is first crossed, as in HomePanel.
			if (-offsetY >= (int) (200 * heightScale)) {
				// The threshold is (int) (200 * heightScale) pixels, which is 100 on a
				// 640-pixel-high screen. Dragging back under it clears triggered, so the release
				// then reports nothing.
				if (!triggered && hapticEnabled) {
					ThemeUtils.vibrate(getContext());
				}
				triggered = true;
			} else {
				triggered = false;
			}
			break;
		}
		// Consuming every event keeps the move and up events of the gesture coming here.
		return true;
	}

	@Override
	public void start() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void destroy() {
	}
}
