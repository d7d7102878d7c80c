/*
 * On confirm, turns the day, hour and minute wheel selections into a Date, hands it to the popup's
 * onDateSelected, then dismisses the popup.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.text.format.DateFormat;
import android.view.View;

import java.util.Date;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.a.c;

import tdh.ifm.android.common.util.StringUtils2;
import tdh.ifm.android.imatch.app.adapter.NumberWheelAdapter;

class DateConfirmListener implements View.OnClickListener {
    private final WheelView dayWheel;
    final DatePickerPopup owner;
    private final c hourAdapter;
    private final WheelView hourWheel;
    private final NumberWheelAdapter minuteAdapter;
    private final WheelView minuteWheel;

    DateConfirmListener(DatePickerPopup owner, WheelView day, c hourAdapter, WheelView hour, NumberWheelAdapter minuteAdapter, WheelView minute) {
        this.owner = owner;
        this.dayWheel = day;
        this.hourAdapter = hourAdapter;
        this.hourWheel = hour;
        this.minuteAdapter = minuteAdapter;
        this.minuteWheel = minute;
    }

    @Override
    public void onClick(View v) {
        // The string is yyyy-MM-dd, a space, then the hourAdapter and minuteAdapter c values and
        // :00 joined by colons, parsed by StringUtils2. dayAdapter is read from the owner at click
        // time.
        Date date = StringUtils2.parseDate(DateFormat.format("yyyy-MM-dd", owner.dayAdapter
                .getDate(dayWheel.getCurrentItem())) + " "
                + hourAdapter.c(hourWheel.getCurrentItem()) + ":"
                + minuteAdapter.c(minuteWheel.getCurrentItem()) + ":00");
        owner.onDateSelected(date);
        owner.popupWindow.dismiss();
    }
}
