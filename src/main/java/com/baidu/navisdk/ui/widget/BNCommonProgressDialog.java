/*
 * A dialog with no title, a progress wheel and a message beside it; setMessage returns the dialog
 * so it can be chained before show.
 */
package com.baidu.navisdk.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinning wheel with a message while the navigation waits for something.
 */
public class BNCommonProgressDialog extends Dialog {

	private TextView messageView;

	public BNCommonProgressDialog(Activity activity) {
		super(activity);
		// The no-title feature has to be requested before setContentView, or the request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(activity);
		// 16 dp converted to pixels, e.g. density 2 gives 32 px of padding around the content.
		int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);
		layout.addView(new ProgressBar(activity));
		messageView = new TextView(activity);
		messageView.setPadding(padding, 0, 0, 0);
		layout.addView(messageView);
		setContentView(layout);
	}

	public BNCommonProgressDialog setMessage(String message) {
		messageView.setText(message);
		return this;
	}

	public CharSequence getMessage() {
		return messageView.getText();
	}
}
