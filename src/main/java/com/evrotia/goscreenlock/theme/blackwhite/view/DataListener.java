package com.evrotia.goscreenlock.theme.blackwhite.view;

import android.os.Bundle;

/**
 * A view that shows the data that the host restores, such as the missed calls.
 */
public interface DataListener {
	/**
	 * @param data
	 *            the restored data
	 */
	void applyData(Bundle data);
}
