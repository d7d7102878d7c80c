package com.baidu.navisdk.ui.routeguide.panel;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the guidance screen brings up the control overlay for a minute. The touch is not
 * consumed, so the map still gets it.
 */
class ContainerTouchListener implements View.OnTouchListener {

	final RouteGuidePanelManager mController;

	ContainerTouchListener(RouteGuidePanelManager controller) {
		mController = controller;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the press schedules, so a drag schedules once rather than at every move. 60 * 1000
		// ms is one minute.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mController.scheduleUpdate(60 * 1000);
		}
		return false;
	}
}
