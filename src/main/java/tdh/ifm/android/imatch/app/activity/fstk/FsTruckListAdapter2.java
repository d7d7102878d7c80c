/*
 * Adapter over freight source rows that writes the tapped row's data into fields of an
 * FsTruckActivity_bak and then calls back into it. A location tap stores the id and both
 * coordinates, sets searchType to 3 and calls requestEvaluates. A delete tap stores the id and
 * calls requestMembership. A detail tap stores the id and opens the detail screen.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.activity.searchfs.SearchFsDetailActivity;
import tdh.ifm.android.imatch.app.adapter.FsAdapter;

class FsTruckListAdapter2 extends FsAdapter {
	final FsTruckActivity_bak activity;

	FsTruckListAdapter2(FsTruckActivity_bak activity, Context context, List items) {
		super(context, items);

		this.activity = activity;
	}

	@Override
	public void onLocationClick(long id, double lat, double lng) {
		// All four fields are written before requestEvaluates is called.
		activity.fsIdCursor = id;

		activity.minTonnage = lat;
		activity.maxTonnage = lng;

		activity.searchType = 3;

		activity.requestEvaluates();
	}

	@Override
	public void onDeleteClick(Long id) {
		// One-element array; FsTruckConfirmDialog later sends this same array with its delete
		// request.
		activity.ids = new Long[] { id };

		activity.requestMembership();
	}

	@Override
	public void onDetailClick(Long id) {
		// The ids are saved on the activity; the intent carries the freight source's id.
		activity.ids = new Long[] { id };

		Intent intent = new Intent(activity.getApplicationContext(),
				ClassResolver.resolveGeneratedClass(SearchFsDetailActivity.class));
		// The extra key fsId carries the boxed Long id.
		intent.putExtra("fsId", id);

		activity.startActivity(intent);
	}
}
