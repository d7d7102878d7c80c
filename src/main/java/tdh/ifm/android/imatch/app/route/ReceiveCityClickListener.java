/*
 * Routes each click to showReceiveCityLockedTip on the given DownOrderActivity_, ignoring which
 * view was clicked.
 */
package tdh.ifm.android.imatch.app.route;

import android.view.View;

class ReceiveCityClickListener implements View.OnClickListener {
  final DownOrderActivity_ activity;

  ReceiveCityClickListener(DownOrderActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.showReceiveCityLockedTip();
  }
}
