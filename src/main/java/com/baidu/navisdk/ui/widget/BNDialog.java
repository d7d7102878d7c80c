package com.baidu.navisdk.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import tdh.ifm.android.imatch.app.R;

/**
 * The navigation's dialog: a title, a message and up to two buttons. A button shows once it has
 * a text; pressing it tells its listener and closes the dialog.
 */
public class BNDialog extends Dialog {

	/** Told when a button of the dialog is pressed. */
	public interface OnNaviClickListener {
		void onClick();
	}

	private TextView titleView;
	private TextView contentView;
	private Button firstButton;
	private Button secondButton;
	/**
	 * Read when a button is pressed, so a listener set after show still applies.
	 */
	OnNaviClickListener firstListener;
	OnNaviClickListener secondListener;

	public BNDialog(Activity activity) {
		super(activity);
		// Before setContentView, as requestWindowFeature requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.navi_dialog);
		titleView = (TextView) findViewById(R.id.navi_dialog_title);
		contentView = (TextView) findViewById(R.id.navi_dialog_content);
		firstButton = (Button) findViewById(R.id.navi_dialog_first_btn);
		secondButton = (Button) findViewById(R.id.navi_dialog_second_btn);
		firstButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (firstListener != null) {
					firstListener.onClick();
				}
				// The dialog closes after the listener runs, whether or not a listener is set, so
				// a listener cannot keep it open.
				dismiss();
			}
		});
		secondButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (secondListener != null) {
					secondListener.onClick();
				}
				dismiss();
			}
		});
	}

	/** Whether the back key closes the dialog. */
	public BNDialog enableBackKey(boolean enable) {
		// With false, touches outside the dialog do not close it either.
		setCancelable(enable);
		return this;
	}

	public BNDialog setTitleText(String title) {
		titleView.setText(title);
		return this;
	}

	public BNDialog setContentMessage(String message) {
		contentView.setText(message);
		return this;
	}

	public BNDialog setFirstBtnText(String text) {
		firstButton.setText(text);
		// A button shown here is never hidden again by this class.
		firstButton.setVisibility(View.VISIBLE);
		return this;
	}

	public BNDialog setSecondBtnText(String text) {
		secondButton.setText(text);
		secondButton.setVisibility(View.VISIBLE);
		return this;
	}

	public BNDialog setOnFirstBtnClickListener(OnNaviClickListener listener) {
		firstListener = listener;
		return this;
	}

	public BNDialog setOnSecondBtnClickListener(OnNaviClickListener listener) {
		secondListener = listener;
		return this;
	}
}
