/*
 * Checks SlidingActionLayout with counts passed through the host's intent, pressing and dragging
 * its items by their own centres.
 */
package com.evrotia.goscreenlock.theme.blackwhite.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.StateSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlidingActionLayoutTest {
	@Test
	public void showsTheHostsCountsAndReportsASlidItem() {
		HostDriver driver = new HostDriver(2, 5);
		SlidingActionLayout sliding = driver.tile(SlidingActionLayout.class);
		// The counts fill the string resources' placeholders, call item first and sms item second.
		assertEquals("[2\nmissed calls][5\nmessages]", HostDriver.texts(sliding));

		driver.press(sliding.smsItem);
		assertTrue(sliding.smsItem.getBackground() instanceof PressRippleDrawable);
		assertTrue(StateSet.stateSetMatches(new int[] { android.R.attr.state_pressed },
				sliding.smsItem.getBackground().getState()));
		driver.moveTo(-250);
		// The translation equals the raw upward drag in pixels, not a scaled value.
		assertEquals(-250, sliding.smsItem.getTranslationY(), 0);
		driver.lift(-250);
		assertEquals("sms", HostDriver.lastSwipe());
		assertFalse(sliding.smsItem.isPressed());
		assertEquals(0, sliding.smsItem.getTranslationY(), 0);
	}

	@Test
	public void releaseUnderTheThresholdReportsNothing() {
		HostDriver driver = new HostDriver(0, 0);
		// Under the threshold, the release resets the item without a report.
		driver.drag(driver.tile(SlidingActionLayout.class).callItem, -150);
		assertNull(HostDriver.lastSwipe());
	}
}
