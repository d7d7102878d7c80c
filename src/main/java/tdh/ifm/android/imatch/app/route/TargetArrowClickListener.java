/*
 * Hands every click to onTargetArrowClick of the given QueryPriceV2Activity_; the listener keeps
 * no state of its own.
 */
package tdh.ifm.android.imatch.app.route;

import android.view.View;

class TargetArrowClickListener implements View.OnClickListener {
  final QueryPriceV2Activity_ activity;

  TargetArrowClickListener(QueryPriceV2Activity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onTargetArrowClick();
  }
}
