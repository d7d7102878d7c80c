package tdh.ifm.android.imatch.app.activity.fstk;

import android.view.View;

/**
 * Back button handler; it calls initBackButton on the activity.
 */
class SearchFsBackClickListener implements View.OnClickListener {
	final SearchFsActivity_ activity;

	SearchFsBackClickListener(SearchFsActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.initBackButton();
	}

}
