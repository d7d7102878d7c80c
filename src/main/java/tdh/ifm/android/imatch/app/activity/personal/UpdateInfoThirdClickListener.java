package tdh.ifm.android.imatch.app.activity.personal;

import android.view.View;

/**
 * Basic message row listener for the edit info page.
 */
class UpdateInfoThirdClickListener implements View.OnClickListener {

    final UpdateInfoActivity_ activity;

    UpdateInfoThirdClickListener(UpdateInfoActivity_ _activity) {
        activity = _activity;
    }

    @Override
    public void onClick(View view) {
        // The click is handled by the activity's openPerfectInformationByCarrier.
        activity.openPerfectInformationByCarrier();
    }
}
