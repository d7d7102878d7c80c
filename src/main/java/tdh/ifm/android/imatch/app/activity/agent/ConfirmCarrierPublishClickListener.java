/*
 * Click listener that ignores the clicked view and forwards every click to the carrier
 * confirmation screen's publish handler.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.view.View;

class ConfirmCarrierPublishClickListener
    implements android.view.View.OnClickListener
{

    final ConfirmCarrierActivity_ activity;

    ConfirmCarrierPublishClickListener(ConfirmCarrierActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.onPublishClick();
    }
}
