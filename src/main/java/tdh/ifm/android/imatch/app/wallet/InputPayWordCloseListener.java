/*
 * Click listener for the pay-password input screen; it keeps the activity passed in and reacts the
 * same way to a tap on any view it is attached to.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.view.View;

class InputPayWordCloseListener implements android.view.View.OnClickListener {
    final InputPayWordActivity_ activity;

    InputPayWordCloseListener( InputPayWordActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        // Delegates the click to onCloseClick of the activity.
        activity.onCloseClick();
    }
}
