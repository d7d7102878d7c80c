/*
 * Caches the child views of one item_bank_card row so BankCardAdapter can rebind a recycled row
 * without another findViewById lookup for each view.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class BankCardHolder {
	final BankCardAdapter adapter;
	TextView bankNameView;
	TextView accountNoView;
	TextView accountTypeView;
	ImageView bankIconView;
	RelativeLayout rootLayout;
	public LinearLayout cardLayout;
	public LinearLayout accountTypeLayout;
	public LinearLayout accountNoLayout;

	BankCardHolder(BankCardAdapter adapter) {
		this.adapter = adapter;
	}
}
