/*
 * Calls onPhotoSlot4Click on the generated exception-handling activity each time the attached view
 * is clicked; the view is not read.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class SwapExceptionSaveClickListener
    implements android.view.View.OnClickListener {
     final SwapTransExceptionhandActivity_ activity;
     SwapExceptionSaveClickListener(SwapTransExceptionhandActivity_ swaptransexceptionhandactivity_) {
        super();
     activity = swaptransexceptionhandactivity_;
     }

    public void onClick(View view) {
        activity.onPhotoSlot4Click();
    }
}
