package tdh.ifm.android.imatch.app.activity.order;

import android.content.Context;

import com.a.a.b.d_2;
import com.a.a.b.g_2;

import tdh.ifm.android.common.util.ImageDialog;

/**
 * Image dialog that holds its adapter and adds nothing else.
 */
class BrokerTrackingDialog extends ImageDialog {
	final BrokerOrderStatusAdapter adapter;

	BrokerTrackingDialog(BrokerOrderStatusAdapter ada, Context context, g_2 loader, d_2 options) {
		super(context, loader, options);
		adapter = ada;
	}
}
