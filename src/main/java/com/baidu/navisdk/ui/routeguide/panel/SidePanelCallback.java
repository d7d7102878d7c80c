package com.baidu.navisdk.ui.routeguide.panel;

import com.baidu.navisdk.ui.routeguide.subview.SidePanel;

/**
 * The manager's end of the side panel's callback.
 */
class SidePanelCallback implements SidePanel.Callback {

	/**
	 * Kept so the side panel's calls reach the manager.
	 */
	final RouteGuidePanelManager mController;

	SidePanelCallback(RouteGuidePanelManager controller) {
		mController = controller;
	}
}
