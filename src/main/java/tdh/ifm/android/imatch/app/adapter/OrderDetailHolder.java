package tdh.ifm.android.imatch.app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Caches the views of one shipment row of an order for reuse.
 */
class OrderDetailHolder {

	TextView waybillNoView;
	TextView stateView;
	TextView freightView;
	TextView paymentTypeView;
	TextView cargoNameView;
	TextView cargoNumberView;
	TextView cargoWeightView;
	TextView cargoVolumeView;
	TextView nameView;
	TextView telView;
	Button locationButton;
	/**
	 * Holds no data of its own; every field is assigned by the code that builds the row.
	 */
	View container;

}
