/*
 * Subclass of InvoiceDetailsActivity that binds its annotated views. onCreate installs this
 * activity's OnViewChangedNotifier while the superclass is created, so registerNotifier registers
 * this object with it. It then restores the previous notifier and sets the layout. Each
 * setContentView variant notifies that notifier, which calls onViewChanged; onViewChanged fills
 * the nine view fields and then runs initTitleBar.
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
 * Description：发票详情
 */
public final class InvoiceDetailsActivity_
    extends InvoiceDetailsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap must wrap super.onCreate and the registration, and it is undone before
        // setContentView, which is what fires onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_invoice_details);
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // SDK versions below 5 do not call onBackPressed for the back key, so the first press
        // calls it here. The key still reaches super.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0)
            {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * All nine views are looked up before initTitleBar runs, since initTitleBar uses listView
     * right away.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        invoiceTime = ((TextView) hasViews.findViewById(R.id.et_invoice_time));
        bankName = ((TextView) hasViews.findViewById(R.id.et_bank_name));
        bankNo = ((TextView) hasViews.findViewById(R.id.et_bank_no));
        payingType = ((TextView) hasViews.findViewById(R.id.et_paying_type));
        accountName = ((TextView) hasViews.findViewById(R.id.et_account));
        listView = ((XListView) hasViews.findViewById(R.id.lv_invoice_dateils));
        invoiceTitle = ((TextView) hasViews.findViewById(R.id.et_invoice_title));
        invoiceNumber = ((TextView) hasViews.findViewById(R.id.et_invoice_number));
        invoiceMoney = ((TextView) hasViews.findViewById(R.id.et_invoice_money));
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
