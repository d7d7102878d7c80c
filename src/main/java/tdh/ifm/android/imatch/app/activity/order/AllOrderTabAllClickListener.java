package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

/**
 * Click handler that forwards to onTabAllClick on the generated activity.
 */
class AllOrderTabAllClickListener
    implements android.view.View.OnClickListener {
     /**
      * Needs AllOrderMgmtActivity_, while the start-date listener of the same screen takes the
      * plain activity.
      */
     final AllOrderMgmtActivity_ activity;
     AllOrderTabAllClickListener(AllOrderMgmtActivity_ allordermgmtactivity_) {
        super();
     activity = allordermgmtactivity_;
     }

    public void onClick(View view) {
        activity.onTabAllClick();
    }
}
