/*
 * Runnable that asks the input method manager to show the soft keyboard for the truck number field
 * on the driver-add screen, passing no flags.
 */
package tdh.ifm.android.imatch.app.friend;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
	final AddFriendDriverActivity activity;
	ShowKeyboardRunnable(AddFriendDriverActivity addFriendDriverActivity){
		activity=addFriendDriverActivity;
	}

	// 显示输入法
	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) activity.truckNoEditText
				.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(activity.truckNoEditText, 0);
	}
}
