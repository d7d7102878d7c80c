/*
 * Uppercases the truck number field. After each edit it checks the last character, and if that is
 * a lowercase ASCII letter it posts UpperCaseRunnable with a 300 ms delay.
 */
package tdh.ifm.android.imatch.app.friend;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

class LetterCaseTextWatcher implements TextWatcher {
	final AddFriendDriverActivity activity;
	LetterCaseTextWatcher(AddFriendDriverActivity addFriendDriverActivity){
		activity=addFriendDriverActivity;
	}

	@Override
	@SuppressLint("DefaultLocale")
	public void afterTextChanged(Editable s) {
		String str = s.toString();
		activity.truckNoEditText.setSelection(str.length());
		// For empty text pos becomes 0 and substring(0, 0) is empty, so nothing is posted. Only
		// the last character is checked: typing b after A posts, while pasting ab1 does not.
		int pos = str.length() - 1;
		if (pos == -1) {
			pos = 0;
		}
		String string = str.substring(pos, str.length());

		if (!"".equals(string)) {
			char charAt = string.toCharArray()[0];
			if (charAt >= 'a' && charAt <= 'z') {
				// The new Handler binds to the calling thread's looper. When the runnable's
				// setText re-enters this method, the last character is already uppercase, so no
				// further post follows.
				Handler handler = new Handler();
				Runnable runnable = new UpperCaseRunnable(this, str);
				handler.postDelayed(runnable, 300);
			}
		}
	}

        

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}
	};
