/*
 * Forwards a click on its view to the shipper edit-info activity's openPerfectInformationByBasic,
 * which performs the navigation.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.view.View;

class UpdateInfoByShipperFirstClickListener
        implements View.OnClickListener {

    final UpdateInfoByShipperActivity_ activity;

    UpdateInfoByShipperFirstClickListener(
            UpdateInfoByShipperActivity_ _activity) {
        activity = _activity;
    }

    @Override
    public void onClick(View view) {
        activity.openPerfectInformationByBasic();
    }
}
