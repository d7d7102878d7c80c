/*
 * Hands every click to onTargetSelect of the given QueryPriceV2Activity_; the listener keeps no
 * state of its own.
 */
package tdh.ifm.android.imatch.app.route;

import android.view.View;

class TargetSelectClickListener implements View.OnClickListener {
  final QueryPriceV2Activity_ activity;

  TargetSelectClickListener(QueryPriceV2Activity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onTargetSelect();
  }
}
