/*
 * Date picker popup for PublishFsActivity in which pickerTarget chooses the field the picked date
 * fills: 1 means the start (delivery) time, and any other value means the end (arrival) time. Each
 * pick shows the date as yyyy-MM-dd HH:mm and stores its epoch milliseconds. Then it rejects an
 * arrival earlier than delivery.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Date;

import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.ui.widget.DatePickerPopup;

class PublishDateTimePicker extends DatePickerPopup {

	final PublishFsActivity activity;

	PublishDateTimePicker(PublishFsActivity activity, Context context) {
		super(context);

		this.activity = activity;
	}

	@Override
	protected void onDateSelected(Date date) {
		if (1 == activity.pickerTarget) {
			activity.startTimeText.setText(DateFormat.format(
					"yyyy-MM-dd HH:mm", date));
			activity.deliveryTime = date.getTime();
		} else {
			activity.endTimeText.setText(DateFormat.format("yyyy-MM-dd HH:mm",
					date));
			activity.arrivalTime = date.getTime();
		}
		// Zero means unset, so the order check runs only once both times are picked. For example,
		// delivery 1000 and arrival 500 fails, and the field just picked is cleared.
		if (activity.arrivalTime > 0 && activity.deliveryTime > 0) {
			if (activity.arrivalTime < activity.deliveryTime) {
				CommonUtil.showToastIfNotNull(activity.getApplicationContext(),
						"到货时间须不能早于发货时间");
				// Only the field just picked is blanked, and its stored time is cleared.
				if (1 == activity.pickerTarget) {
					activity.startTimeText.setText("");
					activity.deliveryTime = 0L;
				} else {
					activity.endTimeText.setText("");
					activity.arrivalTime = 0L;
				}
			}
		}
	}

}
