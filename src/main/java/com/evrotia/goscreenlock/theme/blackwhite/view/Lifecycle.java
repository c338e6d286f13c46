package com.evrotia.goscreenlock.theme.blackwhite.view;

/**
 * A view that the lock screen creates, starts, resumes and destroys with itself.
 */
public interface Lifecycle {
	/**
	 * 创建视图
	 */
	void createViews();

	/**
	 * onstart
	 */
	void start();

	/**
	 * onresume
	 */
	void resume();

	/**
	 * ondestory
	 */
	void destroy();
}
