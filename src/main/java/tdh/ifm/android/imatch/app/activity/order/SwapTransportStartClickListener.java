package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

/**
 * Click handler that forwards to onStartButtonClick on the swap transport activity.
 */
class SwapTransportStartClickListener
    implements android.view.View.OnClickListener {
     /**
      * Needs SwapTransportActivity_. Since the view is ignored, any view bound here calls
      * onStartButtonClick.
      */
     final SwapTransportActivity_ activity;
     SwapTransportStartClickListener(SwapTransportActivity_ swaptransportactivity_) {
        super();
     activity = swaptransportactivity_;
     }

    public void onClick(View view) {
        activity.onStartButtonClick();
    }
}
