/*
 * Puts the day picked in the popup into the order-management screen's start or end date text. It
 * then parses that text back into epoch milliseconds with the given dateFormat and checks the
 * resulting range.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.ui.widget.DatePickerPopup;

class OrderManageDateSetListener extends DatePickerPopup {

    final OrderManageActivity activity;
    private final SimpleDateFormat dateFormat;

    OrderManageDateSetListener(OrderManageActivity activity, Context context, SimpleDateFormat dateFormat) {
        super(context);
        this.activity = activity;
        this.dateFormat = dateFormat;
    }

    @Override
    protected void onDateSelected(Date date) {

        try {
            // dateTarget 1 edits the start date; any other value edits the end date.
            if (1 == this.activity.dateTarget) {
                // The start is padded to the day's first second and the end to its last, so a
                // range of one day is valid.
                this.activity.startDateText.setText(DateFormat.format("yyyy-MM-dd", date) + " 00:00:00");
                this.activity.startTimeMillis = dateFormat.parse(this.activity.getTextViewValue(this.activity.startDateText)).getTime();
            } else {
                this.activity.endDateText.setText(DateFormat.format("yyyy-MM-dd", date) + " 23:59:59");
                this.activity.endTimeMillis = dateFormat.parse(this.activity.getTextViewValue(this.activity.endDateText)).getTime();
            }

            // Checked only once both millis are positive. An end that is not after the start
            // brings a toast and blanks only the text just written.
            if (this.activity.endTimeMillis > 0L && this.activity.startTimeMillis > 0L && this.activity.endTimeMillis <= this.activity.startTimeMillis) {
                CommonUtil.showToastIfNotNull(this.activity.getApplicationContext(), "结束时间须晚于起始时间");
                if (1 == this.activity.dateTarget) {
                    this.activity.startDateText.setText("");
                } else {
                    this.activity.endDateText.setText("");
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
