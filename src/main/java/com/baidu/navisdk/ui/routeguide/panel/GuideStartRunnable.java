package com.baidu.navisdk.ui.routeguide.panel;

/**
 * Runs once guidance has started: the main and side panels start afresh.
 */
class GuideStartRunnable implements Runnable {

	final RouteGuidePanelManager mController;

	GuideStartRunnable(RouteGuidePanelManager controller) {
		mController = controller;
	}

	@Override
	public void run() {
		// Either panel may still be null; then nothing is resumed.
		if (mController.mNaviPanel != null && mController.mSidePanel != null) {
			mController.resumePanels();
		}
	}
}
