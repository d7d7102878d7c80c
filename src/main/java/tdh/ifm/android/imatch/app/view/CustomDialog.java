/*
 * Abstract builder for a message dialog with confirm and cancel buttons; a subclass supplies
 * onButtonClicked. createDialog inflates the layout, sizes the window and attaches the two
 * listeners, which report back through onButtonClicked. showDialog then fills in the views kept
 * from that same call. Both methods are synchronized on this instance because they share the view
 * fields.
 */
package tdh.ifm.android.imatch.app.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import tdh.ifm.android.imatch.app.R;

public abstract class CustomDialog {

  private Context                 context;
  /**
   * Views from this instance's most recent createDialog call.
   */
  private View                    dialogView;
  /**
   * These views belong to the most recent createDialog call, so showDialog writes into them
   * whichever dialog it is given.
   */
  private TextView                messageView;
  private Button                  confirmButton;
  private Button                  cancelButton;

  public CustomDialog(Context context) {
    this.context = context;
  }

  @SuppressLint("InflateParams") public synchronized Dialog createDialog(boolean keepDefaultType) {
    Dialog dialog = new Dialog(context, R.style.dialogCustom);
    dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
    dialog.setContentView(dialogView);
    Window window = dialog.getWindow();
    // Leaves 30 pixels on each side, because the window is otherwise stretched to full width just
    // below.
    window.getDecorView().setPadding(30, 0, 30, 0);
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.width = WindowManager.LayoutParams.FILL_PARENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(lp);

    // 不保留默认类型时显示为系统级弹窗
    if(!keepDefaultType) {
      window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
    }

    messageView = (TextView) dialogView.findViewById(R.id.dialog_custom_msg);
    confirmButton = (Button) dialogView.findViewById(R.id.dialog_custom_confirm);
    cancelButton = (Button) dialogView.findViewById(R.id.dialog_custom_cancel);
    // Neither listener dismisses the dialog itself; onButtonClicked receives the dialog and
    // decides.
    confirmButton.setOnClickListener(new CustomDialogConfirmListener(this, dialog));
    cancelButton.setOnClickListener(new CustomDialogCancelListener(this, dialog));

    return dialog;
  }

  /**
   * Does nothing when the given dialog is already showing. A null or empty button label keeps the
   * text the layout already has.
   */
  public synchronized void showDialog(Dialog dialog, String title, String msg, String confirmBtn, String cancelBtn, boolean cancelable) {
    if (dialog == null || !dialog.isShowing()) {
      messageView.setText(msg);
      confirmButton.setText(confirmBtn == null || confirmBtn.length() < 1 ? confirmButton.getText() : confirmBtn);
      cancelButton.setText(cancelBtn == null || cancelBtn.length() < 1 ? cancelButton.getText() : cancelBtn);
      dialog.setCancelable(cancelable);
      // Any exception from show is printed and swallowed, so the caller gets no signal that the
      // dialog did not appear.
      try {
        dialog.show();
      } catch (Exception erro) {
        erro.printStackTrace();
      }
    }
  }

  public abstract void onButtonClicked(boolean confirm, Dialog dialog);
}
