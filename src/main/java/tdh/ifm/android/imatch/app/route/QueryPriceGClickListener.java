package tdh.ifm.android.imatch.app.route;

import android.view.View;

/**
 * Forwards a click to target selection on the query price screen.
 */
class QueryPriceGClickListener implements View.OnClickListener {
  final QueryPriceV2Activity_ activity;

  QueryPriceGClickListener(QueryPriceV2Activity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onTargetSelect();
  }
}
