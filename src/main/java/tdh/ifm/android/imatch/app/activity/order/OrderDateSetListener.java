/*
 * Writes the day picked in the popup into the start or end date field of the all-orders filter. It
 * then turns that text back into epoch milliseconds through the shared dateFormat and rejects a
 * range whose end is not after its start.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.ui.widget.DatePickerPopup;

/**
 * Date picker for the order filter. datePickTarget 1 sets the start date; any other value sets the end
 * date.
 */
class OrderDateSetListener extends DatePickerPopup {
    final AllOrderMgmtActivity activity;
    private final SimpleDateFormat dateFormat;

    OrderDateSetListener(AllOrderMgmtActivity activity, Context context, SimpleDateFormat dateFormat) {
        super(context);
        this.activity = activity;
        this.dateFormat = dateFormat;
    }

    @Override
    protected void onDateSelected(Date date) {
        try {
            if (1 == this.activity.datePickTarget) {
                // The start day is padded to 00:00:00 and the end day to 23:59:59, so picking the
                // same day for both still gives an end after the start.
                this.activity.startDateView.setText(DateFormat.format("yyyy-MM-dd", date) + " 00:00:00");
                // Parsing relies on dateFormat accepting this padded text; a ParseException is
                // caught below and the assignment is then skipped.
                this.activity.startTime = dateFormat.parse(this.activity.getTextViewValue(this.activity.startDateView)).getTime();
            } else {
                this.activity.endDateView.setText(DateFormat.format("yyyy-MM-dd", date) + " 23:59:59");
                this.activity.endTime = dateFormat.parse(this.activity.getTextViewValue(this.activity.endDateView)).getTime();
            }

            // The check runs only once both bounds are above 0; on failure, only the field just
            // picked is cleared.
            if (this.activity.endTime > 0L && this.activity.startTime > 0L && this.activity.endTime <= this.activity.startTime) {
                CommonUtil.showToastIfNotNull(this.activity.getApplicationContext(), "结束时间须晚于起始时间");
                if (1 == this.activity.datePickTarget) {
                    this.activity.startDateView.setText("");
                } else {
                    this.activity.endDateView.setText("");
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
