/*
 * DistanceAdapter for SearchFsActivity that passes each selected distance position to
 * openDistanceList on the activity.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.content.Context;

import java.util.List;

import tdh.ifm.android.imatch.app.adapter.DistanceAdapter;

class SearchFsAdapter extends DistanceAdapter {
	final SearchFsActivity activity;

	SearchFsAdapter(SearchFsActivity activity, Context context, List items) {
		super(context, items);

		this.activity = activity;
	}

	@Override
	public void onDistanceSelected(int position) {
		activity.openDistanceList(position);
	}
}
