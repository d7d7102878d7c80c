/*
 * Handles a tap in a shipment detail picker list by showing the tapped label and, for some modes,
 * saving the matching code on the activity. Mode 1 stores the code in productTypeCode, mode 2 in
 * paymentType, and any other mode or null codes only set the text. For example, mode 2 with index
 * 1 shows labels[1] and sets paymentType to codes[1]. The index must be valid for both arrays, and
 * the activity dialog is dismissed afterwards.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class ShipmentDetailPickerItemListener implements AdapterView.OnItemClickListener {
	final ShipmentDetailActivity activity;
    private final TextView textView;
    private final String[] items;
    private final String[] values;
    private final int mode;

    ShipmentDetailPickerItemListener(ShipmentDetailActivity hostActivity, TextView textView, String[] labels, String[] codes, int index) {
        super();
    	activity = hostActivity;
        this.textView = textView;
        items = labels;
        values = codes;
        mode = index;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int index, long l) {
        textView.setText(items[index]);
        if (values != null) {
            switch (mode) {
                case 1: 
                	activity.productTypeCode = values[index];
                	break;
                case 2: 
                	activity.paymentType = values[index];
                	break;
            }
        }
        activity.dialog.dismiss();
    }
}
