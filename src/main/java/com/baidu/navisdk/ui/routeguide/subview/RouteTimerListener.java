package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.view.View;

import com.baidu.navisdk.ui.routeguide.BNavConfig;

/**
 * The tag button of the control panel: in locate mode 2 (simulated guidance) it pauses or resumes
 * guidance, otherwise it is the GPS button that centres the map on the car. Either way the overlay
 * stays up for another minute.
 */
class RouteTimerListener implements View.OnClickListener {

	final GuideControlPanel panel;
	final Context context;

	RouteTimerListener(GuideControlPanel panel, Context context) {
		this.panel = panel;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// The mode is read on every click, so a change takes effect on the next press.
		if (BNavConfig.pRGLocateMode == 2) {
			GuideControlPanel.doToggleRouteGuide(panel, context);
		} else {
			panel.centerMapOnLocation();
		}
		// Runs after either branch, so every press, pause or locate, restarts the overlay's
		// one-minute timer.
		GuideControlPanel.doStartRoadConditionTimer(panel, context);
	}
}
