package tdh.ifm.android.imatch.app.route;

import android.view.View;

/**
 * Forwards a click to onDownOrderClick on the capacity screen.
 */
class DownOrderClickListener implements View.OnClickListener {
  final TransCapaActivity_ activity;

  DownOrderClickListener(TransCapaActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Holds the activity for the listener's whole life; the clicked view is unused.
    activity.onDownOrderClick();
  }
}
