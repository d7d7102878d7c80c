/*
 * Shows the soft keyboard for the activity's plate number field, getting the InputMethodManager
 * from that field's context. As a Runnable it can be posted to run later.
 */
package tdh.ifm.android.imatch.app.activity.register;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable
{
    final PerfectInformationByCarrierActivity activity;

    ShowKeyboardRunnable(PerfectInformationByCarrierActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        InputMethodManager imm = (InputMethodManager) activity.etPlateNo.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.etPlateNo, 0);
    }
}
