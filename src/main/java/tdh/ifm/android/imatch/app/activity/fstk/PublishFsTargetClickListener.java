/*
 * Forwards each click on its view to onTargetCityClick of the generated publish activity it was
 * built with, adding no logic of its own.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.view.View;

class PublishFsTargetClickListener
    implements android.view.View.OnClickListener
{

    final PublishFsActivity_ activity;

    PublishFsTargetClickListener(PublishFsActivity_ publishFsActivity) {
        activity = publishFsActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onTargetCityClick();
    }
}
