package tdh.ifm.android.imatch.app.activity.fstk;

import android.view.View;

/**
 * Departure city click handler; it calls onDepartClick on the activity.
 */
class SearchFsDepartClickListener implements View.OnClickListener {
	/**
	 * Needs the SearchFsActivity_ subclass. The clicked view is not read.
	 */
	final SearchFsActivity_ activity;

	SearchFsDepartClickListener(SearchFsActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onDepartClick();
	}

}
