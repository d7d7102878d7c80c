/*
 * Dismisses a given dialog, and does nothing when it is null.
 */
package tdh.ifm.android.common.util;

import android.app.Dialog;

public abstract class DialogUtil {

	/**
	 * 关闭提示对话框
	 */
	public static synchronized void dismissDialog(Dialog dialog) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
	
}
