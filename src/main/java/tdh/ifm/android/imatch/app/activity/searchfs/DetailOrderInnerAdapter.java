package tdh.ifm.android.imatch.app.activity.searchfs;

import android.content.Context;

import com.a.a.b.d_2;
import com.a.a.b.g_2;

import tdh.ifm.android.common.util.ImageDialog;

/**
 * Image preview dialog bound to the order adapter; adds no behaviour of its own.
 */
class DetailOrderInnerAdapter extends ImageDialog {
    final DetailOrderAdapter adapter;

    DetailOrderInnerAdapter(DetailOrderAdapter detailOrderAdapter, Context context, g_2 imageLoader, d_2 options) {
        super(context, imageLoader, options);
        this.adapter = detailOrderAdapter;
    }
}
