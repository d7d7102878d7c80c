/*
 * Keeps only the generated exception-handling activity and ignores the clicked view, so any view
 * it is attached to triggers slot one.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

/**
 * Click handler that forwards to onPhotoSlot1Click on the exception activity.
 */
class SwapExceptionPhoto1ClickListener
    implements android.view.View.OnClickListener {
     final SwapTransExceptionhandActivity_ activity;
     SwapExceptionPhoto1ClickListener(SwapTransExceptionhandActivity_ swaptransexceptionhandactivity_) {
        super();
     activity = swaptransexceptionhandactivity_;
     }

    public void onClick(View view) {
        activity.onPhotoSlot1Click();
    }
}
