/*
 * Date picker popup for the agent order management screen. It writes the chosen day into the start
 * or end date view and keeps the activity's startTime and endTime in milliseconds. The activity's
 * pickTarget selects the field: 1 means start, and any other value means end.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.ui.widget.DatePickerPopup;

class OrderManageDateSetListener extends DatePickerPopup
{
    final OrderManageByAgentActivity activity;
    private final SimpleDateFormat dateFormat;

    OrderManageDateSetListener(OrderManageByAgentActivity activity, Context context, SimpleDateFormat simpledateformat)
    {
        super(context);
        this.activity = activity;
        dateFormat = simpledateformat;
    }

    @Override
    protected void onDateSelected(Date date)
    {
        try
        {
            if (1 == activity.pickTarget)
            {
                // Start dates are pinned to the first second of the day and end dates to the last,
                // so picking the same day for both gives an end 86,399,000 ms after the start,
                // which passes the check below.
                activity.startDateView.setText((new StringBuilder()).append(DateFormat.format("yyyy-MM-dd", date)).append(" 00:00:00").toString());
                // The time is parsed back from the view text, so the supplied format must accept
                // text like the text just written; a mismatch lands in the ParseException branch
                // and leaves the time unchanged.
                activity.startTime = dateFormat.parse(activity.getTextViewValue(activity.startDateView)).getTime();
            } else
            {
                activity.endDateView.setText((new StringBuilder()).append(DateFormat.format("yyyy-MM-dd", date)).append(" 23:59:59").toString());
                activity.endTime = dateFormat.parse(activity.getTextViewValue(activity.endDateView)).getTime();
            }
            // The check runs only once both times are positive, i.e. both have been set; an end at
            // or before the start shows a toast and clears the text of the field just picked.
            if (activity.endTime > 0L && activity.startTime > 0L && activity.endTime <= activity.startTime)
            {
                CommonUtil.showToastIfNotNull(activity.getApplicationContext(), "\u7ED3\u675F\u65F6\u95F4\u987B\u665A\u4E8E\u8D77\u59CB\u65F6\u95F4");
                if(1 == activity.pickTarget)
                    activity.startDateView.setText("");
                else
                    activity.endDateView.setText("");
            }
        }
        catch(ParseException parseexception)
        {
            parseexception.printStackTrace();
        }
    }
}
