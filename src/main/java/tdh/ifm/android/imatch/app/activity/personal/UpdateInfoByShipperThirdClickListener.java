package tdh.ifm.android.imatch.app.activity.personal;

import android.view.View;

/**
 * Basic info row listener for the shipper edit info page.
 */
class UpdateInfoByShipperThirdClickListener
        implements View.OnClickListener {

    final UpdateInfoByShipperActivity_ activity;

    UpdateInfoByShipperThirdClickListener(
            UpdateInfoByShipperActivity_ _activity) {
        activity = _activity;
    }

    @Override
    public void onClick(View view) {
        // The click is handled by the activity's openBasicInformation.
        activity.openBasicInformation();
    }
}
