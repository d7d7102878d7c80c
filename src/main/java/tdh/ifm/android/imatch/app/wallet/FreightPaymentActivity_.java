/*
 * Sets up the FreightPaymentActivity screen: it sets the payment layout, binds the order and
 * amount text views, attaches listeners to the pay and recharge buttons, and then calls
 * initTitleBar. onCreate registers this activity on its own notifier while super.onCreate runs,
 * then restores the previous notifier. Any setContentView overload then triggers onViewChanged.
 * Because initTitleBar runs from onViewChanged, the card, password and total requests are sent
 * only after the text views are assigned, so the replies find views to write into.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class FreightPaymentActivity_ extends FreightPaymentActivity implements
        HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_freight_payment);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before SDK level 5 the platform has no onBackPressed dispatch for the back key, so the
        // first, non-repeated press calls it here. The key is still passed on to the superclass.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The views are looked up again on every notification, so a later setContentView with a
        // layout that lacks these ids leaves the fields null.
        accountBalanceView = ((TextView) hasViews.findViewById(R.id.tv_account_blance));
        orderNoView = ((TextView) hasViews.findViewById(R.id.tv_order_no));
        paymentBalanceView = ((TextView) hasViews.findViewById(R.id.tv_payment_blance));
        View view_btnToPay = hasViews.findViewById(R.id.btn_toPay);
        if (view_btnToPay != null) {
            // The pay button goes to FreightPaymentDetailListener and the recharge button to
            // FreightPaymentRechargeListener; each must route to the matching click method.
            view_btnToPay.setOnClickListener(new FreightPaymentDetailListener(this));
        }
        View view_btnReChange = hasViews.findViewById(R.id.btn_reChange);
        if (view_btnReChange != null) {
            view_btnReChange.setOnClickListener(new FreightPaymentRechargeListener(this));
        }
        initTitleBar();
    }

}
