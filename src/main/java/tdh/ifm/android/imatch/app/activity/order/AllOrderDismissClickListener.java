/*
 * Closes the date dialog of the order-management activity on every click, and does nothing else;
 * dateDialog must be non-null when clicked.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class AllOrderDismissClickListener
    implements android.view.View.OnClickListener {
     final AllOrderMgmtActivity activity;
    
     AllOrderDismissClickListener(AllOrderMgmtActivity allordermgmtactivity) {
        super();
     activity = allordermgmtactivity;
     }

    public void onClick(View view) {
        activity.dateDialog.dismiss();
    }
}
