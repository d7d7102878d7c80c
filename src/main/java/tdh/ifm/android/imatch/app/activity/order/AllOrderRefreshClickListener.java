/*
 * Calls onTabStatus6Click on the generated order-management activity for every click; the view
 * argument plays no part in what happens.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class AllOrderRefreshClickListener
    implements android.view.View.OnClickListener {

     final AllOrderMgmtActivity_ activity;
    
     AllOrderRefreshClickListener(AllOrderMgmtActivity_ allordermgmtactivity_) {
        super();
     activity = allordermgmtactivity_;
     }

    public void onClick(View view) {
        activity.onTabStatus6Click();
    }
}
