package tdh.ifm.android.imatch.app.activity.personal;

import android.view.View;

/**
 * Basic info row listener for the broker edit info page.
 */
class UpdateInfoByBrokerFirstClickListener implements View.OnClickListener {

    final UpdateInfoByBrokerActivity_ activity;

    UpdateInfoByBrokerFirstClickListener(
            UpdateInfoByBrokerActivity_ _activity) {
        activity = _activity;
    }

    @Override
    public void onClick(View view) {
        // The click is handled by the activity's openPerfectInformation.
        activity.openPerfectInformation();
    }
}
