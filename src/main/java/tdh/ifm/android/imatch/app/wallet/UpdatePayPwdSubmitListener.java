/*
 * Click listener that UpdatePayPwdActivity_ attaches to the btn_bind button; each tap runs
 * onSubmitClick, which validates before sending anything.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.view.View;

class UpdatePayPwdSubmitListener implements android.view.View.OnClickListener {
    final UpdatePayPwdActivity_ activity;

    UpdatePayPwdSubmitListener( UpdatePayPwdActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        activity.onSubmitClick();
    }
}
