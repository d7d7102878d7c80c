/*
 * Calls submitException on the generated exception-handling activity each time the attached view
 * is clicked; the clicked view is not read.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class SwapExceptionCancelClickListener
    implements android.view.View.OnClickListener {
     final SwapTransExceptionhandActivity_ activity;
     SwapExceptionCancelClickListener(SwapTransExceptionhandActivity_ swaptransexceptionhandactivity_) {
        super();
     activity = swaptransexceptionhandactivity_;
     }

    public void onClick(View view) {
        activity.submitException();
    }
}
