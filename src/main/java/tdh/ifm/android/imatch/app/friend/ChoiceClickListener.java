/*
 * Handles a pick in a choice dialog. It shows the chosen label in the given TextView and, when the
 * value code is 1, stores the matching code as truckTypeCode on the driver-add screen.
 */
package tdh.ifm.android.imatch.app.friend;

import android.content.DialogInterface;
import android.widget.TextView;

class ChoiceClickListener implements DialogInterface.OnClickListener {
	final AddFriendDriverActivity activity;
	private final TextView textView;
	private final String[] items;
	private final String[] values;
	private final int valueCode;
	ChoiceClickListener(AddFriendDriverActivity addFriendDriverActivity, TextView truckTypeTv, String[] truckTypeArray,
			String[] truckTypes, int i) {
		activity=addFriendDriverActivity;
		textView=truckTypeTv;
		items=truckTypeArray;
		values=truckTypes;
		valueCode=i;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		// The value of which indexes both arrays, so values must line up with items. A null values
		// array only updates the text, and value codes other than 1 store nothing.
		textView.setText(items[which]);
		if (values != null) {
			switch (valueCode) {
			case 1:
				((AddFriendDriverActivity) activity).truckTypeCode = values[which];
				break;

			default:
				break;
			}
		}
	}
}
