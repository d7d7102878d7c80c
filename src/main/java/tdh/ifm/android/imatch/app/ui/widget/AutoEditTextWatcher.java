/*
 * Asks the AutoEditTextWithDel to refresh its delete icon after every text change; the before and
 * during callbacks do nothing, so only the finished edit triggers it.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

class AutoEditTextWatcher implements TextWatcher {
	final AutoEditTextWithDel view;

	AutoEditTextWatcher(AutoEditTextWithDel view) {
		this.view = view;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		view.updateDeleteIcon();
	}
}
