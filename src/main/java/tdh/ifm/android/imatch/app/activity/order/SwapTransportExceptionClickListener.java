/*
 * Relays every click to onExceptionButtonClick on the generated swap transport activity captured
 * at construction; the view is ignored.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class SwapTransportExceptionClickListener
    implements android.view.View.OnClickListener {
     final SwapTransportActivity_ activity;
     SwapTransportExceptionClickListener(SwapTransportActivity_ swaptransportactivity_) {
        super();
     activity = swaptransportactivity_;
     }

    public void onClick(View view) {
        activity.onExceptionButtonClick();
    }
}
