/*
 * Holds the label view of one dialog row so a recycled row can skip findViewById.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.widget.TextView;

class DialogViewHolder {
	final DialogListAdapter adapter;
	TextView label;
	
	DialogViewHolder (DialogListAdapter adapter) {
		this.adapter = adapter;
	}
}
