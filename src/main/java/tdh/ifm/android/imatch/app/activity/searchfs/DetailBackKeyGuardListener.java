/*
 * Key listener that consumes the back key on a dialog. Key code 4 is KEYCODE_BACK, and its events
 * with repeat count 0 are consumed, while repeats and other keys pass on.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DetailBackKeyGuardListener implements DialogInterface.OnKeyListener {
    final SearchFsDetailActivity activity;

    DetailBackKeyGuardListener(SearchFsDetailActivity activity) {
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
