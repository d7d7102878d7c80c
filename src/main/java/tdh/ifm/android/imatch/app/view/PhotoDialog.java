/*
 * Abstract builder for a dialog that shows an image with confirm and cancel buttons. It works like
 * a message dialog: createDialog inflates the photo layout and sizes the window. It also attaches
 * listeners that report back through onButtonClicked. showDialog then puts a Bitmap into the image
 * view kept from that same createDialog call.
 */
package tdh.ifm.android.imatch.app.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import tdh.ifm.android.imatch.app.R;

public abstract class PhotoDialog {

  private Context                 context;
  /**
   * Views from this instance's most recent createDialog call.
   */
  private View                    dialogView;
  /**
   * Like the buttons, this comes from the most recent createDialog, so showDialog fills it
   * whichever dialog is passed.
   */
  private ImageView imageView;
  private Button                  confirmButton;
  private Button                  cancelButton;

  public PhotoDialog(Context context) {
    this.context = context;
  }

  @SuppressLint("InflateParams") public synchronized Dialog createDialog(boolean keepDefaultType) {
    Dialog dialog = new Dialog(context, R.style.dialogCustom);
    dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_custom_photo, null);
    dialog.setContentView(dialogView);
    Window window = dialog.getWindow();
    // Leaves 30 pixels on each side, because the window is otherwise stretched to full width
    // below.
    window.getDecorView().setPadding(30, 0, 30, 0);
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.width = WindowManager.LayoutParams.FILL_PARENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(lp);

    // 不保留默认类型时显示为系统级弹窗
    if(!keepDefaultType) {
      // Called after setAttributes, so the window type is changed on top of the size settings made
      // above.
      window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
    }

    imageView = (ImageView) dialogView.findViewById(R.id.iv_img);
    confirmButton = (Button) dialogView.findViewById(R.id.dialog_custom_confirm);
    cancelButton = (Button) dialogView.findViewById(R.id.dialog_custom_cancel);
    confirmButton.setOnClickListener(new PhotoDialogConfirmListener(this, dialog));
    cancelButton.setOnClickListener(new PhotoDialogCancelListener(this, dialog));

    return dialog;
  }

  /**
   * Does nothing when the dialog is already showing. A null or empty button label keeps the
   * layout's own text, and any exception from show is printed and swallowed.
   */
  public synchronized void showDialog(Dialog dialog, String title, Bitmap msg, String confirmBtn, String cancelBtn, boolean cancelable) {
    if (dialog == null || !dialog.isShowing()) {
      imageView.setImageBitmap(msg);
      confirmButton.setText(confirmBtn == null || confirmBtn.length() < 1 ? confirmButton.getText() : confirmBtn);
      cancelButton.setText(cancelBtn == null || cancelBtn.length() < 1 ? cancelButton.getText() : cancelBtn);
      dialog.setCancelable(cancelable);
      try {
        dialog.show();
      } catch (Exception erro) {
        erro.printStackTrace();
      }
    }
  }

  public abstract void onButtonClicked(boolean confirm, Dialog dialog);
}
