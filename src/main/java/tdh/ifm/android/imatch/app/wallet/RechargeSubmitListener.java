package tdh.ifm.android.imatch.app.wallet;

import android.view.View;

class RechargeSubmitListener implements android.view.View.OnClickListener {
    final RechargeActivity_ activity;

    RechargeSubmitListener( RechargeActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        activity.onChooseBankCardClick();
    }
}
