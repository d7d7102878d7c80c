/*
 * Click handler that hands the row position captured at bind time to the adapter's abstract
 * onItemSelected, so subclasses decide what a selection does.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.view.View;

class DialogItemClickListener implements View.OnClickListener {
	final DialogListAdapter adapter;
	private final int position;
	
	DialogItemClickListener(DialogListAdapter adapter , int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		this.adapter.onItemSelected(this.position);
	}
}
