/*
 * Text watcher for the recharge amount field. It enables the recharge button on a blue background
 * while the field holds non-blank text, and disables it on a gray background otherwise.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.text.Editable;
import android.text.TextWatcher;

import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.R;

class RechargeAmountWatcher implements TextWatcher {
    final RechargeActivity activity;

    RechargeAmountWatcher( RechargeActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged( Editable editable ) {
        // Reads the field through the activity rather than the Editable argument; blank is
        // whatever CommonUtil.isBlank reports, so clearing the field disables the button after
        // each edit.
        if ( CommonUtil.isBlank((CharSequence) activity.getEditTextValue(activity.moneyEdit)) ) {
            activity.rechargeButton.setEnabled(false);
            activity.buttonLayout.setBackgroundResource(R.drawable.bg_corners_gray_gray);
        } else {
            activity.rechargeButton.setEnabled(true);
            activity.buttonLayout.setBackgroundResource(R.drawable.ifm_btn_style_blue);
        }
    }

    @Override
    public void beforeTextChanged( CharSequence charsequence, int start, int count, int after ) {
    }

    @Override
    public void onTextChanged( CharSequence charsequence, int start, int before, int count ) {
    }
}
