package tdh.ifm.android.imatch.app.activity.personal;

import android.view.View;

/**
 * Feedback item listener for the more info page.
 */
class MoreInfoFirstClickListener implements View.OnClickListener {
    final MoreInfoActivity_ activity;

    MoreInfoFirstClickListener(MoreInfoActivity_ _activity) {
        activity = _activity;
    }

    @Override
    public void onClick(View view) {
        // The click is handled by the activity's onFeedbackClick.
        activity.onFeedbackClick();
    }
}
