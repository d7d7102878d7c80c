package tdh.ifm.android.imatch.app.wallet;

import android.view.View;

class AddBankcardSubmitListener implements android.view.View.OnClickListener {
    final AddBankcardActivity_ activity;

    AddBankcardSubmitListener( AddBankcardActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        // Delegates the click to showBankNames of the activity.
        activity.showBankNames();
    }
}
