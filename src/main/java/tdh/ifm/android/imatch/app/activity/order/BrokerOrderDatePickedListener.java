/*
 * Date-picker popup for the broker order screen that writes the picked day into the start or end
 * field and rejects ranges that are not ordered. The activity's pickerTarget selects the field: 1
 * means start, any other value means end. Start dates get a 00:00:00 suffix and end dates
 * 23:59:59, and each text is parsed back through the supplied format into the activity's matching
 * millisecond timestamp.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.ui.widget.DatePickerPopup;

class BrokerOrderDatePickedListener extends DatePickerPopup {
     final AllOrderMgmtByBrokerActivity activity;
    private final SimpleDateFormat format;

     BrokerOrderDatePickedListener(AllOrderMgmtByBrokerActivity allordermgmtbybrokeractivity, Context context, SimpleDateFormat simpledateformat) {
        super(context);
     activity = allordermgmtbybrokeractivity;
        format = simpledateformat;
     }

    @Override
    protected void onDateSelected(Date date) {
        try {
        		// The format given to the constructor must parse the text built here; otherwise
        		// ParseException is printed, the field keeps its new text, the timestamp is
        		// unchanged and the range check is skipped.
        		if(1==activity.pickerTarget){
        			activity.startTimeView.setText((new StringBuilder()).append(DateFormat.format("yyyy-MM-dd", date)).append(" 00:00:00").toString());
                    activity.startTimestamp = format.parse(activity.getTextViewValue(activity.startTimeView)).getTime();
        		}else{
        		   	activity.endTimeView.setText((new StringBuilder()).append(DateFormat.format("yyyy-MM-dd", date)).append(" 23:59:59").toString());
                    activity.endTimestamp = format.parse(activity.getTextViewValue(activity.endTimeView)).getTime();
        		}
        		// Checked only once both timestamps are positive. Because the end is 23:59:59 and
        		// the start 00:00:00, picking the same day passes, while an end day before the
        		// start day gives end <= start and is rejected.
        		if (activity.endTimestamp > 0 && activity.startTimestamp > 0 && activity.endTimestamp <= activity.startTimestamp){
        			// Shows a toast saying the end time must be later than the start time, then
        			// clears only the field just picked; the stored timestamps stay as they are.
        			CommonUtil.showToastIfNotNull(activity.getApplicationContext(),"结束时间须晚于起始时间");
        			if(1==activity.pickerTarget){
        				activity.startTimeView.setText("");
        			}else{
        				activity.endTimeView.setText("");
        			}
        		}
        } catch (ParseException e) {
			e.printStackTrace();
		}
    }
}
