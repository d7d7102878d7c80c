/*
 * Forwards each click to onTabStatus5Click of the generated order-management activity; the click
 * listener itself keeps no state beyond that activity.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class AllOrderQueryClickListener
    implements android.view.View.OnClickListener {
     final AllOrderMgmtActivity_ activity;
     AllOrderQueryClickListener(AllOrderMgmtActivity_ allordermgmtactivity_) {
        super();
     activity = allordermgmtactivity_;
     }

    public void onClick(View view) {
        activity.onTabStatus5Click();
    }
}
