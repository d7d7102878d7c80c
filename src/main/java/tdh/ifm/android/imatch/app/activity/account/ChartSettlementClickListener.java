/*
 * Holds the chart activity it is built with; because the clicked view is never read, one instance
 * could serve any view.
 */
package tdh.ifm.android.imatch.app.activity.account;

import android.view.View;

/**
 * Forwards clicks to onSettlementDetailsClick, which opens settlement details.
 */
class ChartSettlementClickListener
    implements View.OnClickListener
{
    final SettlemnetChartingActivity_ owner;

    ChartSettlementClickListener(SettlemnetChartingActivity_ owner2) {
        owner = owner2;
    }

    @Override
    public void onClick(View view) {
        owner.onSettlementDetailsClick();
    }
}
