/*
 * Click listener for a CustomDialog's cancel button: it passes false and its dialog to the owner's
 * onButtonClicked, without dismissing anything itself.
 */
package tdh.ifm.android.imatch.app.view;

import android.app.Dialog;
import android.view.View;

class CustomDialogCancelListener implements View.OnClickListener {

  final CustomDialog owner;
  private final Dialog dialog;

  CustomDialogCancelListener(CustomDialog owner, Dialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    owner.onButtonClicked(false, dialog);
  }
}
