/*
 * Holds the views of one capacity row and its owning CapacityAdapter so a row can be reused; every
 * view field starts null, and this class never assigns them.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the views of one transport capacity row for reuse.
 */
class CapacityHolder {

	final CapacityAdapter adapter;
	LinearLayout orderContainer;
	TextView routeNameText;
	TextView carriageTypeText;
	TextView periodText;
	TextView cargoTypeText1;
	TextView cargoPriceText1;
	TextView priceTypeText1;
	TextView cargoTypeText2;
	TextView cargoPriceText2;
	TextView priceTypeText2;
	LinearLayout firstPriceLayout;
	LinearLayout secondPriceLayout;

	CapacityHolder(CapacityAdapter adapter) {
		this.adapter = adapter;
	}

}
