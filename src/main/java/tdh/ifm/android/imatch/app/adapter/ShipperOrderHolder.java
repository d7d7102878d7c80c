package tdh.ifm.android.imatch.app.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the views of one shipper order row for reuse.
 */
class ShipperOrderHolder {

	TextView routeNameView;
	TextView orderNoView;
	TextView stateView;
	TextView freightView;
	TextView timeView;
	TextView deleteView;
	Button submitButton;
	/**
	 * All fields start null and are set by the code that builds the row.
	 */
	LinearLayout layout;

}
