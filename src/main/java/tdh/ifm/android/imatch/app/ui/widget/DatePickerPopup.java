/*
 * Builds a popup with day, hour and minute wheels; subclasses implement onDateSelected to receive
 * the chosen Date. createDatePopup fills the package-private popupWindow and dayAdapter fields
 * that DateConfirmListener reads on confirm, so each call replaces what the previous call set. The
 * window is only configured here, and the caller must show it.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.a.c;

import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.adapter.DateWheelAdapter;
import tdh.ifm.android.imatch.app.adapter.NumberWheelAdapter;

public abstract class DatePickerPopup {

    PopupWindow popupWindow;
    DateWheelAdapter dayAdapter = null;
    private Context context;
    private LayoutInflater inflater;

    public DatePickerPopup(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 生成日期popup
     *
     * @param datePicker 页面类型，1和12时日期范围为过去的日期
     */
    public PopupWindow createDatePopup(int datePicker) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_date, null);
        final WheelView day = (WheelView) contentView.findViewById(R.id.day);
        final WheelView hour = (WheelView) contentView.findViewById(R.id.hour);
        final WheelView minute = (WheelView) contentView.findViewById(R.id.minute);

        final c hourAdapter = new c(context, 0, 23, "%02d");
        hourAdapter.a(R.layout.wheel_time);
        hourAdapter.b(R.id.text);
        hour.setViewAdapter(hourAdapter);
        hour.setCyclic(true);

        // The minute wheel uses NumberWheelAdapter with arguments 0, 50, %02d and 10; unlike the
        // hour wheel, its current item is not set.
        final NumberWheelAdapter minuteAdapter = new NumberWheelAdapter(
                context, 0, 50, "%02d", 10);
        minuteAdapter.a(R.layout.wheel_time);
        minuteAdapter.b(R.id.text);
        minute.setViewAdapter(minuteAdapter);
        minute.setCyclic(true);

        // 设置当前时间
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // The hour wheel is positioned at the current hour of day, 0 to 23.
        int currHour = calendar.get(Calendar.HOUR_OF_DAY);
        hour.setCurrentItem(currHour);

        // 日期
        if (1 == datePicker || 12 == datePicker) {
            dayAdapter = new DateWheelAdapter(context, -1000, 0);
        } else if (12 == datePicker) {
            dayAdapter = new DateWheelAdapter(context, -1000, 0);
        } else {
            dayAdapter = new DateWheelAdapter(context, 0, 30);
        }
        day.setViewAdapter(dayAdapter);
        // Only type 12 moves the day wheel, to item a() - 1; other types leave it unset.
        if (12 == datePicker) {
            day.setCurrentItem(dayAdapter.a() - 1);
        }
        popupWindow = new PopupWindow(contentView, LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);

        popupWindow.setBackgroundDrawable(new ColorDrawable(-65536));
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);

        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.update();

        Button confirm = (Button) contentView.findViewById(R.id.btn_confirm_date);
        confirm.setOnClickListener(new DateConfirmListener(this, day, hourAdapter, hour, minuteAdapter, minute));

        return popupWindow;
    }

    protected abstract void onDateSelected(Date date);
}
