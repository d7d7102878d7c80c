/*
 * Click listener for a PhotoDialog's confirm button: it passes true and its dialog to the owner's
 * onButtonClicked, without dismissing anything itself.
 */
package tdh.ifm.android.imatch.app.view;

import android.app.Dialog;
import android.view.View;

class PhotoDialogConfirmListener implements View.OnClickListener {

  final PhotoDialog owner;
  private final Dialog dialog;

  PhotoDialogConfirmListener(PhotoDialog owner, Dialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    owner.onButtonClicked(true, dialog);
  }
}
