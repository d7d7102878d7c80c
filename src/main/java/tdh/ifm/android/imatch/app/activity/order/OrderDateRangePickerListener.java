/*
 * Date popup callback for the broker order screen that writes the chosen day into the start or end
 * field, chosen by the activity's pickTarget, and stores the matching time in milliseconds. Start
 * dates get 00:00:00 and end dates 23:59:59, so picking the same day for both gives a valid range.
 * After either pick, a range whose end is not later than its start is rejected with a toast and
 * the field just set is cleared.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.ui.widget.DatePickerPopup;

class OrderDateRangePickerListener extends DatePickerPopup {

	final OrderManageByBrokerActivity activity;
	private final SimpleDateFormat dateFormat;

	OrderDateRangePickerListener(final OrderManageByBrokerActivity activity,
								 Context context, SimpleDateFormat format) {
		super(context);
		this.activity = activity;
		dateFormat = format;
	}

	@Override
	protected void onDateSelected(Date date) {
		try {
			// pickTarget 1 means the start field; any other value writes the end field.
			if (1 == this.activity.pickTarget) {
				this.activity.startDateText.setText(DateFormat.format(
						"yyyy-MM-dd", date)
						+ " 00:00:00");
				// The text is parsed back with the supplied format to get milliseconds; a parse
				// failure is only printed and leaves the stored time unchanged.
				this.activity.startTime = this.dateFormat
						.parse(this.activity
								.getTextViewValue(this.activity.startDateText))
						.getTime();
			} else {
				this.activity.endDateText.setText(DateFormat.format(
						"yyyy-MM-dd", date)
						+ " 23:59:59");

				this.activity.endTime = this.dateFormat
						.parse(this.activity
								.getTextViewValue(this.activity.endDateText))
						.getTime();
			}
			// The range check runs only when both stored times are above zero.
			if (this.activity.endTime > 0 && this.activity.startTime > 0) {
				if (this.activity.endTime <= this.activity.startTime) {
					CommonUtil.showToastIfNotNull(this.activity
							.getApplicationContext(), "结束时间须晚于起始时间");
					if (1 == this.activity.pickTarget) {
						this.activity.startDateText.setText("");
					} else {
						this.activity.endDateText.setText("");
					}
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
