/*
 * Long-press listener for address items that does nothing and returns false, reporting the long
 * press as not handled.
 */
package tdh.ifm.android.imatch.app.address;

import android.view.View;
import android.widget.AdapterView;

class AddressItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final AddressBookActivity activity;

	AddressItemLongClickListener(AddressBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		return false;
	}
}
