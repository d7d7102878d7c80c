/*
 * Subclass of the settlement center screen that binds its seven views, attaches the two button
 * listeners and then calls initTitleBar once the layout is set. onCreate swaps in its own
 * OnViewChangedNotifier while the base onCreate runs, so this activity registers on it. It then
 * restores the previous notifier and sets the layout. Every setContentView overload notifies after
 * the base call, which runs onViewChanged.
 */
package tdh.ifm.android.imatch.app.activity.account;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class SettlemnetChartingActivity_
    extends SettlemnetChartingActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap both init_ and super.onCreate, because registration targets the
        // current notifier. Outside the swap, this listener would not be told when this layout is
        // set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_settlement_charting);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // onBackPressed is not called by the platform below SDK level 5, so the first back
                // key event is routed to it here. The key is then still passed to super.
                if ((SdkVersionHelper.getSdkInt() < 5)&&(event.getRepeatCount() == 0)) {
                    onBackPressed();
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        paidView = ((TextView) hasViews.findViewById(R.id.et_paid));
        noPaymentView = ((TextView) hasViews.findViewById(R.id.et_nopayment));
        clearingFeeView = ((TextView) hasViews.findViewById(R.id.et_clearing_fee));
        grossFreightView = ((TextView) hasViews.findViewById(R.id.et_gross_freight));
        settlementDetailsButton = ((Button) hasViews.findViewById(R.id.btn_settlement_details));
        makeBillingButton = ((Button) hasViews.findViewById(R.id.btn_make_billing));
        chartContainer = ((FrameLayout) hasViews.findViewById(R.id.chart_my));
        {
            View view = hasViews.findViewById(R.id.btn_make_billing);
            // Listeners are attached only when the button exists in the layout. A missing id
            // leaves the button without a click handler and raises no exception.
            if (view!= null) {
                view.setOnClickListener(new ChartMakeBillingClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_settlement_details);
            if (view!= null) {
                view.setOnClickListener(new ChartSettlementClickListener(this));
            }
        }
        // Runs last because initTitleBar adds a chart to chartContainer, which must already be
        // bound.
        initTitleBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

}
