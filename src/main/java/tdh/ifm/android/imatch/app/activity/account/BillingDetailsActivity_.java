/*
 * Subclass of BillingDetailsActivity that binds its annotated views. onCreate swaps in this
 * activity's OnViewChangedNotifier so that registerNotifier registers this object with it, then
 * restores the previous notifier and sets the layout. Every setContentView variant notifies that
 * notifier, which calls onViewChanged. onViewChanged looks up the three views by ID into the
 * parent's fields and runs initTitleBar.
 */
package tdh.ifm.android.imatch.app.activity.account;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.common.widget.XListView;
import tdh.ifm.android.imatch.app.R;

/**
 * Description：可开发票明细
 */
public final class BillingDetailsActivity_
    extends BillingDetailsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs inside onCreate, before onResume, so items and adapter exist when onResume
        // sends its first request. Any later setContentView call would rerun initTitleBar and
        // build a new list and adapter.
        setContentView(R.layout.activity_billing_details);
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the platform does not route the back key to onBackPressed, so a first press
        // calls it here. Repeats are ignored, and the key still goes on to super.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0)
            {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        yInvoiceMoney = ((TextView) hasViews.findViewById(R.id.tv_yinvoice_money));
        noInvoiceMoney = ((TextView) hasViews.findViewById(R.id.tv_noinvoice_money));
        listView = ((XListView) hasViews.findViewById(R.id.lv_list_invoice));
        initTitleBar();
    }

    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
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

}
