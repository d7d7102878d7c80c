/*
 * Click handler that asks ShipMapActivity for a fresh location fix through requestLocation; it
 * holds no state beyond the activity.
 */
package tdh.ifm.android.imatch.app.activity.personal.tools;

import android.view.View;

class ShipActionClickListener implements View.OnClickListener {
    ShipActionClickListener(ShipMapActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        activity.requestLocation();
    }

    final ShipMapActivity activity;
}
