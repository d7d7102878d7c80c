package com.baidu.navisdk.ui.routeguide.panel;

/**
 * Runs when the delay of scheduleDelayedTask ends: the information line goes away.
 */
class DelayedRunnable implements Runnable {

	final RouteGuidePanelManager mController;

	DelayedRunnable(RouteGuidePanelManager controller) {
		mController = controller;
	}

	@Override
	public void run() {
		mController.stopInfoPanel();
	}
}
