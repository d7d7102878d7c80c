package tdh.ifm.android.imatch.app.activity.register;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Upper-cases the plate number 300 ms after a lowercase letter is typed, keeping the cursor at the
 * end.
 */
class UpperCaseTextWatcher implements TextWatcher
{
    final PerfectInformationByCarrierActivity activity;

    UpperCaseTextWatcher(PerfectInformationByCarrierActivity activity)
    {
        this.activity = activity;
    }

    @SuppressLint("DefaultLocale")
    public void afterTextChanged(Editable s)
    {
        String cs = s.toString();
        activity.etPlateNo.setSelection(cs.length());
        // last typed character; a lowercase letter triggers a delayed upper-casing
        String cs1 = cs.substring((cs.length() - 1 == -1) ? 0 : cs.length() - 1, cs.length());
        if (!"".equals(cs1))
        {
            char c = cs1.toCharArray()[0];
            if (c >= 'a' && c <= 'z')
            {
                // The field's text at run time is written back, so text typed within the 300 ms
                // delay is kept.
                new Handler().postDelayed(new UpperCaseRunnable(this, cs), 300);
            }
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }
}
