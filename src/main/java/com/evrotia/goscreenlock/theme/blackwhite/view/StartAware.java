package com.evrotia.goscreenlock.theme.blackwhite.view;

/**
 * Marks a view that is told of the lock screen's start.
 */
public interface StartAware {
}
