/*
 * Click listener that passes its fixed Invoice to InvoiceAdapter.onInvoiceClick, exactly as
 * InvoiceClickListener does, for whichever view it is set on.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.view.View;

import tdh.ifm.android.imatch.app.entity.Invoice;

class InvoiceNumberClickListener implements View.OnClickListener {

    final InvoiceAdapter listener;

    private final Invoice entity;

    InvoiceNumberClickListener(InvoiceAdapter listener, Invoice entity) {
        this.listener = listener;
        this.entity = entity;
    }

    @Override
	public void onClick(View paramView) {
		listener.onInvoiceClick(this.entity);
	}

}
