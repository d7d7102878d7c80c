/*
 * Opens the transport-capacity detail screen for a tapped route: the tapped OrderDetail goes into
 * a Bundle under "route", and the owning query activity's state travels with it as the "state"
 * extra.
 */
package tdh.ifm.android.imatch.app.route;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.adapter.CapacityAdapter;
import tdh.ifm.android.imatch.app.entity.OrderDetail;

class RouteItemClickAdapter extends CapacityAdapter {

	final QueryPriceV2Activity activity;

	RouteItemClickAdapter(QueryPriceV2Activity activity, Context context, List list) {
		super(context, list);
		this.activity = activity;
	}

	@Override
	public void onItemClick(OrderDetail de) {
		Intent intent = new Intent(activity.getApplicationContext(), ClassResolver.resolveGeneratedClass(TransCapaActivity.class));
		Bundle bundle = new Bundle();
		bundle.putSerializable("route", de);
		intent.putExtra("route", bundle);
		// state is read from the activity when the row is tapped, so the detail screen gets
		// whatever value it holds at that moment.
		intent.putExtra("state", activity.state);
		activity.startActivity(intent);
	}

}
