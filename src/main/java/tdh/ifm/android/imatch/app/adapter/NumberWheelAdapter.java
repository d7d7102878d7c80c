/*
 * Supplies a wheel with evenly spaced integers from minValue to maxValue in steps of step, each
 * optionally formatted with a String.format pattern.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.content.Context;

import kankan.wheel.widget.a.b_2;

public class NumberWheelAdapter extends b_2 {

	private int minValue;
	private int maxValue;
	private String format;
	private int step;

	public NumberWheelAdapter(Context context, int minValue, int maxValue,
			String format, int step) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
		this.step = step;
	}

	@Override
	public int a() {
		// Integer division drops a partial last step. Min 0, max 10, step 5 gives 3 values (0, 5,
		// 10), while max 9 gives 2 (0, 5). A step of zero throws ArithmeticException.
		return (this.maxValue - this.minValue) / this.step + 1;
	}

	@Override
	public CharSequence c(int index) {
		// Indexes outside 0 to a() - 1 return null. With min 0 and step 5, index 2 yields 10,
		// formatted by the pattern, or by Integer.toString when format is null.
		if (index >= 0 && index < a()) {
			int value = this.minValue + index * this.step;
			return this.format != null ? String.format(this.format,
					new Object[] { Integer.valueOf(value) }) : Integer
					.toString(value);
		}
		return null;
	}
}
