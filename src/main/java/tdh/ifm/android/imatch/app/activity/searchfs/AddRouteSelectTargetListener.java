/*
 * Click handler that calls selectTarget on the AddRouteActivity_ it was built with, for every
 * click, ignoring the clicked view.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;

class AddRouteSelectTargetListener implements View.OnClickListener {
    final AddRouteActivity_ activity;

    AddRouteSelectTargetListener(AddRouteActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.selectTarget();
    }
}
