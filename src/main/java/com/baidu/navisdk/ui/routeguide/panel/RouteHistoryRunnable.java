package com.baidu.navisdk.ui.routeguide.panel;

/**
 * Saves the destinations of the new guidance for continuing it later, off the UI thread.
 */
class RouteHistoryRunnable implements Runnable {

	final RouteGuidePanelManager mController;

	RouteHistoryRunnable(RouteGuidePanelManager controller) {
		mController = controller;
	}

	@Override
	public void run() {
		// The save runs on whatever thread executes this runnable.
		mController.saveRouteHistory();
	}
}
