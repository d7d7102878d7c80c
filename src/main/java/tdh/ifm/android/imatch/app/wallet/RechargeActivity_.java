/*
 * Subclass of RechargeActivity that binds its view fields and click listeners whenever a content
 * view is set, then runs initTitleBar. onCreate installs this instance's notifier and lets init_
 * register the activity as its listener. It then runs super.onCreate, restores the previous
 * notifier and sets the layout. Each setContentView overload notifies, which calls onViewChanged,
 * so setting a content view again repeats the binding and the initTitleBar setup.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class RechargeActivity_
    extends RechargeActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap wraps init_ so the listener registration attaches to this instance's notifier.
        // Restoring the previous notifier afterward leaves it as it was for other code.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged through the overrides below.
        setContentView(R.layout.activity_recharge);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 (Eclair) the platform does not route Back to onBackPressed, so the
        // first non-repeated Back press calls it here. The key event goes on to super either way.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Looks up every view field by id, and an id absent from the layout leaves its field null.
     * Click listeners are attached only when their view exists. initTitleBar runs last because it
     * reads these fields.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        rechargeMoneyView = ((TextView) hasViews.findViewById(R.id.tv_recharge_money));
        buttonLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_btn));
        rechargeButton = ((Button) hasViews.findViewById(R.id.btn_recharge));
        moneyEdit = ((EditText) hasViews.findViewById(R.id.et_recharge_money));
        arrowView = ((ImageView) hasViews.findViewById(R.id.iv_jiantou));
        revealPromptView = ((TextView) hasViews.findViewById(R.id.tv_reveal_prompt));
        bankCardLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_choose_bankcard));
        usableBalanceLabel = ((TextView) hasViews.findViewById(R.id.et_usable_balance));
        bankNameView = ((TextView) hasViews.findViewById(R.id.tv_bank_name));
        bankNoView = ((TextView) hasViews.findViewById(R.id.tv_bank_no));
        usableBalanceView = ((TextView) hasViews.findViewById(R.id.tv_usable_balance));
        allRechargeView = ((TextView) hasViews.findViewById(R.id.tv_all_recharge));
        View view_ll_choose_bankcard = hasViews.findViewById(R.id.ll_choose_bankcard);
        if (view_ll_choose_bankcard!= null) {
            view_ll_choose_bankcard.setOnClickListener(new RechargeBankCardListener(this));
        }
        View view_btn_recharge = hasViews.findViewById(R.id.btn_recharge);
        if (view_btn_recharge!= null) {
            view_btn_recharge.setOnClickListener(new RechargeSecondListener(this));
        }
        View view_tv_all_recharge = hasViews.findViewById(R.id.tv_all_recharge);
        if (view_tv_all_recharge!= null) {
            view_tv_all_recharge.setOnClickListener(new RechargeFirstListener(this));
        }

        initTitleBar();
    }

}
