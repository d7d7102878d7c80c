/*
 * Forwards a click on its view to the edit-info activity's openPerfectInformation, which performs
 * the navigation.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.view.View;

class UpdateInfoSecondClickListener implements View.OnClickListener {

    final UpdateInfoActivity_ activity;

    UpdateInfoSecondClickListener(UpdateInfoActivity_ _activity) {
        activity = _activity;
    }

    @Override
    public void onClick(View view) {
        activity.openPerfectInformation();
    }
}
