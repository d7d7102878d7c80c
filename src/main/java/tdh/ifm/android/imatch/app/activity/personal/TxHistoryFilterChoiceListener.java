/*
 * Handles a choice in one filter dialog of the transaction history page. It shows the chosen label
 * in the given text view. Depending on the type code, it also stores the matching value on the
 * activity as the transaction type (1) or state (2), or turns it into a quick-search range in
 * startTime and endTime (3).
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.content.DialogInterface;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import tdh.ifm.android.imatch.app.CommonUtil;

class TxHistoryFilterChoiceListener implements DialogInterface.OnClickListener {
    final TxHistoryActivity activity;
    private final TextView view;
    private final String[] values;
    private final String[] labels;
    /**
     * Selects which activity field the choice updates; any code other than 1 to 3 changes only the
     * label.
     */
    private final int type;

    TxHistoryFilterChoiceListener(TxHistoryActivity _activity, TextView _view,
                                  String[] _labels, String[] _values, int _type) {
        this.activity = _activity;
        this.view = _view;
        this.labels = _labels;
        this.values = _values;
        this.type = _type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes both labels and values, so values must be at least as long as labels.
        view.setText(labels[which]);
        // With a null values array, only the label text changes.
        if (null != values) {
            Calendar calendar;
            switch (type) {
                case 1:
                    activity.txType = values[which];
                    break;
                case 2:
                    activity.txState = values[which];
                    break;
                case 3:
                    // 快捷搜索：按所选区间设置起止时间
                    calendar = Calendar.getInstance();
                    // A quick-search value not matched by any branch leaves startTime and endTime
                    // unchanged.
                    if ("TODAY".equals(values[which])) {
                        // Only yyyy, MM and dd are pattern letters here, and "00:00" is copied
                        // literally. Parsing the result with "yyyy-MM-dd HH:mm" therefore gives
                        // midnight today, and the range runs from then to now.
                        SimpleDateFormat sdf =
                                new SimpleDateFormat("yyyy-MM-dd 00:00");
                        String dateString = sdf.format(calendar.getTime());
                        activity.startTime = CommonUtil.parseDateToMillis(
                                dateString, "yyyy-MM-dd HH:mm");
                        activity.endTime = calendar.getTimeInMillis();
                    } else if ("ONE_MONTH".equals(values[which])) {
                        activity.endTime = calendar.getTimeInMillis();
                        // endTime is taken before add moves the calendar back. Calendar clamps the
                        // day, so going back one month from the 31st into a 30-day month lands on
                        // the 30th.
                        calendar.add(Calendar.MONTH, -1);
                        activity.startTime = calendar.getTimeInMillis();
                    } else if ("THREE_MONTH".equals(values[which])) {
                        activity.endTime = calendar.getTimeInMillis();
                        calendar.add(Calendar.MONTH, -3);
                        activity.startTime = calendar.getTimeInMillis();
                    } else if ("ONE_YEAR".equals(values[which])) {
                        activity.endTime = calendar.getTimeInMillis();
                        // Same pattern as the month cases: the end is now, and the start is the
                        // same moment one calendar year earlier.
                        calendar.add(Calendar.YEAR, -1);
                        activity.startTime = calendar.getTimeInMillis();
                    }
                default:
                    break;
            }
        }
    }
}
