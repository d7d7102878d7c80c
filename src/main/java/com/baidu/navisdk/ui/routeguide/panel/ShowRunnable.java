/*
 * A task that shows the head-up panel and then calls onHudShown, in that order.
 */
package com.baidu.navisdk.ui.routeguide.panel;

/**
 * Brings up the head-up display (scheduleHudShow).
 */
class ShowRunnable implements Runnable {

	final RouteGuidePanelManager mController;

	ShowRunnable(RouteGuidePanelManager controller) {
		mController = controller;
	}

	@Override
	public void run() {
		mController.showHudPanel();
		mController.onHudShown();
	}
}
