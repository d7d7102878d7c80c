package tdh.ifm.android.imatch.app.route;

import android.view.View;

/**
 * Forwards a click to opening the receive address book on the given activity.
 */
class DownOrderLClickListener implements View.OnClickListener {
  final DownOrderActivity_ activity;

  DownOrderLClickListener(DownOrderActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.openReceiveAddressBook();
  }
}
