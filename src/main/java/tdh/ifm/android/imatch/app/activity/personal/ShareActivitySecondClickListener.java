package tdh.ifm.android.imatch.app.activity.personal;

import android.view.View;

/**
 * Share menu listener for the share page.
 */
class ShareActivitySecondClickListener implements View.OnClickListener {
    final ShareActivity_ activity;

    ShareActivitySecondClickListener(ShareActivity_ _activity) {
        activity = _activity;
    }

    @Override
    public void onClick(View view) {
        // The click is handled by the activity's showShareMenu.
        activity.showShareMenu();
    }
}
