/*
 * Subclass that carries out the view binding and click wiring declared by the annotations on
 * AddBankcardPersonalActivity. onCreate routes view-change notices to this instance, then sets the
 * layout. Each setContentView override fires notifyViewChanged, which calls onViewChanged to look
 * up every view field, attach the click listeners and finally run initTitleBar.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class AddBankcardPersonalActivity_
        extends AddBankcardPersonalActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around super.onCreate so that the registration made then
        // goes to this instance's notifier; the previous one is put back right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged through the override below, so views and
        // initTitleBar are ready once onCreate returns.
        setContentView(R.layout.activity_add_bankcard_personal);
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
        // Before API 5 the framework does not call onBackPressed itself, so the first, unrepeated
        // Back press calls it here; the key still goes on to the base class.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id in the layout just set; an id missing from the layout
        // leaves the field null.
        this.etUserBankNo = ((EditText) hasViews.findViewById(R.id.et_user_bankno));
        this.llToBind = ((LinearLayout) hasViews.findViewById(R.id.ll_toBind));
        this.tvBank = ((TextView) hasViews.findViewById(R.id.tv_bank));
        this.etBankMobile = ((EditText) hasViews.findViewById(R.id.et_bank_mobile));
        this.btnIdentifyCode = ((ImageButton) hasViews.findViewById(R.id.btn_identify_code));
        this.etAccountName = ((EditText) hasViews.findViewById(R.id.et_account_name));
        this.tvIdentifyCode = ((Button) hasViews.findViewById(R.id.tv_identify_code));
        this.btnBind = ((Button) hasViews.findViewById(R.id.btn_bind));
        this.etIdNumber = ((EditText) hasViews.findViewById(R.id.et_id_number));
        this.etIdentifyCode = ((EditText) hasViews.findViewById(R.id.et_identify_code));
        // Listeners are attached only to views present in the layout, and each one receives this
        // activity.
        View view_bind = hasViews.findViewById(R.id.btn_bind);
        if (view_bind != null) {
            view_bind.setOnClickListener(new PersonalBankcardFirstListener(this));
        }
        View view_tv = hasViews.findViewById(R.id.tv_bank);
        if (view_tv != null) {
            view_tv.setOnClickListener(new PersonalBankcardSecondListener(this));
        }
        View view_btn = hasViews.findViewById(R.id.btn_identify_code);
        if (view_btn != null) {
            view_btn.setOnClickListener(new PersonalBankcardThirdListener(this));
        }
        // Runs last, after every field is bound, because initTitleBar and the code it calls use
        // these views.
        initTitleBar();
    }

}
