/*
 * Shows the order number and amount passed in the starting intent, and finishes when the user
 * confirms.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.widget.TextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;

@EActivity(R.layout.activity_freight_payment_succ)
public class FreightPaymentSuccActivity extends BaseActivity {

    @ViewById(R.id.tv_order_no)
    TextView orderNoView;

    @ViewById(R.id.tv_payment_blance)
    TextView paymentBalanceView;
    private long orderNo;

    @Override
    public void onMessage(DataMessage msg) {

        super.onMessage(msg);
    }

    @AfterViews
    void initTitleBar() {
        MyApplication.getInstance().addActivity(this);
        setTitle2(getResources().getString(R.string.to_pay));
        // showOrderInfo runs from initTitleBar, so the text views are already bound when it writes
        // to them.
        showOrderInfo();
    }

    private void showOrderInfo() {
        // The order number is read as a long with a default of 0. It must therefore be put as a
        // long, as FreightPaymentActivity does; a missing value shows as 0.
        orderNo = getIntent().getLongExtra("orderNo", 0);
        orderNoView.setText(orderNo + "");
        String totalMoney = getIntent().getStringExtra("payAmount");
        paymentBalanceView.setText("\uffe5" + totalMoney);
    }

    @Click(R.id.btn_confirm)
    void onConfirmClick() {

        finish();
    }

}
