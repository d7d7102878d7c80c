package com.baidu.navisdk.ui.routeguide.panel;

/**
 * Runs when the control overlay's time is up (scheduleUpdate): the overlay goes away and the main
 * panel comes back.
 */
class UpdateRunnable implements Runnable {

	final RouteGuidePanelManager mController;

	UpdateRunnable(RouteGuidePanelManager controller) {
		mController = controller;
	}

	@Override
	public void run() {
		// Hide comes before resume. Each panel is checked on its own, so one missing panel does
		// not stop the other.
		if (mController.mOverlayPanel != null) {
			mController.mOverlayPanel.hide();
		}
		if (mController.mNaviPanel != null) {
			mController.mNaviPanel.resume();
		}
	}
}
