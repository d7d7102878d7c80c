/*
 * Click listener that holds the broker information screen; the clicked view is ignored, and each
 * click triggers that screen's submit step.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.view.View;

class PerfectInfoNextClickListener
    implements android.view.View.OnClickListener
{

    final PerfectInformtionByBrokerActivity_ activity;

    PerfectInfoNextClickListener(PerfectInformtionByBrokerActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // The next button submits the broker information.
        activity.submitBrokerInfo();
    }
}
