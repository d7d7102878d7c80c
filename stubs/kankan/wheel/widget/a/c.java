/*
 * Stand-in for android-wheel's numeric adapter (NumericWheelAdapter), under the obfuscated name
 * the app's code uses (c): the numbers from minValue to maxValue, each formatted with format
 * (for example "%02d"), or plainly when format is null.
 */
package kankan.wheel.widget.a;

import android.content.Context;

public class c extends b_2 {

    private final int minValue;
    private final int maxValue;
    private final String format;

    public c(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int a() {
        return maxValue - minValue + 1;
    }

    @Override
    public CharSequence c(int index) {
        if (index < 0 || index >= a()) {
            return null;
        }
        int value = minValue + index;
        return format != null ? String.format(format, value) : Integer.toString(value);
    }
}
