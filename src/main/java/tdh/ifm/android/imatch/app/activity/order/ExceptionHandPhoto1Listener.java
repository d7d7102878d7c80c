/*
 * Click listener that holds only the exception-handling activity and hands each click to it,
 * keeping no state of its own.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

/**
 * Forwards the click to the activity's onPhoto1Click handler.
 */
class ExceptionHandPhoto1Listener implements View.OnClickListener {
    final OrderExceptionhandActivity_ activity;

    ExceptionHandPhoto1Listener(OrderExceptionhandActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onPhoto1Click();
    }
}
