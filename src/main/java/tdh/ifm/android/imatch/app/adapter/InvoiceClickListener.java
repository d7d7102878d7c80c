/*
 * Click listener that passes the Invoice fixed at construction to InvoiceAdapter.onInvoiceClick,
 * so each row's view reports its own entity.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.view.View;

import tdh.ifm.android.imatch.app.entity.Invoice;

class InvoiceClickListener implements View.OnClickListener {
	
	final InvoiceAdapter listener;	
	private final Invoice entity;
	
	InvoiceClickListener(InvoiceAdapter listener, Invoice entity) {
	    this.listener = listener;
	    this.entity = entity;
	}

	@Override
	public void onClick(View paramView) {		
		listener.onInvoiceClick(this.entity);
	}

}
