/*
 * Submit confirmation for the shipment detail screen: a positive answer closes it and sends the
 * activity's order parameters as request 8700018; a negative one only closes it.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.app.Dialog;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.imatch.app.view.CustomDialog;

class ShipmentDetailSubmitDialog extends CustomDialog {
    final ShipmentDetailActivity activity;
    ShipmentDetailSubmitDialog(ShipmentDetailActivity shipmentdetailactivity, Context context) {
        super(context);
       activity = shipmentdetailactivity;
    }

    @Override
    public void onButtonClicked(boolean flag, Dialog dialog) {
	    	if (flag) {
	    	    	CommonDialog.dismissDialog(dialog);
	    	    	Map params = new HashMap();
	    	        
	    	    	// The map comes from buildOrderParams and replaces the empty map above, so
	    	    	// only the activity's parameters are sent.
	    	    	params = activity.buildOrderParams();
	    	    	activity.sendRequest(8700018, params);
	    		
	    	} else {
	    		CommonDialog.dismissDialog(dialog);  
	    	}
    }
}
