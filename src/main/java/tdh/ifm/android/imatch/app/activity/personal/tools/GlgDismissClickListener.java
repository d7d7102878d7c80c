/*
 * Dismisses the activity's glgDialog and then finishes the MapActivity, so closing the dialog this
 * way also leaves the map screen.
 */
package tdh.ifm.android.imatch.app.activity.personal.tools;

import android.view.View;

class GlgDismissClickListener implements View.OnClickListener {
    GlgDismissClickListener(MapActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        activity.glgDialog.dismiss();
        activity.finish();
    }

    final MapActivity activity;
}
