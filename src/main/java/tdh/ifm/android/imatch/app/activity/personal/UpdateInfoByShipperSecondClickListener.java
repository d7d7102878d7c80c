/*
 * Forwards a click on its view to the shipper edit-info activity's openCompleteCertification,
 * which performs the navigation.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.view.View;

class UpdateInfoByShipperSecondClickListener
        implements View.OnClickListener {

    final UpdateInfoByShipperActivity_ activity;

    UpdateInfoByShipperSecondClickListener(
            UpdateInfoByShipperActivity_ _activity) {
        activity = _activity;
    }

    @Override
    public void onClick(View view) {
        activity.openCompleteCertification();
    }
}
