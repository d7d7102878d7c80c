/*
 * Swap transport info adapter that passes the context, list, integer, loader and options to its
 * superclass unchanged. It adds no overrides and only keeps a reference to the host swap transport
 * activity.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import tdh.ifm.android.imatch.app.adapter.SwapTransInfoAdapter;

class SwapTransportListAdapter extends SwapTransInfoAdapter {

     final SwapTransportActivity activity;
     SwapTransportListAdapter(SwapTransportActivity swaptransportactivity, Context context, List list, int i, ImageLoader imageLoader, DisplayImageOptions imageOptions) {
        super(context, list, i, imageLoader, imageOptions);
     activity = swaptransportactivity;
     }
}
