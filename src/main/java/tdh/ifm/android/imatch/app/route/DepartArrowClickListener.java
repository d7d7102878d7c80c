/*
 * Hands every click to onDepartArrowClick of the given QueryPriceV2Activity_; the listener keeps
 * no state of its own.
 */
package tdh.ifm.android.imatch.app.route;

import android.view.View;

class DepartArrowClickListener implements View.OnClickListener {
  final QueryPriceV2Activity_ activity;

  DepartArrowClickListener(QueryPriceV2Activity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onDepartArrowClick();
  }
}
