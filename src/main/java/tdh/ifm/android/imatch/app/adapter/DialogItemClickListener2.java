/*
 * Click handler for one dialog row. It keeps the row's item from bind time and passes it to the
 * adapter's onItemClick, which concrete subclasses implement.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.view.View;

class DialogItemClickListener2 implements View.OnClickListener {

	private final Object item;
	
	final DialogListAdapter2 adapter;
	
	DialogItemClickListener2(DialogListAdapter2 adapter, Object item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		adapter.onItemClick(this.item);
	}

}
