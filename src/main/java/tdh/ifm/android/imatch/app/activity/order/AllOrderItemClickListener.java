/*
 * Opens the follow-up screen for a tapped order row, chosen by the row's state text. D opens the
 * completed-order screen. C does nothing. Any other state opens the freight-source detail screen
 * with a show mode, the order id and the whole record.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.activity.searchfs.SearchFsDetailActivity;
import tdh.ifm.android.imatch.app.entity.FreightSource;

class AllOrderItemClickListener implements AdapterView.OnItemClickListener {
	final AllOrderMgmtActivity activity;

	AllOrderItemClickListener(final AllOrderMgmtActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is skipped, so the first row never opens anything.
		if (position == 0) {
			return;
		}
		FreightSource fs = (FreightSource) activity.adapter.getItem(position);

		Intent i = new Intent(activity.getApplicationContext(),
				ClassResolver.resolveGeneratedClass(SearchFsDetailActivity.class));
		i.putExtra("fsId", fs.getFsId());
		i.putExtra("show", 5);

		if ("D".equals(fs.getStateText())) {// 运单状态显示为D
			i.putExtra("show", 5);
			Intent intent = new Intent(activity.getApplicationContext(),
					ClassResolver.resolveGeneratedClass(CompletedOrderActivity.class));
			intent.putExtra("orderId", fs.getOrderId());
			activity.startActivity(intent);
		}
		// 运单状态为C时不做处理
		else if (!"C".equals(fs.getStateText())) {
			if ("I".equals(fs.getStateText())) {// 运单状态显示为I
				i.putExtra("show", 3);
			} else if ("A".equals(fs.getStateText())
					|| "S".equals(fs.getStateText())) {// 运单状态为A或S
				i.putExtra("show", 4);
			}
			i.putExtra("orderid", fs.getOrderId());
			Bundle bundle = new Bundle();
			bundle.putSerializable("order", fs);
			i.putExtras(bundle);

			// The activity's onActivityResult receives request code 100 when the detail screen
			// returns.
			activity.startActivityForResult(i, 100);
		}
	}

}
