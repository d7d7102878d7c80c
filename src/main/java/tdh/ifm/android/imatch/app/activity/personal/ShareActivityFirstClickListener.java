/*
 * Forwards a click on its view to the share activity's shareBySms, which performs the sharing.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.view.View;

class ShareActivityFirstClickListener implements View.OnClickListener {
    final ShareActivity_ activity;

    ShareActivityFirstClickListener(ShareActivity_ _activity) {
        activity = _activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareBySms();
    }
}
