/*
 * Click listener for a PhotoDialog's cancel button: it passes false and its dialog to the owner's
 * onButtonClicked, without dismissing anything itself.
 */
package tdh.ifm.android.imatch.app.view;

import android.app.Dialog;
import android.view.View;

class PhotoDialogCancelListener implements View.OnClickListener {

  final PhotoDialog owner;
  private final Dialog dialog;

  PhotoDialogCancelListener(PhotoDialog owner, Dialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    owner.onButtonClicked(false, dialog);
  }
}
