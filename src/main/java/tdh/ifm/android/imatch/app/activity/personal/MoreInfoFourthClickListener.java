/*
 * Forwards a click on its view to the more-info activity's onContactUsClick, which handles it.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.view.View;

class MoreInfoFourthClickListener implements View.OnClickListener {
    final MoreInfoActivity_ activity;

    MoreInfoFourthClickListener(MoreInfoActivity_ _activity) {
        activity = _activity;
    }

    @Override
    public void onClick(View view) {
        activity.onContactUsClick();
    }
}
