/*
 * Sets up the FreightPaymentSuccActivity screen: it sets the success layout, binds the order and
 * amount views, attaches a listener to the confirm button, and then calls initTitleBar. onCreate
 * routes the registration in init_ to this activity's notifier, restores the previous notifier
 * after super.onCreate, and then sets the content view. Each setContentView overload notifies
 * after the parent call, which runs onViewChanged.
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

public final class FreightPaymentSuccActivity_ extends FreightPaymentSuccActivity implements
        HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_freight_payment_succ);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before SDK level 5 the back key is not dispatched to onBackPressed, so its first,
        // non-repeated press calls it here. The event still goes to the superclass.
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
        orderNoView = ((TextView) hasViews.findViewById(R.id.tv_order_no));
        paymentBalanceView = ((TextView) hasViews.findViewById(R.id.tv_payment_blance));
        // The listener is attached only when btn_confirm exists in the layout. initTitleBar runs
        // either way.
        View view_btnConfirm = hasViews.findViewById(R.id.btn_confirm);
        if (view_btnConfirm != null) {
            view_btnConfirm.setOnClickListener(new FreightPaymentSuccessListener(this));
        }
        initTitleBar();
    }

}
