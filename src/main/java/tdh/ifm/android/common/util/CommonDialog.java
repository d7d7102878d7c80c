/*
 * Offers a two-button prompt whose subclass handles the result, plus one shared progress dialog
 * managed through static methods. createDialog inflates the prompt, sizes its window and binds the
 * confirm and cancel listeners, which call onConfirmClick. showDialog or showSingleButton then set
 * the message and labels on the views stored by the latest createDialog, so that call must come
 * first. The progress dialog lives in a single static field: showProgress dismisses any earlier
 * one before building a new one, and dismissProgress closes it and clears the field.
 */
package tdh.ifm.android.common.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import tdh.ifm.android.common.R;

/**
 * 通用对话框
 */
public abstract class CommonDialog extends AbstractDialog {

	/**
	 * 程序运行上下文
	 */
	private Context context;

	/**
	 * 提示消息
	 */
	private TextView messageView;

	/**
	 * 确定按钮，取消按钮
	 */
	private Button confirmButton, cancelButton;

	/**
	 * view For dialog
	 */
	private View v;

	/**
	 * return a new class object
	 */
	public CommonDialog(Context c) {
		context = c;
	}

	/**
	 * 关闭提进度等待对话框
	 */
	public static synchronized void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		progressDialog = null;
	}

	/**
	 * 关闭提示对话框
	 */
	public static synchronized void dismissDialog(Dialog dialog) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * Only one progress dialog exists at a time across all instances. The static synchronized
	 * methods guard it with the class lock, not with an instance lock.
	 */
	private static Dialog progressDialog;

	/**
	 * 显示进度条
	 * 
	 * @param message
	 *            进度消息
	 * @param autoCancel
	 *            点返回键是否取消对话框
	 */
	public static synchronized void showProgress(Context c, String message,
			boolean autoCancel) {
		if (progressDialog != null) {
			try {
				// An error while dismissing an earlier progress dialog is swallowed, so the new
				// one is still built.
				dismissProgress();
			} catch (Exception e) {
			}
		}
		progressDialog = null;

		progressDialog = new Dialog(c, R.style.dialogCustom);
		View pv = LayoutInflater.from(c).inflate(
				R.layout.dialog_common_progress, null);
		TextView pmv = (TextView) pv
				.findViewById(R.id.dialog_common_progress_msg);

		// 设置等待消息
		if (null != message && message.trim().length() > 0) {
			// Only a message with non-blank text replaces the layout's text, and trim makes an
			// all-space message count as blank.
			pmv.setText(message);
		}

		// 设置 autoCancel属性
		progressDialog.setCancelable(autoCancel);
		progressDialog.setContentView(pv);
		Window dialogWindow = progressDialog.getWindow();
		// 50 pixels of side padding keep the full-width window away from the screen edges.
		dialogWindow.getDecorView().setPadding(50, 0, 50, 0);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置高度


		dialogWindow.setAttributes(lp);
		// Unlike the show calls in showDialog and showSingleButton, this one is not wrapped in a
		// try, so an exception here reaches the caller.
		progressDialog.show();
	}

	/**
	 * 创建对话框
	 * 
	 * @param inApp
	 *            是否是应用内的对话框。false:表示不是应用内的对话框；true:表示是应用内的对话框
	 * 
	 */
	public synchronized Dialog createDialog(boolean inApp) {
		Dialog dialog = new Dialog(context, R.style.dialogCustom);
		v = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
		dialog.setContentView(v);

		Window dialogWindow = dialog.getWindow();
		dialogWindow.getDecorView().setPadding(50, 0, 50, 0);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置高度
		dialogWindow.setAttributes(lp);
		// A dialog outside the app takes the system alert window type, so it can appear without an
		// activity.
		if (!inApp) {
			dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		}

		messageView = (TextView) v.findViewById(R.id.dialog_common_msg);
		confirmButton = (Button) v.findViewById(R.id.dialog_common_confirm);
		cancelButton = (Button) v.findViewById(R.id.dialog_common_cancel);

		// Both listeners keep the new dialog, so onConfirmClick is told which dialog was clicked.
		confirmButton.setOnClickListener(new CommonConfirmListener(this,
				dialog));
		cancelButton.setOnClickListener(new CommonCancelListener(this, dialog));

		return dialog;

	}

	/**
	 * 显示对话框
	 * 
	 * @param dialog
	 *            对话框
	 * @param message
	 *            对话框消息
	 * @param position
	 *            对话框确定按钮文字
	 * @param negative
	 *            对话框取消按钮文字
	 * @param autoCancel
	 *            点返回键是否取消对话框
	 */
	public synchronized void showDialog(final Dialog dialog, String title,
			String message, String position, String negative, boolean autoCancel) {
		// Nothing is changed or shown if the dialog is already showing.
		if (dialog == null || !dialog.isShowing()) {
			messageView.setText(message);
			// 设置确定按钮文字
			CharSequence positionText = position;
			// A null or empty label keeps the button's current text.
			if (position == null || position.length() < 1) {
				positionText = confirmButton.getText();
			}
			confirmButton.setText(positionText);

			// 设置取消按钮文字
			CharSequence negativeText = negative;
			if (negative == null || negative.length() < 1) {
				negativeText = cancelButton.getText();
			}
			cancelButton.setText(negativeText);

			// 设置 autoCancel
			dialog.setCancelable(autoCancel);
			// Exceptions from show are discarded.
			try {
				dialog.show();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 显示单个按钮的对话框
	 * 
	 * @param dialog
	 *            对话框
	 * @param message
	 *            对话框消息
	 * @param position
	 *            对话框确定按钮文字
	 * @param autoCancel
	 *            点返回键是否取消对话框
	 */
	public synchronized void showSingleButton(final Dialog dialog,
			String title, String message, String position, boolean autoCancel) {
		if (dialog == null || !dialog.isShowing()) {
			messageView.setText(message);
			// 设置确定按钮文字
			CharSequence positionText = position;
			// Only null falls back to the current text. An empty string is applied as is and
			// leaves the confirm button blank.
			if (position == null) {
				positionText = confirmButton.getText();
			}
			confirmButton.setText(positionText);
			// showDialog does not reset this visibility, so the cancel button stays hidden on
			// these views until createDialog inflates new ones.
			cancelButton.setVisibility(View.GONE);
			// 设置 autoCancel
			dialog.setCancelable(autoCancel);
			try {
				dialog.show();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 确认单击事件
	 * 
	 * @param result
	 *            点击结果。true:确定；false:取消
	 */
	public abstract void onConfirmClick(boolean result, Dialog dialog);

}
