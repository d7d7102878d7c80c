package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

/**
 * Click handler that forwards to onStartButtonClick on the swap transport activity.
 */
class SwapTransportRefreshClickListener
    implements android.view.View.OnClickListener {
     final SwapTransportActivity_ activity;
     SwapTransportRefreshClickListener(SwapTransportActivity_ swaptransportactivity_) {
        super();
     activity = swaptransportactivity_;
     }

    public void onClick(View view) {
        activity.onStartButtonClick();
    }
}
