/*
 * Date picker popup for the transaction history filter. It writes the picked date, formatted to
 * the hour, into either the start or the end text field, and keeps the Date on the activity for
 * the later query.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Date;

import tdh.ifm.android.imatch.app.ui.widget.DatePickerPopup;

class TxHistoryDatePickerCallback extends DatePickerPopup {
    final TxHistoryActivity activity;

    TxHistoryDatePickerCallback(TxHistoryActivity _activity, Context _context) {
        super(_context);
        this.activity = _activity;
    }

    /**
     * 1 表示选择开始时间，否则为结束时间
     */

    @Override
    protected void onDateSelected(Date date) {
        // TxHistoryClickListener sets pageCount to 1 or 2 just before showing this popup; any
        // value other than 1 goes to the end date.
        if (1 == activity.pageCount) {
            activity.startTimeText.setText(
                    DateFormat.format("yyyy-MM-dd kk:00", date));
            activity.startDate = date;
        } else {
            activity.endTimeText.setText(
                    DateFormat.format("yyyy-MM-dd kk:00", date));
            activity.endDate = date;
        }
    }
}
