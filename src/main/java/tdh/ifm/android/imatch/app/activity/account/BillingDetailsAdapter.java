/*
 * Invoice list adapter whose item clicks open the invoice details screen for the tapped invoice.
 * The owning activity is kept so it can start that screen.
 */
package tdh.ifm.android.imatch.app.activity.account;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.adapter.InvoiceAdapter;
import tdh.ifm.android.imatch.app.entity.Invoice;

class BillingDetailsAdapter
    extends InvoiceAdapter
{
    final BillingDetailsActivity activity;

    BillingDetailsAdapter(BillingDetailsActivity activity, Context context, List<Invoice> datas) {
        super(context, datas);

        this.activity = activity;
    }

    @Override
    public void onInvoiceClick(Invoice invoice) {
    	Intent intent = new Intent(activity.getApplicationContext(),
        		ClassResolver.resolveGeneratedClass(InvoiceDetailsActivity.class));
        // The "applyNo" extra is the only data handed to the details screen, so the key must stay
        // as it is.
        intent.putExtra("applyNo", invoice.getApplyNo());
        activity.startActivity(intent);
        
    }
}
