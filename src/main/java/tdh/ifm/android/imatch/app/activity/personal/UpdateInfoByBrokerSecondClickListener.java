/*
 * Forwards a click on its view to the broker edit-info activity's openCompleteCertification, which
 * performs the navigation.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.view.View;

class UpdateInfoByBrokerSecondClickListener
        implements View.OnClickListener {

    final UpdateInfoByBrokerActivity_ activity;

    UpdateInfoByBrokerSecondClickListener(
            UpdateInfoByBrokerActivity_ _activity) {
        activity = _activity;
    }

    @Override
    public void onClick(View view) {
        activity.openCompleteCertification();
    }
}
