package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

/**
 * The confirm button of point picking: takes the picked point as a via point or the end point.
 */
class PickPointViewConfirmOnClickListener implements View.OnClickListener {

	final PickPointView view;

	PickPointViewConfirmOnClickListener(PickPointView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// The view decides where the picked point goes; this only forwards the click.
		view.applyPickedPoint();
	}
}
