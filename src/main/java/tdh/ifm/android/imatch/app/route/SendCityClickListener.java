/*
 * Routes each click to showSendCityLockedTip on the given DownOrderActivity_, ignoring which view
 * was clicked.
 */
package tdh.ifm.android.imatch.app.route;

import android.view.View;

class SendCityClickListener implements View.OnClickListener {
  final DownOrderActivity_ activity;

  SendCityClickListener(DownOrderActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.showSendCityLockedTip();
  }
}
