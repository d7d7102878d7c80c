/*
 * Click listener that forwards every tap on its view to onTargetClick of the SearchFsActivity_ it
 * holds.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.view.View;

class SearchFsTargetClickListener implements View.OnClickListener {
	final SearchFsActivity_ activity;

	SearchFsTargetClickListener(SearchFsActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onTargetClick();
	}

}
