/*
 * Routes each click to openReceiveAddressBook on the DownOrderActivity_ supplied at construction;
 * the clicked view is ignored.
 */
package tdh.ifm.android.imatch.app.route;

import android.view.View;

class ReceiveAddressBookClickListener implements View.OnClickListener {
  final DownOrderActivity_ activity;

  ReceiveAddressBookClickListener(DownOrderActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.openReceiveAddressBook();
  }
}
