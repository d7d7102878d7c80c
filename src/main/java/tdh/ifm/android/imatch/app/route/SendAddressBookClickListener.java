/*
 * Routes each click to openSendAddressBook on the given DownOrderActivity_, ignoring which view
 * was clicked.
 */
package tdh.ifm.android.imatch.app.route;

import android.view.View;

class SendAddressBookClickListener implements View.OnClickListener {
  final DownOrderActivity_ activity;

  SendAddressBookClickListener(DownOrderActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.openSendAddressBook();
  }
}
