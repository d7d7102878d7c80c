package tdh.ifm.android.imatch.app.wallet;

import android.text.Editable;
import android.text.TextWatcher;

import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.R;

/**
 * The bind button is usable only while the SMS code field is non-blank and a code has been sent
 * (a successful 8102 locks the get-code button); its background switches to match.
 */
class IdentifyCodeWatcher implements TextWatcher {
    final AddBankcardPersonalActivity activity;

    IdentifyCodeWatcher( AddBankcardPersonalActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged( Editable editable ) {
        // A clickable get-code button means no code is pending, so bind stays off even with text
        // entered. This runs only when the code text changes, so a later change of the get-code
        // button does not rerun it.
        if ( CommonUtil.isBlank(editable) || activity.btnIdentifyCode.isClickable() ) {
            activity.btnBind.setClickable(false);
            activity.llToBind.setBackgroundResource(R.drawable.bg_corners_gray_gray);
        } else {
            activity.btnBind.setClickable(true);
            activity.llToBind.setBackgroundResource(R.drawable.ifm_btn_style_blue);
        }
    }

    @Override
    public void beforeTextChanged( CharSequence charsequence, int start, int count, int after ) {
    }

    @Override
    public void onTextChanged( CharSequence charsequence, int start, int before, int count ) {
    }
}
