/*
 * Forwards every click on the view it is attached to to PublishFsActivity_.onStructClick,
 * whichever view was clicked.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.view.View;

class PublishFsStructClickListener
    implements android.view.View.OnClickListener
{

    final PublishFsActivity_ activity;

    PublishFsStructClickListener(PublishFsActivity_ publishFsActivity) {
        activity = publishFsActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onStructClick();
    }
}
