/*
 * Calls updateClock on the ClockView it was built with for every broadcast it receives, ignoring
 * the intent; its registration decides which broadcasts arrive.
 */
package com.evrotia.goscreenlock.theme.blackwhite.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the clock on each minute tick.
 */
final class TimeTickReceiver extends BroadcastReceiver {
	final ClockView clockView;

	TimeTickReceiver(ClockView clockView) {
		super();
		this.clockView = clockView;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		clockView.updateClock();
	}
}
