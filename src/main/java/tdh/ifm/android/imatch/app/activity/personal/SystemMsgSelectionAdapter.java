/*
 * Message list adapter whose delete action records the message id in the activity's shared
 * deletingId array and then opens the delete confirmation.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.content.Context;

import java.util.List;

import tdh.ifm.android.imatch.app.adapter.MessageAdapter;

class SystemMsgSelectionAdapter extends MessageAdapter {
    final SystemMsgActivity activity;

    SystemMsgSelectionAdapter(SystemMsgActivity _activity,
                              Context _context,
                              List _items) {
        super(_context, _items);
        activity = _activity;
    }

    @Override
    public void onDeleteItem(int messageId) {
        // The id must be written before showDeleteConfirm, because SystemMsgConfirmDialog sends
        // whatever deletingId holds when the user confirms.
        activity.deletingId[0] = messageId;
        activity.showDeleteConfirm();
    }
}
