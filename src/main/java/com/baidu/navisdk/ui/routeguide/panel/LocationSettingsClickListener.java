/*
 * Handles the confirm dialog's first button by opening the system location-source settings screen
 * from the manager's activity. If starting that activity throws, it logs the error and shows a
 * toast instead.
 */
package com.baidu.navisdk.ui.routeguide.panel;

import android.content.Intent;
import android.provider.Settings;

import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.ui.widget.BNDialog;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;

import tdh.ifm.android.imatch.app.R;

class LocationSettingsClickListener implements BNDialog.OnNaviClickListener {
	final RouteGuidePanelManager mController;

	LocationSettingsClickListener(RouteGuidePanelManager controller) {
		mController = controller;
	}
	
	@Override
	public void onClick() {
		try {
			Intent intent = new Intent(
					Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			mController.mActivity.startActivity(intent);
		} catch (Exception e) {
			LogUtil.e("", e.toString());
			TipTool.onCreateToastDialog(mController.mContext, 
					JarUtils.getResources().getString(R.string.txt_trucker));
		}
	}
}
