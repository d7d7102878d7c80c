/*
 * Subclass that carries out the view binding and click wiring declared by the annotations on
 * BankCardDetailActivity. onCreate points view-change notices at this instance's notifier,
 * restores the previous notifier after the base creation, and then sets the layout. Every
 * setContentView override notifies, so onViewChanged runs, fills each view field by id, attaches
 * the two click listeners and calls initTitleBar.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class BankCardDetailActivity_
        extends BankCardDetailActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only the base onCreate runs with this notifier in place, so the registration it makes
        // lands here; the previous notifier is put back right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged through the override below, so fields, card
        // details and the timer are ready when onCreate returns.
        setContentView(R.layout.activity_bank_card_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Platforms below API 5 never call onBackPressed on their own, so a first, unrepeated Back
        // press calls it here before the key goes on to the base class.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is looked up by id in the layout just set; an id missing from the layout
        // leaves its field null.
        this.llInputValidate = ((LinearLayout) hasViews.findViewById(R.id.ll_input_validate));
        this.tvAccountName = ((TextView) hasViews.findViewById(R.id.tv_accountName));
        this.tvValidateTitle = ((TextView) hasViews.findViewById(R.id.tv_validate_title));
        this.tvBankname = ((TextView) hasViews.findViewById(R.id.tv_bankname));
        this.btnIdentifyCodeText = ((Button) hasViews.findViewById(R.id.tv_identify_code));
        this.tvMobile = ((TextView) hasViews.findViewById(R.id.tv_mobile));
        this.tvAccountNo = ((TextView) hasViews.findViewById(R.id.tv_accountNo));
        this.btnIdentifyCode = ((ImageButton) hasViews.findViewById(R.id.btn_identify_code));
        this.llItemBankcard = ((LinearLayout) hasViews.findViewById(R.id.ll_item_bankcard));
        this.tvAccountType = ((TextView) hasViews.findViewById(R.id.tv_accountType));
        this.etIdentifyCode = ((EditText) hasViews.findViewById(R.id.et_identify_code));
        this.llToValidate = ((LinearLayout) hasViews.findViewById(R.id.ll_toVilidate));
        this.btnValidate = ((Button) hasViews.findViewById(R.id.btn_validate));
        this.ivBankcard = ((ImageView) hasViews.findViewById(R.id.iv_bankcard));
        // The code button and the validate button each get a listener holding this activity, and
        // only when the view exists; tv_identify_code gets no listener here.
        View view_btn = hasViews.findViewById(R.id.btn_identify_code);
        if (view_btn != null) {
            view_btn.setOnClickListener(new BankCardDetailFirstClickListener(this));
        }
        View view_bt2 = hasViews.findViewById(R.id.btn_validate);
        if (view_bt2 != null) {
            view_bt2.setOnClickListener(new BankCardDetailSecondClickListener(this));
        }
        // Called last because initTitleBar and showCardDetails use the fields bound above.
        initTitleBar();
    }

}
