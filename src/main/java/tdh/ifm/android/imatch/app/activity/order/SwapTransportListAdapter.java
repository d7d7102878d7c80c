package tdh.ifm.android.imatch.app.activity.order;

import android.content.Context;

import com.a.a.b.d_2;
import com.a.a.b.g_2;

import java.util.List;

import tdh.ifm.android.imatch.app.adapter.SwapTransInfoAdapter;

/**
 * A SwapTransInfoAdapter bound to its host activity; the int argument i is passed straight to the
 * superclass.
 */
class SwapTransportListAdapter extends SwapTransInfoAdapter {

     final SwapTransportActivity activity;
     SwapTransportListAdapter(SwapTransportActivity swaptransportactivity, Context context, List list, int i, g_2 imageLoader, d_2 imageOptions) {
        super(context, list, i, imageLoader, imageOptions);
     activity = swaptransportactivity;
     }
}
