package com.baidu.navisdk.ui.routeguide.subview;

/**
 * Base of the route-guide sub-views: holds the locator they report to and the listener that hands
 * their actions to the host. show and hide run the onShow and onHide hooks.
 */
public abstract class BaseSubView {

	protected RouteGuideLocator locator;
	protected SubViewListener listener;

	public void show() {
		onShow();
	}

	public void hide() {
		onHide();
	}

	/**
	 * Empty by default, so subclasses override only the hooks they need.
	 */
	protected void onShow() {
	}

	protected void onHide() {
	}

	public void showAssistView() {
	}

	public void hideAssistView() {
	}
}
