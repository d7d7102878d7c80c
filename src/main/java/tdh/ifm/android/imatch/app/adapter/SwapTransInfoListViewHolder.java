/*
 * Holds the three text views of one SwapTransInfoList row so recycled rows skip view lookups.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.widget.TextView;

class SwapTransInfoListViewHolder {

	final SwapTransInfoListAdapter adapter;

	public TextView nameView;
	public TextView timeView;
	public TextView stateView;

	SwapTransInfoListViewHolder(SwapTransInfoListAdapter adapter) {
		this.adapter = adapter;
	}
}
