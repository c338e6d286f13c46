package com.evrotia.goscreenlock.theme.blackwhite.view;

import android.os.Bundle;

/**
 * A view that shows the state that the lock screen saves, such as the weather.
 */
public interface ExtraStateListener {
	/**
	 * @param state
	 *            the saved state
	 */
	void applyState(Bundle state);
}
