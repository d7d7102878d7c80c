/*
 * Sends every click, whatever view fired it, to onTabStatus7Click on the generated
 * order-management activity held in the final field.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class AllOrderExportClickListener
    implements android.view.View.OnClickListener {
     final AllOrderMgmtActivity_ activity;
     AllOrderExportClickListener(AllOrderMgmtActivity_ allordermgmtactivity_) {
        super();
     activity = allordermgmtactivity_;
     }

    public void onClick(View view) {
        activity.onTabStatus7Click();
    }
}
