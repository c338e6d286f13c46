/*
 * Root container of the lock screen, which builds the panel tree and fans each host call out to
 * it. The constructor initializes ThemeConfig and registers a WeatherReceiver. createViews adds
 * the clock, weather, sliding-action, camera and home views in that order, then calls createViews
 * on every Lifecycle view in the tree. start, resume and destroy follow the same recursive
 * dispatch. restoreState and saveState store a Bundle in a field before dispatching, because
 * dispatchToChildren reads those fields. WeatherReceiver calls saveState with fresh weather data.
 */
package com.evrotia.goscreenlock.theme.blackwhite.view;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Container of the clock, weather, sliding action, camera and home panels.
 */
public final class LockScreenView extends FrameLayout implements Lifecycle {
	/**
	 * receiver
	 */
	WeatherReceiver receiver;
	/**
	 * slidingActionLayout
	 */
	SlidingActionLayout slidingActionLayout;
	private Bundle dataBundle;
	private Bundle stateBundle;

	/**
	 * 
	 * @param context
	 *            context
	 */
	public LockScreenView(Context context) {
		super(context);
		// Must run before any child is built, because child constructors and createViews read
		// widthScale and heightScale.
		ThemeConfig.init(context);
		receiver = new WeatherReceiver(this);
		// The receiver holds this view and is unregistered in destroy.
		context.registerReceiver(receiver, new IntentFilter(
				"com.evrotia.goscreenlock.theme.blackwhite.weatherdfilter"));
	}

	/**
	 * 创建视图
	 */
	@Override
	public void createViews() {
		Context context = getContext();

		FrameLayout.LayoutParams lp;

		// 时钟
		lp = new FrameLayout.LayoutParams(
				(int) (360 * ThemeConfig.widthScale), (int) (426
						* ThemeConfig.heightScale), Gravity.TOP
						| Gravity.LEFT);
		addView(new ClockView(context), lp);

		// 天气
		lp = new FrameLayout.LayoutParams(
				(int) (360 * ThemeConfig.widthScale), (int) (426
						* ThemeConfig.heightScale), Gravity.TOP
						| Gravity.LEFT);
		// The weather view starts 425 scaled pixels down, overlapping the 426-pixel-tall clock
		// area by one pixel.
		lp.topMargin = (int) (ThemeConfig.heightScale * 425);
		addView(new WeatherView(context), lp);

		// 向上滑动触发项目布局

		slidingActionLayout = new SlidingActionLayout(context);
		lp = new FrameLayout.LayoutParams(
				(int) (360 * ThemeConfig.widthScale), (int) (430
						* ThemeConfig.heightScale), Gravity.BOTTOM
						| Gravity.RIGHT);
		// FrameLayout draws children in the order they are added, so the camera and home panels
		// added below draw over this layout where they overlap.
		addView(slidingActionLayout, lp);
		// 摄像头panel
		lp = new FrameLayout.LayoutParams(
				(int) (360 * ThemeConfig.widthScale), (int) (852
						* ThemeConfig.heightScale), Gravity.TOP
						| Gravity.RIGHT);
		addView(new CameraPanel(context), lp);

		// home panel
		lp = new FrameLayout.LayoutParams(
				(int) (360 * ThemeConfig.widthScale), (int) (430
						* ThemeConfig.heightScale), Gravity.BOTTOM
						| Gravity.LEFT);
		addView(new HomePanel(context), lp);

		// Views that a child creates here are reached by the same recursive pass, so their
		// createViews runs too.
		dispatchToChildren(this, DISPATCH_CREATE);
	}

	/**
	 * onstart
	 */
	@Override
	public void start() {
		// Clears any animation set on this view before the children start.
		clearAnimation();
		dispatchToChildren(this, DISPATCH_START);
	}

	/**
	 * onresume
	 */
	@Override
	public void resume() {
		dispatchToChildren(this, DISPATCH_RESUME);
	}

	/**
	 * ondestory
	 */
	@Override
	public void destroy() {
		dispatchToChildren(this, DISPATCH_DESTROY);
		// Children are destroyed first, then the receiver is unregistered and the tree removed.
		getContext().unregisterReceiver(receiver);
		removeAllViews();
	}

	/**
	 * 恢复数据
	 */
	public void restoreState(Bundle data) {
		dataBundle = data;
		// createViews() must have run first, or slidingActionLayout is null.
		slidingActionLayout.handleBundle(data);
		// dataBundle is assigned first because the DATA_READY dispatch reads the field.
		dispatchToChildren(this, DISPATCH_DATA_READY);
	}

	/**
	 * 保存数据
	 */
	public void saveState(Bundle state) {
		stateBundle = state;
		// Only ExtraStateListener views receive the bundle, and only when it is non-null.
		dispatchToChildren(this, DISPATCH_STATE_READY);
	}

	/**
	 * Dispatches a data refresh to the children.
	 */
	public void refreshData() {
		dispatchToChildren(this, DISPATCH_REFRESHDATA);
	}

	/**
	 * Dispatch codes only need to be distinct; their values carry no order.
	 */
	static final int DISPATCH_START = 2;
	static final int DISPATCH_DESTROY = 4;
	static final int DISPATCH_DATA_READY = 6;
	static final int DISPATCH_STATE_READY = 5;
	static final int DISPATCH_RESUME = 3;
	static final int DISPATCH_CREATE = 1;
	static final int DISPATCH_REFRESHDATA = 7;

	/**
	 * 分发到child
	 */
	private void dispatchToChildren(ViewGroup container, int what) {
		// Depth-first: each child is handled, then its subtree. getChildCount is read on every
		// pass, so views added during the loop are still visited.
		for (int i = 0; i < container.getChildCount(); ++i) {
			View child = container.getChildAt(i);
			try {
				switch (what) {
				case DISPATCH_CREATE: {
					if (child instanceof Lifecycle) {
						((Lifecycle) child).createViews();
					} else if (child instanceof StartAware) {
					}
					break;
				}
				case DISPATCH_START: {
					if (child instanceof Lifecycle) {
						((Lifecycle) child).start();
					} else if (child instanceof PauseAware) {
					}
					break;
				}
				case DISPATCH_RESUME: {
					if (child instanceof Lifecycle) {
						((Lifecycle) child).resume();
					} else if (child instanceof ResumeAware) {
					}
					break;
				}
				case DISPATCH_DESTROY: {
					if (child instanceof Lifecycle) {
						((Lifecycle) child).destroy();
					} else if (child instanceof DestroyAware) {
					}
					break;
				}
				case DISPATCH_STATE_READY: {
					if (child instanceof ExtraStateListener && stateBundle != null) {
						((ExtraStateListener) child).applyState(stateBundle);
					}
					break;
				}
				case DISPATCH_DATA_READY: {
					if (child instanceof DataListener && dataBundle != null) {
						((DataListener) child).applyData(dataBundle);
					}
				}
				}
			} catch (Exception e) {
				// a failing child must not stop the dispatch
			}
			// This runs outside the try, so a child that throws still has its subtree visited.
			if (child instanceof ViewGroup) {
				dispatchToChildren((ViewGroup) child, what);
			}
		}
	}

}
