/*
 * Holds four TextViews and five LinearLayout rows of one InvoiceAdapter list item, with the owning
 * adapter fixed at construction.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class RowViewHolder {

    final InvoiceAdapter owner;

    TextView cityName;

    TextView cityValue;

    TextView cityNo;

    TextView cityStatus;

    LinearLayout row1;

    LinearLayout row2;

    LinearLayout row3;

    LinearLayout row4;

    LinearLayout row5;

    RowViewHolder(InvoiceAdapter owner) {
        this.owner = owner;
    }
}
