/*
 * Click listener that, whatever view was tapped, calls onQueryClick on the region search activity
 * given at construction.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.view.View;

class RegionSearchClickListener implements android.view.View.OnClickListener {
    final RegionSearchActivity_ activity;

    RegionSearchClickListener( RegionSearchActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        activity.onQueryClick();
    }
}
