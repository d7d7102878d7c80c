/*
 * Caches the TextViews of one invoice detail row, so InvoiceDetailAdapter can rebind a recycled
 * row without repeating findViewById.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.widget.TextView;

class InvoiceDetailHolder {

	final InvoiceDetailAdapter adapter;
	TextView orderNumber;
	TextView orderDate;
	TextView depart;
	TextView target;
	TextView freight;
	TextView yesSettlement;
	TextView settlement;
	TextView noSettlement;

	InvoiceDetailHolder(InvoiceDetailAdapter adapter) {
		this.adapter = adapter;
	}

}
