/*
 * Subclass of AccountActivity that binds its views and click listeners once the layout is set,
 * then runs initTitleBar. onCreate installs its own view-change notifier while super.onCreate
 * runs, restores the previous one, and then sets the layout. Each setContentView variant notifies
 * that notifier, which calls onViewChanged. Because binding happens inside setContentView,
 * balanceView is assigned before initTitleBar writes to it.
 */
package tdh.ifm.android.imatch.app.activity.personal;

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

public final class AccountActivity_
    extends AccountActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier makes init_ register this activity with onViewChangedNotifier_
        // rather than with whichever notifier was active; the old one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_fin_account);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not route the back key to onBackPressed, so a first,
        // non-repeated back press calls it here; the key event still reaches the superclass.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        balanceView = ((TextView) hasViews.findViewById(R.id.mycard_tv_balance));
        View view_show_mycard_list = hasViews.findViewById(R.id.show_mycard_list);
        // A view may be absent from the layout, in which case no listener is attached to it.
        if (view_show_mycard_list!= null) {
            view_show_mycard_list.setOnClickListener(new AccountActivityFirstClickListener(this));
        }
        View view_mc_update_paypwd = hasViews.findViewById(R.id.mc_update_paypwd);
        if (view_mc_update_paypwd!= null) {
            view_mc_update_paypwd.setOnClickListener(new AccountActivitySecondClickListener(this));
        }
        View view_redeem_mycard = hasViews.findViewById(R.id.redeem_mycard);
        if (view_redeem_mycard!= null) {
            view_redeem_mycard.setOnClickListener(new AccountActivityThirdClickListener(this));
        }
        View view_recharge_mycard = hasViews.findViewById(R.id.recharge_mycard);
        if (view_recharge_mycard!= null) {
            view_recharge_mycard.setOnClickListener(new AccountActivityFourthClickListener(this));
        }
        // Runs last so that the title bar setup and the balance load see every view bound.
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
