package tdh.ifm.android.imatch.app.wallet;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the bank's reserved mobile into the contact mobile until the contact field has had
 * focus (AddBankcardFocusListener sets bankDirty then).
 */
class MobileTextWatcher implements TextWatcher {
    final AddBankcardActivity activity;

    MobileTextWatcher( AddBankcardActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged( Editable editable ) {
        // Once bankDirty is set, later edits of the reserved mobile no longer overwrite what the
        // user typed into the contact field.
        if ( !activity.bankDirty ) {
            activity.contactMobile.setText(editable.toString());
        }
    }

    @Override
    public void beforeTextChanged( CharSequence charsequence, int start, int count, int after ) {
    }

    @Override
    public void onTextChanged( CharSequence charsequence, int start, int before, int count ) {
    }
}
