package com.baidu.navisdk.ui.routeguide.panel;

/**
 * Redraws the main panel on the UI thread (postUiRunnable).
 */
class UiRunnable implements Runnable {

	final RouteGuidePanelManager mController;

	UiRunnable(RouteGuidePanelManager controller) {
		mController = controller;
	}

	@Override
	public void run() {
		// With no main panel the post does nothing.
		if (mController.mNaviPanel != null) {
			mController.mNaviPanel.refresh();
		}
	}
}
