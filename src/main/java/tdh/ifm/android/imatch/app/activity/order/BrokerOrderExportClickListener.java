/*
 * Calls loadTab5 on the generated broker order activity whenever any view it is attached to is
 * clicked; the view argument is unused.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class BrokerOrderExportClickListener
    implements android.view.View.OnClickListener {
    final AllOrderMgmtByBrokerActivity_ activity;
     BrokerOrderExportClickListener(AllOrderMgmtByBrokerActivity_ allordermgmtbybrokeractivity_) {
        super();
        activity = allordermgmtbybrokeractivity_;
     }

    @Override
    public void onClick(View view) {
        activity.loadTab5();
    }
}
