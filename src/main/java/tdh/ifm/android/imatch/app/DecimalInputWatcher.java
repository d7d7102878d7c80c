/*
 * Keeps an EditText's text in a simple decimal form while the user types: onTextChanged cuts the
 * part after the point to two digits, turns a lone "." into "0.", and allows a leading 0 only when
 * a point follows it. Each correction is written back with setText and the cursor is placed again;
 * the other two callbacks do nothing.
 */
package tdh.ifm.android.imatch.app;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class DecimalInputWatcher implements TextWatcher {

	private final EditText editText;
    DecimalInputWatcher(EditText editText) {
		super();
		this.editText = editText;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 判断小数点后只能输入两位
        if (s.toString().contains(".")) {
            // The digits after the point are length - 1 - index of the point; for "12.345" that is
            // 6 - 1 - 2 = 3, so the text is cut to index + 3 = 5 characters, giving "12.34".
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                		s.toString().indexOf(".") + 3);
                this.editText.setText(s);
                this.editText.setSelection(s.length());
            }
        }
        // 如果输入只有"."则在前面加"0"
        if (s.toString().trim().substring(0).equals(".")) {
        	// Later checks see the updated s, so "0." reaches the leading-zero check and passes it
        	// because its second character is the point.
        	s = "0" + s;
        	this.editText.setText(s);
        	this.editText.setSelection(2);
        }

        // 如果第一位是0第二位必须是点
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            // For "05" the second character is not a point, so the field falls back to "0" with
            // the cursor after it, and the method returns.
            if (!s.toString().substring(1, 2).equals(".")) {
            	this.editText.setText(s.subSequence(0, 1));
            	this.editText.setSelection(1);
                return;
            }
        }
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	@Override
	public void afterTextChanged(Editable s) {
		
	}
}
