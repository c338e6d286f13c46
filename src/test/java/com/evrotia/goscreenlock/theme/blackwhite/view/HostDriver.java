/*
 * Builds LockScreenHost through Robolectric with the given counts and drives its LockScreenView
 * with synthetic touches. After each step it runs the main looper, so posted work and broadcasts
 * finish before a test asserts. A gesture is press, any moves, then lift: press stores the down
 * time and start point that the later events reuse.
 */
package com.evrotia.goscreenlock.theme.blackwhite.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.blackwhite.util.ThemeUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import host.LockScreenHost;

/**
 * Builds the lock screen in the host stand-in and drives it as a user would.
 */
final class HostDriver {
	final ActivityController<LockScreenHost> controller;
	final LockScreenHost host;
	final LockScreenView lockScreen;
	private long downTime;
	private float x;
	private float y;

	HostDriver(int calls, int messages) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockScreenHost.class)
				.putExtra("call", calls).putExtra("sms", messages);
		// setup runs the activity through create, start and resume, where LockScreenHost builds
		// the lock screen and hands it the counts.
		controller = Robolectric.buildActivity(LockScreenHost.class, intent).setup();
		host = controller.get();
		lockScreen = host.lockScreen;
		idle();
	}

	<T extends View> T tile(Class<T> type) {
		// Only direct children of the lock screen are searched, and the first child of the type
		// wins.
		for (int i = 0; i < lockScreen.getChildCount(); i++) {
			if (type.isInstance(lockScreen.getChildAt(i))) {
				return type.cast(lockScreen.getChildAt(i));
			}
		}
		throw new AssertionError(type.getSimpleName() + " not shown");
	}

	/**
	 * Puts a finger on the middle of tile.
	 */
	void press(View tile) {
		downTime = SystemClock.uptimeMillis();
		x = tile.getWidth() / 2f;
		y = tile.getHeight() / 2f;
		// Adds each left and top on the way up to the lock screen, turning the tile's centre into
		// lock-screen coordinates. The tile must sit inside the lock screen, and translations and
		// scrolls are not counted.
		for (View view = tile; view != lockScreen; view = (View) view.getParent()) {
			x += view.getLeft();
			y += view.getTop();
		}
		touch(MotionEvent.ACTION_DOWN, 0);
	}

	/**
	 * Moves the finger to dy below where it was pressed.
	 */
	void moveTo(float dy) {
		touch(MotionEvent.ACTION_MOVE, dy);
	}

	void lift(float dy) {
		touch(MotionEvent.ACTION_UP, dy);
	}

	/**
	 * Presses tile, moves the finger through each of dys and lifts it at the last.
	 */
	void drag(View tile, float... dys) {
		press(tile);
		for (float dy : dys) {
			moveTo(dy);
		}
		lift(dys[dys.length - 1]);
	}

	private void touch(int action, float dy) {
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x,
				y + dy, 0);
		// The lock screen routes the event to a child by its own hit testing, as it would a real
		// touch; a negative dy moves the point up.
		lockScreen.dispatchTouchEvent(event);
		event.recycle();
		idle();
	}

	/**
	 * @return the "swipe" of the last swipe report, null when none was sent
	 */
	static String lastSwipe() {
		Application app = RuntimeEnvironment.getApplication();
		String swipe = null;
		// Scans every broadcast the application has sent and keeps the last swipe broadcast.
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if (ThemeUtils.ACTION_SWIPE.equals(intent.getAction())) {
				swipe = intent.getStringExtra("swipe");
			}
		}
		return swipe;
	}

	/**
	 * @return the texts shown in view, each in brackets
	 */
	static String texts(View view) {
		if (view instanceof TextView) {
			return "[" + ((TextView) view).getText() + "]";
		}
		StringBuilder texts = new StringBuilder();
		// Works depth first, so a nested text appears in its parent's place, and views that are
		// neither text nor group add nothing.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return texts.toString();
	}

	/**
	 * A weather app's broadcast, in degrees F.
	 */
	static Intent weather(boolean succeeded, String city, float curr, float high, float low) {
		return new Intent("com.evrotia.goscreenlock.theme.blackwhite.weatherdfilter")
				.putExtra("issucced", succeeded).putExtra("cityname", city)
				.putExtra("curr", curr).putExtra("high", high).putExtra("low", low);
	}

	static void idle() {
		// Runs what is due now on the main looper without moving the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
