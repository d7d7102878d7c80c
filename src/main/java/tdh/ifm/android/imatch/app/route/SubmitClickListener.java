/*
 * Routes each click to onSubmitClick on the given DownOrderActivity_, ignoring the clicked view.
 */
package tdh.ifm.android.imatch.app.route;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
  final DownOrderActivity_ activity;

  SubmitClickListener(DownOrderActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onSubmitClick();
  }
}
