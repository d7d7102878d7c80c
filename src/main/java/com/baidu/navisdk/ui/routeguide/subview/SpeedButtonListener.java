package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.view.View;

/**
 * The map-mode button of the control panel: asks the host to switch the map mode and keeps the
 * overlay up for another minute.
 */
class SpeedButtonListener implements View.OnClickListener {

	final GuideControlPanel panel;
	final Context context;

	SpeedButtonListener(GuideControlPanel panel, Context context) {
		this.panel = panel;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// With no host listener nothing switches, but the timer below still restarts and keeps the
		// overlay up.
		if (panel.listener != null) {
			panel.listener.onSwitchMapMode();
		}
		GuideControlPanel.doStartRoadConditionTimer(panel, context);
	}
}
