/*
 * Bundles the views of one AddressBookAdapter row, which are four text views, an action button, a
 * row layout and a checkbox, along with the adapter passed at construction.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

class RecordHolder {
    final AddressBookAdapter adapter;
    TextView titleView;
    TextView moneyView;
    TextView numberView;
    TextView timeView;
    Button actionButton;
    LinearLayout rowLayout;
    CheckBox checkBox;
    
    RecordHolder(AddressBookAdapter adapter) {
        this.adapter = adapter;
    }
}
