/*
 * Watches the sender phone field of a DownOrderActivity. After each edit it compares the
 * whitespace-stripped number with the activity's saved one. When they differ it shows the
 * verification area and sets isNewAddress; when they match it hides the area and clears the flag.
 */
package tdh.ifm.android.imatch.app.route;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import tdh.ifm.android.imatch.app.CommonUtil;

class ClearButtonWatcher implements TextWatcher {
    
    final DownOrderActivity activity;

    ClearButtonWatcher(DownOrderActivity activity) {
    	this.activity = activity;
    }

	@Override
	public void afterTextChanged(Editable s) {
		// 号码变化时显示校验区域，并记录标志位
		String _sendTel = CommonUtil.removeWhitespace(activity.getEditTextValue(activity.sendTelEdit));
		// Nothing changes while savedTel is null. Spaces are ignored, so "12 34" matches a saved
		// "1234".
		if (activity.savedTel != null && !activity.savedTel.equals(_sendTel)) {
			// 手机只要不一样，需重新校验
			activity.verifyLayout.setVisibility(View.VISIBLE);
			activity.isNewAddress = true;
		} else if (activity.savedTel != null && activity.savedTel.equals(_sendTel)) {
			// 手机号码相同
			activity.verifyLayout.setVisibility(View.GONE);
			activity.isNewAddress = false;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
