/*
 * Multi-select handler for the length options whose state lives in the activity's checkedStates
 * and selectedItems lists.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.view.View;
import android.widget.AdapterView;

class PublishSelectItemListener implements AdapterView.OnItemClickListener {

	final PublishFsActivity activity;

	PublishSelectItemListener(PublishFsActivity activity) {
		this.activity = activity;
	}

	// Toggles the tapped option and keeps the list of selected positions in sync
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// checkedStates must hold a Boolean at every position, because the value is unboxed and
		// negated.
		activity.checkedStates.set(position, !(Boolean) activity.checkedStates.get(position));
		if (!(Boolean) activity.checkedStates.get(position)) {
			for (int i = 0; i < activity.selectedItems.size(); i++) {
				if (((Integer) activity.selectedItems.get(i)).intValue() == position) {
					activity.selectedItems.remove(i);
				}
			}
		} else {
			// Positions are appended in tap order, which is the order PublishTypeConfirmListener
			// later joins their labels in.
			activity.selectedItems.add(position);
		}

	}

}
