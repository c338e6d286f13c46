/*
 * Stand-in for the lock-screen host app, which loads this theme and is not part of it. It shows
 * the theme's LockScreenView full screen and drives it as the host does.
 */
package host;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.evrotia.goscreenlock.theme.blackwhite.util.ThemeUtils;
import com.evrotia.goscreenlock.theme.blackwhite.view.LockScreenView;

/**
 * Shows the lock screen and unlocks (finishes) on a swipe report.
 */
public final class LockScreenHost extends Activity {
	public LockScreenView lockScreen;
	private final BroadcastReceiver swipeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		super.onCreate(savedInstanceState);
		registerReceiver(swipeReceiver, new IntentFilter(ThemeUtils.ACTION_SWIPE));
		lockScreen = new LockScreenView(this);
		setContentView(lockScreen);
		lockScreen.createViews();
		lockScreen.start();
		lockScreen.resume();
		Bundle counts = new Bundle();
		counts.putInt("call", getIntent().getIntExtra("call", 0));
		counts.putInt("sms", getIntent().getIntExtra("sms", 0));
		lockScreen.restoreState(counts);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(swipeReceiver);
		lockScreen.destroy();
		super.onDestroy();
	}
}
