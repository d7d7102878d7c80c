/*
 * Click listener that ignores which view was clicked and calls onSubmitClick on the generated
 * evaluation activity it was built with.
 */
package tdh.ifm.android.imatch.app.register;

import android.view.View;

class EvaluateMoreClickListener implements
		android.view.View.OnClickListener {

	final EvaluateListActivity_ activity;

	public void onClick(View paramView) {
		activity.onSubmitClick();
	}

	EvaluateMoreClickListener(EvaluateListActivity_ activity) {
		this.activity = activity;
	}
}
