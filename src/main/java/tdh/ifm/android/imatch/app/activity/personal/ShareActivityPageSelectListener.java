/*
 * Share popup whose selection callback passes the chosen item index straight to the share
 * activity's shareToWeChat. The popup itself is built from the given context.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.content.Context;

import tdh.ifm.android.imatch.app.ui.widget.SharePopup;

class ShareActivityPageSelectListener extends SharePopup {
    final ShareActivity activity;

    ShareActivityPageSelectListener(ShareActivity _activity,
                                    Context _context) {
        super(_context);
        activity = _activity;
    }

    @Override
    protected void onShareSelected(int item) {
        activity.shareToWeChat(item);
    }
}
