/*
 * Click listener that ignores the clicked view and forwards each click to onEndTimeClick on the
 * PublishFsActivity_ it was built with.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.view.View;

class PublishFsSelectClickListener implements View.OnClickListener {

    private final PublishFsActivity_ activity;

    PublishFsSelectClickListener(PublishFsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onEndTimeClick();
    }
}
