/*
 * Sends each click on its view to the exception-handling activity's onSubmitClick; the activity
 * reference is its only state.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class ExceptionHandSaveListener implements View.OnClickListener {
    final OrderExceptionhandActivity_ activity;

    ExceptionHandSaveListener(OrderExceptionhandActivity_ activity) {
        this.activity= activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSubmitClick();
    }
}
