package com.baidu.navisdk.ui.routeguide.panel;

import com.baidu.navisdk.ui.widget.BNDialog;
import com.baidu.navisdk.util.common.LogUtil;

/**
 * The cancelling button of the exit dialog: guidance goes on (the dialog closes itself).
 */
class ExitFirstButtonListener implements BNDialog.OnNaviClickListener {

	final RouteGuidePanelManager mController;

	ExitFirstButtonListener(RouteGuidePanelManager controller) {
		mController = controller;
	}

	@Override
	public void onClick() {
		// Only logs; the dialog closes itself.
		LogUtil.e("RouteGuide", "exit cancelled");
	}
}
