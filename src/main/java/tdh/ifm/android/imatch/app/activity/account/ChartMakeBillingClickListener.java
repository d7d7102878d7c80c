/*
 * Click listener that forwards every click to the chart activity's onMakeBillingClick; the view
 * that fired is not read.
 */
package tdh.ifm.android.imatch.app.activity.account;

import android.view.View;

class ChartMakeBillingClickListener
    implements View.OnClickListener
{
    final SettlemnetChartingActivity_ owner;

    ChartMakeBillingClickListener(SettlemnetChartingActivity_ owner3) {
        owner = owner3;
    }

    @Override
    public void onClick(View view) {
        owner.onMakeBillingClick();
    }
}
