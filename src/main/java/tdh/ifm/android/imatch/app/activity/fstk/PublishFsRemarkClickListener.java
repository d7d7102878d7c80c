/*
 * Forwards every click on the view it is attached to to PublishFsActivity_.onRemarkClick,
 * whichever view was clicked.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.view.View;

class PublishFsRemarkClickListener
    implements android.view.View.OnClickListener
{

    final PublishFsActivity_ activity;

    PublishFsRemarkClickListener(PublishFsActivity_ publishFsActivity) {
        activity = publishFsActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onRemarkClick();
    }
}
