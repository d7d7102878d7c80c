package com.baidu.navisdk.ui.widget;

import android.content.Context;
import android.app.Dialog;

/**
 * The first-use guide of the guidance screen.
 */
public class NewerGuideDialog extends Dialog {

	public NewerGuideDialog(Context context) {
		// Adds nothing to Dialog's own setup and starts with no content.
		super(context);
	}
}
