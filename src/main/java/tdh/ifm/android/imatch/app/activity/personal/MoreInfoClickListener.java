/*
 * Forwards any click on the view it is attached to into the activity's onProductInfoClick handler,
 * whichever view was clicked.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.view.View;

      class MoreInfoClickListener implements View.OnClickListener {
    final MoreInfoActivity_ activity;

    MoreInfoClickListener(MoreInfoActivity_ mainactivity_) {
        this.activity = mainactivity_;
    }

    @Override
    public void onClick(View view) {
        this.activity.onProductInfoClick();
    }
}
