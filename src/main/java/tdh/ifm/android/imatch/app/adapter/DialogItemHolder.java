/*
 * Caches the single text view of a DialogListAdapter2 row so recycled rows skip findViewById.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.widget.TextView;

class DialogItemHolder {

	public TextView textView;
	
	final DialogListAdapter2 adapter;
	
	DialogItemHolder(DialogListAdapter2 adapter) {
		this.adapter = adapter;
	}
	
}
