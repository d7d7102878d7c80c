/*
 * Attached by InvoiceAdapter to a row's ll_invoice1 layout; a tap calls onInvoiceClick with the
 * invoice captured at bind time.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.view.View;

import tdh.ifm.android.imatch.app.entity.Invoice;

class InvoiceBlockClickListener implements View.OnClickListener {
	final InvoiceAdapter adapter;
	private final Invoice invoice;

	InvoiceBlockClickListener(InvoiceAdapter adapter, Invoice invoice) {
		this.adapter = adapter;
		this.invoice = invoice;
	}

	public void onClick(View v) {
		adapter.onInvoiceClick(invoice);
	}
}
