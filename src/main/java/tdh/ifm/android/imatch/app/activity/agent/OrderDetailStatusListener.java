package tdh.ifm.android.imatch.app.activity.agent;

import android.content.Context;

import com.a.a.b.d_2;
import com.a.a.b.g_2;

import tdh.ifm.android.common.util.ImageDialog;

class OrderDetailStatusListener extends ImageDialog
{

    final OrderDetailStatusAdapter adapter;

    /**
     * Holds the adapter that created it; adds nothing to ImageDialog.
     */
    OrderDetailStatusListener(OrderDetailStatusAdapter adapter, Context context, g_2 imageloader, d_2 displayoptions)
    {
        super(context,imageloader,displayoptions);
        this.adapter = adapter;
    }
}
