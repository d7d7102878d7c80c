/*
 * Only closes the dialog it was built with; the activity reference is stored but never read, so
 * this choice triggers no further action.
 */
package tdh.ifm.android.imatch.app.activity.register;

import android.app.Dialog;
import android.view.View;

class CompleteCertificationDismissClickListener implements android.view.View.OnClickListener
{
    final CompleteCertificationActivity activity;
    private final Dialog dialog;

    CompleteCertificationDismissClickListener(CompleteCertificationActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
