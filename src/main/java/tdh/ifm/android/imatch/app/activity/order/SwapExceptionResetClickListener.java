/*
 * Calls onPhotoSlot3Click on the generated exception-handling activity each time the attached view
 * is clicked; the view is not read.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class SwapExceptionResetClickListener
    implements android.view.View.OnClickListener {
     final SwapTransExceptionhandActivity_ activity;
     SwapExceptionResetClickListener(SwapTransExceptionhandActivity_ swaptransexceptionhandactivity_) {
        super();
     activity = swaptransexceptionhandactivity_;
     }

    public void onClick(View view) {
        activity.onPhotoSlot3Click();
     }
}
