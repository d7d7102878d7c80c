/*
 * Forwards every click on the view it is attached to to PublishFsActivity_.onPublishClick,
 * whichever view was clicked.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.view.View;

class PublishFsPublishClickListener
    implements android.view.View.OnClickListener
{

    final PublishFsActivity_ activity;

    PublishFsPublishClickListener(PublishFsActivity_ publishFsActivity) {
        activity = publishFsActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onPublishClick();
    }
}
