/*
 * Sends each click on its view to the exception-handling activity's onPhoto2Click; the activity
 * reference is its only state.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class ExceptionHandPhotoListener implements View.OnClickListener {
    final OrderExceptionhandActivity_ activity;
    ExceptionHandPhotoListener(OrderExceptionhandActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onPhoto2Click();
    }
}
