/*
 * Consumes non-repeated back-key events (key code 4, KEYCODE_BACK) by returning true, so the
 * dialog's default back handling does not get them; other keys return false.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DetailBackKeyListener implements DialogInterface.OnKeyListener {
    final SearchFsDetailActivity activity;

    DetailBackKeyListener(SearchFsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != 4 || event.getRepeatCount() != 0) {
            return false;
        }
        return true;
    }
}
