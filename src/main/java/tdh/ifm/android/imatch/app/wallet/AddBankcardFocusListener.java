/*
 * Focus listener that sets the activity's bankDirty flag to true whenever the watched view gains
 * focus; losing focus never clears it.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.view.View;

class AddBankcardFocusListener implements android.view.View.OnFocusChangeListener {
    final AddBankcardActivity activity;

    AddBankcardFocusListener( AddBankcardActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange( View view, boolean hasFocus ) {
        if ( hasFocus ) {
            activity.bankDirty = true;
        }
    }
}
