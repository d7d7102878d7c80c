/*
 * Cancel action for a dialog on the broker certification screen: a click only dismisses the held
 * dialog and starts no activity.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.app.Dialog;
import android.view.View;

class CertificationCancelClickListener
    implements android.view.View.OnClickListener
{

    final CompleteCertificationByBrokerActivity activity;
    private final Dialog dialog;

    CertificationCancelClickListener(CompleteCertificationByBrokerActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
