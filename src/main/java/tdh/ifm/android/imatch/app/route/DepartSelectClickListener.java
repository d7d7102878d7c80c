package tdh.ifm.android.imatch.app.route;

import android.view.View;

/**
 * Forwards a click to onDepartSelect on the query price screen.
 */
class DepartSelectClickListener implements View.OnClickListener {
  final QueryPriceV2Activity_ activity;

  DepartSelectClickListener(QueryPriceV2Activity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // The clicked view is ignored; each click calls onDepartSelect on the same activity.
    activity.onDepartSelect();
  }
}
