/*
 * Caches the views of one item_bidder row so BidderAdapter can rebind a recycled row without new
 * lookups.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class BidderHolder {
	final BidderAdapter adapter;
	TextView contactView;
	TextView telView;
	TextView priceView;
	TextView levelView;
	Button confirmButton;
	ImageView telIcon;

	BidderHolder(BidderAdapter adapter) {
		this.adapter = adapter;
	}

}
