/*
 * Calls onItemClick with the adapter's type as read at tap time and the row position captured when
 * the row was bound.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.view.View;

class MessageClickListener implements View.OnClickListener {
	final MessageAdapter2 adapter;
	private final int position;

	MessageClickListener(MessageAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		adapter.onItemClick(adapter.type, position);
	}
}
