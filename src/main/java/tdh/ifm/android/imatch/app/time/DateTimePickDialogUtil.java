/*
 * Formats the currently picked date as a year-month-day title and shows it on the dialog whenever
 * the date or time picker changes, with time changes routed through the same date handler.
 */
package tdh.ifm.android.imatch.app.time;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimePickDialogUtil implements DatePicker.OnDateChangedListener,
		TimePicker.OnTimeChangedListener {
	private DatePicker datePicker;
	private TimePicker timePicker;
	private AlertDialog ad;
	private String dateTitle;
	private Activity activity;
	private String initialTitle;

	/**
	 * 日期时间弹出选择框构造函数
	 * 
	 * @param activity
	 *            ：调用的父activity
	 * @param initialTitle
	 *            初始日期时间值
	 */
	public DateTimePickDialogUtil(Activity activity, String initialTitle) {
		this.activity = activity;
		this.initialTitle = initialTitle;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		// Values come from the picker fields, not the callback arguments, which is why
		// onTimeChanged can pass null and zeros; hour and minute are set on the calendar but the
		// pattern prints only the date part.
		calendar.set(datePicker.getYear(), datePicker.getMonth(),
				datePicker.getDayOfMonth(), timePicker.getCurrentHour(),
				timePicker.getCurrentMinute());
		@SuppressLint("SimpleDateFormat")
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 ");
		dateTitle = sdf.format(calendar.getTime());
		
		ad.setTitle(dateTitle);
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {

		onDateChanged(null, 0, 0, 0);
		
		
	}

}
