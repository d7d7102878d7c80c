/*
 * Key listener for a dialog on the agent order detail screen.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.content.DialogInterface;
import android.view.KeyEvent;

class OrderDetailKeyListener
    implements android.content.DialogInterface.OnKeyListener
{
    final OrderDetailByAgentActivity activity;

    OrderDetailKeyListener(OrderDetailByAgentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent)
    {
        // Key code 4 is KeyEvent.KEYCODE_BACK; returning true consumes the first, non-repeated
        // back press, so that press does not dismiss the dialog, while other keys go on to default
        // handling.
        if (i == 4 && keyevent.getRepeatCount() == 0)
        {
            return true;
        } else
        {
            return false;
        }
    }
}
