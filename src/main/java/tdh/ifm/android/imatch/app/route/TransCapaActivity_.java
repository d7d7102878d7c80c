/*
 * Subclass that binds TransCapaActivity's views and order button. onCreate registers it with its
 * own OnViewChangedNotifier, restores the previous notifier, then sets the layout. setContentView
 * notifies it, so onViewChanged fills the view fields, attaches the click listener, and calls
 * initTitleBar once the views exist.
 */
package tdh.ifm.android.imatch.app.route;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class TransCapaActivity_
    extends TransCapaActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier makes init_ register the activity with its own notifier; the
        // previous one is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_transport_capacity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below platform version 5 is an unrepeated back key turned into onBackPressed; the
        // superclass still receives the key.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                this.onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        vehiclePriceView = ((TextView) hasViews.findViewById(R.id.tv_vehicle_price));
        priceRow2 = ((LinearLayout) hasViews.findViewById(R.id.ll_price_row2));
        price2View = ((TextView) hasViews.findViewById(R.id.tv_price2));
        transTypeView = ((TextView) hasViews.findViewById(R.id.tv_trans_type));
        price4View = ((TextView) hasViews.findViewById(R.id.tv_price4));
        downOrderLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_down_order));
        periodLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_period));
        price3View = ((TextView) hasViews.findViewById(R.id.tv_price3));
        priceRow1 = ((LinearLayout) hasViews.findViewById(R.id.ll_price_row1));
        validityView = ((TextView) hasViews.findViewById(R.id.tv_validity));
        routeNameView = ((TextView) hasViews.findViewById(R.id.tv_route_name));
        transferPriceView = ((TextView) hasViews.findViewById(R.id.tv_transfer_price));
        periodView = ((TextView) hasViews.findViewById(R.id.tv_period));
        // Every field is filled before initTitleBar reads them in refreshViews. An id missing from
        // the layout leaves its field null.
        price1View = ((TextView) hasViews.findViewById(R.id.tv_price1));
        {
            View view = hasViews.findViewById(R.id.btn_down_order);
            // The listener is attached only if the layout contains the order button.
            if (view != null) {
                view.setOnClickListener(new DownOrderClickListener(this));
            }
        }
        // Runs on every setContentView call, so replacing the content view would reread the intent
        // and refill the views.
        initTitleBar();
    }

}
