package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

/**
 * The road-condition button: turns live traffic on or off.
 */
class RoadConditionListener implements View.OnClickListener {

	final GuideControlPanel panel;

	RoadConditionListener(GuideControlPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		// The panel holds the on or off state, and each click flips it.
		panel.toggleItsReport();
	}
}
