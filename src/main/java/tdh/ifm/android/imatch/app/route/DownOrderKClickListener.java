package tdh.ifm.android.imatch.app.route;

import android.view.View;

/**
 * Forwards a click to opening the send address book on the given activity.
 */
class DownOrderKClickListener implements View.OnClickListener {
  final DownOrderActivity_ activity;

  DownOrderKClickListener(DownOrderActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.openSendAddressBook();
  }
}
