/*
 * List item handler that opens TruckerDetailActivity for the tapped Ticket. It passes the ticket's
 * sequence as carrierId, its subtitle as mobile, isDel as 1 and the activity's flag.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.entity.Ticket;

class SearchTruckItemClickListener implements AdapterView.OnItemClickListener {

	final SearchTruckListActivity activity;

	SearchTruckItemClickListener(SearchTruckListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		// A tap at position 0 does nothing. Every other position is used directly as the index
		// into activity.adapter.
		if (position != 0) {
			Ticket ticket = (Ticket) activity.adapter.getItem(position);

			Intent intent = new Intent(activity.getApplicationContext(),
					ClassResolver.resolveGeneratedClass(TruckerDetailActivity.class));

			intent.putExtra("carrierId",
					ticket.getSequence());

			intent.putExtra("mobile",
					ticket.getSubtitle());

			intent.putExtra("isDel", 1);
			
			intent.putExtra("flag", activity.flag);

			activity.startActivity(intent);
		}
	}

}
