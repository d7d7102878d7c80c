/*
 * Starts a phone call to the captured order's contact value through CommonUtil.callPhone, using
 * the adapter's package-visible context; getView attaches a new instance to each row's phone
 * button on every bind.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.view.View;

import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.entity.ShipOrder;

/**
 * 货源列表 拨打电话
 * 
 *
 */
class FreightDialClickListener implements View.OnClickListener {
	final AbstractFreightAdapter adapter;

	private final ShipOrder freight;

	FreightDialClickListener(AbstractFreightAdapter adapter,
			ShipOrder freight) {
		this.adapter = adapter;
		this.freight = freight;
	}

	@Override
	public void onClick(View v) {
		CommonUtil.callPhone(adapter.context,freight.getContact());
	}
}
