package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.view.View;

/**
 * The guidance-speed button of simulated guidance: steps to the next speed and keeps the overlay
 * up for another minute.
 */
class GuidanceSpeedListener implements View.OnClickListener {

	final GuideControlPanel panel;
	final Context context;

	GuidanceSpeedListener(GuideControlPanel panel, Context context) {
		this.panel = panel;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// The speed steps first, then the timer restarts, so the overlay stays up a minute after
		// the press.
		panel.cycleGuidanceSpeed();
		GuideControlPanel.doStartRoadConditionTimer(panel, context);
	}
}
