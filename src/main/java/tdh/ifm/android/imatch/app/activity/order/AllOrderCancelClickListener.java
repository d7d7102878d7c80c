/*
 * Routes a click on any view to onTabStatus8Click of the generated order-management activity
 * captured at construction; the clicked view is ignored.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class AllOrderCancelClickListener
    implements android.view.View.OnClickListener {

     final AllOrderMgmtActivity_ activity;
    
     AllOrderCancelClickListener(AllOrderMgmtActivity_ allordermgmtactivity_) {
        super();
     activity = allordermgmtactivity_;
     }

    public void onClick(View view) {
        activity.onTabStatus8Click();
    }
}
