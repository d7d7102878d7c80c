/*
 * Click listener that passes the row position and type it captured at bind time to
 * OrderDetailAdapter.onItemClick when the row is tapped.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.view.View;

class DetailClickListener implements View.OnClickListener {

	final OrderDetailAdapter adapter;
	private final int position;
	private final int type;

	DetailClickListener(OrderDetailAdapter adapter, int position, int type) {
		this.adapter = adapter;
		this.position = position;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
		this.adapter.onItemClick(position, type);
	}

}
