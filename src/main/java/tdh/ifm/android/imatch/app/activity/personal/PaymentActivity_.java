/*
 * Subclass of PaymentActivity that finds its annotated views and binds its two payment buttons at
 * runtime. onCreate limits listener registration to this instance's notifier while the parent's
 * onCreate runs, then sets the payment layout, which fires onViewChanged. There the six view
 * fields are assigned, Alipay and balance-pay clicks are routed to the parent's handlers, and
 * initTitleBar runs last.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class PaymentActivity_
    extends PaymentActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by each of the three setContentView overloads below.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved so it can be put back once the parent's onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Content is set after the parent's onCreate, so initTitleBar and its reads of the view
        // fields happen here, not inside the parent's onCreate.
        setContentView(tdh.ifm.android.imatch.app.R.layout.activity_fin_payment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on platforms before Eclair does a first Back press call onBackPressed; the key is
        // passed on to super regardless.
        if (((SdkVersionHelper.getSdkInt())<(android.os.Build.VERSION_CODES.ECLAIR))&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields must be assigned before initTitleBar, which sets visibility and text on them.
        orderInfoText = ((TextView) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.txt_order_info));
        rechargeAmountView = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.view_recharge_amount);
        amountInput = ((EditText) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.txt_recharge_amount));
        orderInfoView = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.view_order_info);
        payByAccountHintText = ((TextView) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.txt_payByAccountHint));
        // pay_fa is both a field, whose visibility initTitleBar sets by mode, and a click target
        // bound below.
        faPayView = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.pay_fa);
        View view_pay_alipay = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.pay_alipay);
        if (view_pay_alipay!= null) {
            view_pay_alipay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The Alipay button calls onAlipayClick, which sets payMethod to "AL" and
                    // submits.
                    PaymentActivity_.this.onAlipayClick();
                }

            }
            );
        }
        View view_pay_fa = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.pay_fa);
        if (view_pay_fa!= null) {
            // Balance pay goes through onBalancePayClick, which checks the balance and asks for
            // confirmation rather than submitting directly.
            view_pay_fa.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PaymentActivity_.this.onBalancePayClick();
                }

            }
            );
        }
        // Runs last, after the fields and listeners are in place.
        initTitleBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
