package tdh.ifm.android.imatch.app.wallet;

import android.view.View;
import android.widget.AdapterView;

import tdh.ifm.android.imatch.app.AppConstants;

class BankTypeSpinnerListener implements AdapterView.OnItemSelectedListener {
    final AddBankcardActivity activity;

    BankTypeSpinnerListener( AddBankcardActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected( AdapterView parent, View view, int i, long id ) {
        // The spinner position indexes ID_TYPE_CODES directly, so the spinner entries (ID_TYPES)
        // must be in the same order and count as that array.
        activity.idType = AppConstants.ID_TYPE_CODES[i];
    }

    @Override
    public void onNothingSelected( AdapterView parent ) {
    }
}
