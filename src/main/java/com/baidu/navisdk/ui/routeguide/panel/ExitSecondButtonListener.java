/*
 * Exit dialog's confirming button: a press goes straight to the manager's onExitConfirmed, without
 * the countdown button's message removal or dialog dismissal.
 */
package com.baidu.navisdk.ui.routeguide.panel;

import com.baidu.navisdk.ui.widget.BNDialog;

/**
 * The confirming button of the exit dialog.
 */
class ExitSecondButtonListener implements BNDialog.OnNaviClickListener {

	final RouteGuidePanelManager mController;

	ExitSecondButtonListener(RouteGuidePanelManager controller) {
		mController = controller;
	}

	@Override
	public void onClick() {
		mController.onExitConfirmed();
	}
}
