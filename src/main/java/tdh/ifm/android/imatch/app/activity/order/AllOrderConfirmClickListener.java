/*
 * Date-dialog confirm handler for the order-management activity: each click requests orders, then
 * closes the activity's date dialog.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class AllOrderConfirmClickListener
    implements android.view.View.OnClickListener {

     final AllOrderMgmtActivity activity;
    
     AllOrderConfirmClickListener(AllOrderMgmtActivity allordermgmtactivity) {
        super();
     activity = allordermgmtactivity;
     }

    public void onClick(View view) {
        // Orders are requested first, so the query starts before the dialog closes; dateDialog
        // must already exist, since it is dereferenced directly.
        activity.requestOrders();
        activity.dateDialog.dismiss();
    }
}
