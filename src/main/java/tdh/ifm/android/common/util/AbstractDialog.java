package tdh.ifm.android.common.util;

import android.app.Dialog;

/**
 * A confirm/cancel dialog: createDialog builds it, showDialog fills its texts and shows it.
 */
public abstract class AbstractDialog {

	/**
	 * The dialog returned here is the one showDialog is later given.
	 */
	public abstract Dialog createDialog(boolean inApp);

	public abstract void showDialog(Dialog dialog, String title, String message, String position,
			String negative, boolean autoCancel);
}
