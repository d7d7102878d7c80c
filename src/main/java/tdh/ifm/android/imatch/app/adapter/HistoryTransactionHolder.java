package tdh.ifm.android.imatch.app.adapter;

import android.widget.TextView;

/**
 * Caches the views of one transaction history row for reuse.
 */
class HistoryTransactionHolder {

	final HistoryTransactionAdapter adapter;
	TextView departView;
	TextView weightView;
	TextView targetView;
	TextView lengthOneView;
	TextView lengthTwoView;
	TextView lengthThreeView;
	TextView appraiseView;
	TextView timeView;
	TextView nameView;
	TextView txtNameView;

	/**
	 * Sets only the adapter. The ten TextView fields stay null until the adapter fills them.
	 */
	HistoryTransactionHolder(HistoryTransactionAdapter adapter) {
		this.adapter = adapter;
	}

}
