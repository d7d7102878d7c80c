package tdh.ifm.android.imatch.app.activity.fstk;

import android.view.View;

/**
 * Forwards clicks on the cancel button to onCancelClick.
 */
class PublishFsCancelClickListener
    implements android.view.View.OnClickListener
{

    final PublishFsActivity_ activity;

    PublishFsCancelClickListener(PublishFsActivity_ publishFsActivity) {
        activity = publishFsActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onCancelClick();
    }
}
