/*
 * Confirmation dialog for the shipment detail screen: a positive answer closes it and calls
 * requestShipmentDetail, a negative one only closes it.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.app.Dialog;
import android.content.Context;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.imatch.app.view.CustomDialog;

class ShipmentDetailConfirmDialog extends CustomDialog {
    final ShipmentDetailActivity activity;
    ShipmentDetailConfirmDialog(ShipmentDetailActivity shipmentdetailactivity, Context context) {
        super(context);
       activity = shipmentdetailactivity;
    }

    @Override
    public void onButtonClicked(boolean flag, Dialog dialog) {
	    	// Both branches dismiss first, so the dialog is gone before any request begins.
	    	if (flag) {
	    		CommonDialog.dismissDialog(dialog);
	    		activity.requestShipmentDetail();
	    	} else {
	    		CommonDialog.dismissDialog(dialog); 
	    	}
    }
}
