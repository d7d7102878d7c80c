/*
 * Wheel adapter with one item per day, from minOffset to maxOffset days relative to the moment it
 * was built. The item count is maxOffset - minOffset + 1. a(int, View, ViewGroup) fills each item
 * with a weekday label and a date, showing "今天" for offset 0, and stores the item's Date so
 * getDate can return it later.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import tdh.ifm.android.imatch.app.R;

/**
 * 日期轮adapter
 * 
 */
public class DateWheelAdapter extends kankan.wheel.widget.a.b_2 {

    /**
     * 起始偏移（比如前60天）
     */
    private int minOffset = -60;

    /**
     * 结束偏移（如果设置为0则为今天）
     */
    private int maxOffset = 0;

    /**
     * Two-digit year with unpadded month and day.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yy年M月d日", Locale.CHINA);

    /**
     * Fixed at construction, so offset 0 stays the day the adapter was built.
     */
    Calendar calendar;

    private Date[] dates;

    public DateWheelAdapter(android.content.Context context, int minOffset, int maxOffset) {
        super(context, R.layout.wheel_date, 0);
        // Equal offsets are allowed and give a single item.
        if (maxOffset < minOffset) {
            throw new IllegalArgumentException("结束日期必须晚于开始日期");
        }
        this.minOffset = minOffset;
        this.maxOffset = maxOffset;

        calendar = Calendar.getInstance(Locale.CHINA);

        b(R.id.monthday);

        // Sized after both offsets are assigned, so its length equals the item count.
        dates = new Date[a()];
    }

    private CharSequence getWeekdayName(int weekday) {
        String value;
        switch (weekday) {
            case Calendar.SUNDAY:
                value = "周日";
                break;
            case Calendar.MONDAY:
                value = "周一";
                break;
            case Calendar.TUESDAY:
                value = "周二";
                break;
            case Calendar.WEDNESDAY:
                value = "周三";
                break;
            case Calendar.THURSDAY:
                value = "周四";
                break;
            case Calendar.FRIDAY:
                value = "周五";
                break;
            case Calendar.SATURDAY:
                value = "周六";
                break;
            default:
                value = "";
                break;
        }
        return value;
    }


    @Override
    public int a() {
        // Offsets -60 and 0 give 61 items, and index 0 is 60 days back.
        return maxOffset - minOffset + 1;
    }

    @Override
    public View a(int index, View cachedView, ViewGroup parent) {
        // Works on a clone so the base calendar never moves. Adding to DAY_OF_MONTH rolls over
        // into other months and years.
        int offset = index + minOffset;
        Calendar clone = (Calendar) calendar.clone();
        clone.add(Calendar.DAY_OF_MONTH, offset);
        View view = super.a(index, cachedView, parent);

        final TextView weekday = (TextView) view.findViewById(R.id.weekday);
        weekday.setText(getWeekdayName(clone.get(Calendar.DAY_OF_WEEK)));

        final TextView monthday = (TextView) view.findViewById(R.id.monthday);

        if(offset == 0){
            monthday.setText("今天");
            monthday.setTextColor(0xFF0000F0);
        }else {
        	monthday.setText(dateFormat.format(clone.getTime()));
        	monthday.setTextColor(0xFF111111);
        }
        
        // A date is stored only once its item view is built, so getDate returns null for an index
        // not yet shown.
        dates[index] = clone.getTime();

        return view;
    }

    @Override
    protected CharSequence c(int index) {
        return "";
    }
    
    public Date getDate(int index) {
    	return dates[index];
    }
}
