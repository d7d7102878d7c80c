/*
 * Forwards single-tap gestures on the map, with their MotionEvent, to
 * PickPointView.handleSingleClick.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.view.MotionEvent;

import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.comapi.mapcontrol.BNMapObserver;

/**
 * Hands single taps on the map to the point-picking view.
 */
class PickPointMapObserver implements BNMapObserver {

	final PickPointView view;

	PickPointMapObserver(PickPointView view) {
		this.view = view;
	}

	@Override
	public void update(BNSubject subject, int type, int event, Object arg) {
		// Any other gesture or event, and a tap that has no MotionEvent, is ignored.
		if (type == TYPE_GESTURE && event == EVENT_SINGLE_TAP && arg instanceof MotionEvent) {
			view.handleSingleClick((MotionEvent) arg);
		}
	}
}
