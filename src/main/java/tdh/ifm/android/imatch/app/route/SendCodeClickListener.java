/*
 * Routes each click to onSendCodeClick on the given DownOrderActivity_, ignoring which view was
 * clicked.
 */
package tdh.ifm.android.imatch.app.route;

import android.view.View;

class SendCodeClickListener implements View.OnClickListener {
  final DownOrderActivity_ activity;

  SendCodeClickListener(DownOrderActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onSendCodeClick();
  }
}
