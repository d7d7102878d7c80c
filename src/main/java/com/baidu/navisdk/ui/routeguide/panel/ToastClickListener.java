/*
 * Handles the confirm dialog's second button: a click shows a toast with the button_green string
 * through the manager's context.
 */
package com.baidu.navisdk.ui.routeguide.panel;

import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.ui.widget.BNDialog;
import com.baidu.navisdk.util.jar.JarUtils;

import tdh.ifm.android.imatch.app.R;

class ToastClickListener implements BNDialog.OnNaviClickListener {
	final RouteGuidePanelManager mController;

	ToastClickListener(RouteGuidePanelManager controller) {
		mController = controller;
	}

	@Override
	public void onClick() {
		// mContext is the application context stored by init, so the toast does not depend on the
		// activity.
		TipTool.onCreateToastDialog(mController.mContext, 
				JarUtils.getResources().getString(R.string.button_green));
	}
}
