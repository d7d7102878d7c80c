package com.baidu.navisdk.ui.routeguide.panel;

import com.baidu.navisdk.ui.widget.BNDialog;

/**
 * The button of the exit countdown: leave now, without waiting for the countdown.
 */
class CountdownClickListener implements BNDialog.OnNaviClickListener {

	final RouteGuidePanelManager mController;

	CountdownClickListener(RouteGuidePanelManager controller) {
		mController = controller;
	}

	@Override
	public void onClick() {
		// Message 1 is removed first, so the pending countdown cannot fire after the exit below.
		mController.mHandler.removeMessages(1);
		mController.dismissCountdownDialog();
		mController.onExitConfirmed();
	}
}
