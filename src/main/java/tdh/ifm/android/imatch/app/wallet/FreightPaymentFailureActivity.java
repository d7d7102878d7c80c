/*
 * Shows the failed-payment screen. The retry button sets result code 10 and finishes, which
 * returns to the screen that started this one.
 */
package tdh.ifm.android.imatch.app.wallet;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.BaseActivity;

@EActivity(R.layout.activity_freight_payment_failure)
public class FreightPaymentFailureActivity extends BaseActivity {

    @Click(R.id.btn_again_payment)
    void onRetryPaymentClick() {
        setResult(10);
        finish();
    }
}
