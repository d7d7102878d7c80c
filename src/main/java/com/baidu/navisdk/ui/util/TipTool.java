/*
 * Shows a short toast with the text, and does nothing when the context or the text is null.
 */
package com.baidu.navisdk.ui.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short notes to the user.
 */
public class TipTool {

	private TipTool() {
	}

	public static void onCreateToastDialog(Context context, String text) {
		if (context != null && text != null) {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}
	}
}
