/*
 * Checks the tile sizes on a screen half the design size. It also checks that destroying the host
 * activity destroys a Lifecycle child, empties the lock screen and leaves no receiver for the
 * weather broadcast.
 */
package com.evrotia.goscreenlock.theme.blackwhite.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LockScreenViewTest {
	/**
	 * A child that records the destroy dispatch.
	 */
	static final class DestroyProbe extends View implements Lifecycle {
		/**
		 * Set by destroy. The probe is added after setup, so create, start and resume never reach
		 * it.
		 */
		boolean destroyed;

		DestroyProbe() {
			super(RuntimeEnvironment.getApplication());
		}

		@Override
		public void createViews() {
		}

		@Override
		public void start() {
		}

		@Override
		public void resume() {
		}

		@Override
		public void destroy() {
			destroyed = true;
		}
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-mdpi")
	public void showsTheFiveTilesScaledAndDestroysThem() {
		HostDriver driver = new HostDriver(0, 0);
		// Half the 720 x 1280 design screen: each tile at half its design size.
		assertSize(driver.tile(ClockView.class), 180, 213);
		assertSize(driver.tile(WeatherView.class), 180, 213);
		assertSize(driver.tile(SlidingActionLayout.class), 180, 215);
		assertSize(driver.tile(CameraPanel.class), 180, 426);
		assertSize(driver.tile(HomePanel.class), 180, 215);
		DestroyProbe probe = new DestroyProbe();
		driver.lockScreen.addView(probe);

		// Runs the onDestroy of LockScreenHost, which unregisters its swipe receiver and calls
		// destroy on the lock screen.
		driver.controller.destroy();

		assertTrue(probe.destroyed);
		assertEquals(0, driver.lockScreen.getChildCount());
		// The weather intent only supplies the action to match; an empty list means no registered
		// receiver handles it any more.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication())
				.getReceiversForIntent(HostDriver.weather(true, "Oslo", 50, 59, 41)).isEmpty());
	}

	private static void assertSize(View tile, int width, int height) {
		assertEquals(tile.getClass().getSimpleName() + " width", width, tile.getWidth());
		assertEquals(tile.getClass().getSimpleName() + " height", height, tile.getHeight());
	}
}
