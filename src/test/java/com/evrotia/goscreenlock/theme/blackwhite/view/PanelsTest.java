/*
 * Drives the home and camera panels through HostDriver. It checks the swipe reports, the vibrator
 * shadow, and whether LockScreenHost finishes, which it does when it receives a swipe broadcast.
 */
package com.evrotia.goscreenlock.theme.blackwhite.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;

import java.time.Duration;

/**
 * The home and camera panels, on the 720 x 1280 design screen where a unit is a pixel.
 */
@RunWith(RobolectricTestRunner.class)
public class PanelsTest {
	@Test
	public void homeDragUpVibratesOnceAndUnlocks() {
		HostDriver driver = new HostDriver(0, 0);
		driver.press(driver.tile(HomePanel.class));
		driver.moveTo(-250);
		assertTrue(vibrator().isVibrating());
		// Advancing the clock by a second lets the short vibration end, so the next check shows
		// whether a new vibration started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The drag is still past the threshold, so no second vibration is expected.
		driver.moveTo(-260);
		assertFalse(vibrator().isVibrating());
		driver.lift(-260);
		assertEquals("home", HostDriver.lastSwipe());
		assertTrue(driver.host.isFinishing());
	}

	@Test
	public void homeDragBackUnderTheThresholdReportsNothing() {
		HostDriver driver = new HostDriver(0, 0);
		// Lifting at -150 after crossing the threshold at -250 should report nothing, because the
		// trigger follows the finger back.
		driver.drag(driver.tile(HomePanel.class), -250, -150);
		assertNull(HostDriver.lastSwipe());
		assertFalse(driver.host.isFinishing());
	}

	@Test
	public void noVibrationWithHapticsOff() {
		// The setting is put before the lock screen is built, since ThemeConfig reads it only when
		// init runs.
		Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.System.HAPTIC_FEEDBACK_ENABLED, 0);
		HostDriver driver = new HostDriver(0, 0);
		driver.drag(driver.tile(HomePanel.class), -250);
		assertFalse(vibrator().isVibrating());
		assertEquals("home", HostDriver.lastSwipe());
	}

	@Test
	public void cameraDragDownReportsCamera() {
		HostDriver driver = new HostDriver(0, 0);
		// The camera panel reports on a downward drag, while home reports on an upward one.
		driver.drag(driver.tile(CameraPanel.class), 350);
		assertEquals("camera", HostDriver.lastSwipe());
	}

	@Test
	public void cameraDragUpReportsNothing() {
		HostDriver driver = new HostDriver(0, 0);
		driver.drag(driver.tile(CameraPanel.class), -350);
		assertNull(HostDriver.lastSwipe());
	}

	private static ShadowVibrator vibrator() {
		return shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(
				Context.VIBRATOR_SERVICE));
	}
}
