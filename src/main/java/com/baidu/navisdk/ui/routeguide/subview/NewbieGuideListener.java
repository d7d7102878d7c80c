/*
 * A click writes false to the sp_net_refresh_newbie_guide preference and hides the control panel's
 * dateLayout.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

import com.baidu.navisdk.util.common.PreferenceHelper;

/**
 * Dismisses the newbie hint of the network-replan button for good.
 */
class NewbieGuideListener implements View.OnClickListener {

	final GuideControlPanel panel;
	final PreferenceHelper prefHelper;

	NewbieGuideListener(GuideControlPanel panel, PreferenceHelper prefHelper) {
		this.panel = panel;
		this.prefHelper = prefHelper;
	}

	@Override
	public void onClick(View v) {
		prefHelper.putBoolean("sp_net_refresh_newbie_guide", false);
		// dateLayout is read straight from GuideControlPanel, so the panel must have built it
		// before any click arrives.
		panel.dateLayout.setVisibility(View.GONE);
	}
}
