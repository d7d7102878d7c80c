/*
 * Click listener that ignores which view was clicked and forwards every click to onPayDirectClick
 * on the PublishFsActivity_ it holds.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.view.View;

class PublishFsOkClickListener implements View.OnClickListener {

    private final PublishFsActivity_ activity;

    PublishFsOkClickListener(PublishFsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onPayDirectClick();
    }
}
