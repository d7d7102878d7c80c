/*
 * Subclass of MyWalletActivity that binds every view field, attaches click listeners and then
 * calls initTitleBar once a layout is set. onCreate installs this instance's notifier while init_
 * registers the activity, then restores the previous one and sets the layout. Each setContentView
 * override fires the notifier, which calls onViewChanged.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class MyWalletActivity_
    extends MyWalletActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this instance's notifier first makes the registration in init_ attach to it;
        // the previous notifier is put back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate makes onViewChanged run here, after the
        // base-class setup.
        setContentView(R.layout.activity_my_wallet);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the first, non-repeated back key press calls onBackPressed here; the
        // event still goes to the super handler.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every view field read by onMessage and the click handlers is assigned here, before
        // initTitleBar runs. An id missing from the layout leaves its field null.
        bankCardOneLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_bank_card_one));
        rechargeLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_recharge_mycard));
        withdrawImage = ((ImageView) hasViews.findViewById(R.id.iv_withdraw));
        rechargeImage = ((ImageView) hasViews.findViewById(R.id.iv_recharge_mycard));
        withdrawLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_withdraw));
        bankCardText = ((TextView) hasViews.findViewById(R.id.tv_bank_card));
        bankCardOneImage = ((ImageView) hasViews.findViewById(R.id.img_bank_card_one));
        billDetailLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_bill_detail));
        passwordImage = ((ImageView) hasViews.findViewById(R.id.iv_password));
        billDetailImage = ((ImageView) hasViews.findViewById(R.id.iv_bill_detail));
        bankCardOneText = ((TextView) hasViews.findViewById(R.id.tv_bank_card_one));
        balanceText = ((TextView) hasViews.findViewById(R.id.tv_account_balance));
        openAccountLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_open_account));
        passwordLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_password));
        {
            // Each listener is built with this activity and attached only if its view exists in
            // the layout; a view that is not found gets no listener.
            View view = hasViews.findViewById(R.id.ll_withdraw);
            if (view!= null) {
                view.setOnClickListener(new MyWalletRechargeListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_password);
            if (view!= null) {
                view.setOnClickListener(new MyWalletWithdrawListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_bank_card);
            if (view!= null) {
                view.setOnClickListener(new MyWalletBankcardListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_bill_detail);
            if (view!= null) {
                view.setOnClickListener(new MyWalletBillDetailListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_bank_card_one);
            if (view!= null) {
                view.setOnClickListener(new MyWalletDetailListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_recharge_mycard);
            if (view!= null) {
                view.setOnClickListener(new MyWalletBillListener(this));
            }
        }
        // Called last, so views and listeners are in place before the title is set and bankCards
        // is created.
        initTitleBar();
    }

}
