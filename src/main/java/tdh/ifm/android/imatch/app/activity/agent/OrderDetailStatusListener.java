/*
 * ImageDialog subclass that keeps a reference to the adapter that created it and adds no behavior
 * of its own; OrderDetailStatusAdapter creates and shows the dialog through the inherited methods.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import tdh.ifm.android.common.util.ImageDialog;

class OrderDetailStatusListener extends ImageDialog
{

    final OrderDetailStatusAdapter adapter;

    OrderDetailStatusListener(OrderDetailStatusAdapter adapter, Context context, ImageLoader imageloader, DisplayImageOptions displayoptions)
    {
        super(context,imageloader,displayoptions);
        this.adapter = adapter;
    }
}
