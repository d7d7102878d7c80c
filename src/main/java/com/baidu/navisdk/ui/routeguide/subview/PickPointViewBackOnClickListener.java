package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

/**
 * The back button of point picking: leaves it and goes back to guidance.
 */
class PickPointViewBackOnClickListener implements View.OnClickListener {

	final PickPointView view;

	PickPointViewBackOnClickListener(PickPointView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// All leaving logic stays in the view; this only forwards the click.
		view.onBackPressed();
	}
}
