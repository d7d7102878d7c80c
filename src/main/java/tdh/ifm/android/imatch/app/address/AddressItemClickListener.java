/*
 * Toggles a tapped address item's checkbox. In edit mode it also keeps the screen's selection
 * count, selected list, shared checked-position map and item background in step with the checkbox.
 */
package tdh.ifm.android.imatch.app.address;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.adapter.AddressBookAdapter;
import tdh.ifm.android.imatch.app.entity.DriverProfile;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
	final AddressBookActivity activity;

	AddressItemClickListener(AddressBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CheckBox box = (CheckBox) view.findViewById(R.id.cb_item_address_book);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_item_address_book);
		// Items without the checkbox are ignored. The checkbox toggles in any mode, but selection
		// state changes only in edit mode.
		if (box != null) {
			box.toggle();
			// List positions are one ahead of dataList indexes: tapping position 3 updates
			// dataList index 2 and checked-position key 2.
			int _position = position - 1;
			if (activity.adapter.isEditMode()) {
				if (box.isChecked()) {
					activity.selectedCount++;
					layout.setBackgroundResource(R.drawable.bg_item_selected_bulelight);
					AddressBookAdapter.getCheckedPositions().put(_position, true);
					activity.selectedList.add((DriverProfile) activity.dataList.get(_position));
				} else {
					activity.selectedCount--;
					layout.setBackgroundResource(R.drawable.bg_corners_white);
					AddressBookAdapter.getCheckedPositions().put(_position, false);
					activity.selectedList.remove(activity.dataList.get(_position));
				}

				// Shows the running count after every change in edit mode.
				CommonUtil.showToastIfNotNull(activity.getApplicationContext(), "选中了" + activity.selectedCount + "项");
			}
		}
	}
}
