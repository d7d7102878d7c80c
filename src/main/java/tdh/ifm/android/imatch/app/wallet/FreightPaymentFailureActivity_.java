/*
 * Sets up the FreightPaymentFailureActivity screen: it sets the failure layout and wires its
 * single button. onCreate registers this activity on its own notifier while super.onCreate runs,
 * restores the previous notifier, and only then sets the content view, which triggers
 * onViewChanged. Each setContentView overload calls the parent first and notifies afterwards, so
 * the views exist before they are looked up.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class FreightPaymentFailureActivity_ extends FreightPaymentFailureActivity implements
        HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before. Keeping it and putting it
        // back after super.onCreate limits this activity's registration to its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_freight_payment_failure);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before SDK level 5 the first, non-repeated back press is mapped to onBackPressed here.
        // The superclass still receives the key.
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
        View view_btnAgainPayment = hasViews.findViewById(R.id.btn_again_payment);
        // Unlike the other screens, nothing runs after binding, so the retry action
        // runs only on a click.
        if (view_btnAgainPayment != null) {
            view_btnAgainPayment.setOnClickListener(new FreightPaymentFailureRetryListener(this));
        }
    }

}
