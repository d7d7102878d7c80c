/*
 * ImageDialog built from a context, image loader and display options, which only adds a held
 * reference to the FsBidAdapter passed to its constructor.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import tdh.ifm.android.common.util.ImageDialog;

class DetailOrderInnerAdapter extends ImageDialog {
    final FsBidAdapter adapter;

    DetailOrderInnerAdapter(FsBidAdapter detailOrderAdapter, Context context, ImageLoader imageLoader, DisplayImageOptions options) {
        super(context, imageLoader, options);
        this.adapter = detailOrderAdapter;
    }
}
