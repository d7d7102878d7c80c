package tdh.ifm.android.imatch.app.route;

import android.view.View;

/**
 * Forwards a click to the tip shown when the send city cannot be changed.
 */
class DownOrderIClickListener implements View.OnClickListener {
  final DownOrderActivity_ activity;

  DownOrderIClickListener(DownOrderActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.showSendCityLockedTip();
  }
}
