/*
 * Forwards every click to onReloadClick on the SearchOrderDetailByBrokerActivity_ instance given
 * at construction, ignoring which view was clicked.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class BrokerDetailReloadListener implements View.OnClickListener {
    final SearchOrderDetailByBrokerActivity_ activity;

    BrokerDetailReloadListener(SearchOrderDetailByBrokerActivity_ aty) {
        activity = aty;
    }

    @Override
    public void onClick(View view) {
        activity.onReloadClick();
    }
}
