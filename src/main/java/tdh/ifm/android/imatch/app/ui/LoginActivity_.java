/*
 * Subclass that sets the login layout, binds the fields and click listeners once the content view
 * changes, and then runs initTitleBar. onCreate swaps in this activity's notifier around init_ and
 * super.onCreate so the registration reaches its own notifier, then restores the previous one and
 * calls setContentView, which fires onViewChanged.
 */
package tdh.ifm.android.imatch.app.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class LoginActivity_
    extends LoginActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_login);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5 does a first, non-repeated back press call onBackPressed
        // here; super.onKeyDown still runs in every case.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are bound from the current layout and may be null if an id is absent; listeners
        // below are attached only where the view is found.
        sendCodeButton = ((Button) hasViews.findViewById(R.id.tv_identify_code));
        passwordTextView = ((TextView) hasViews.findViewById(R.id.txt_password));
        sendCodeImageButton = ((ImageButton) hasViews.findViewById(R.id.btn_identify_code));
        mobileInput = ((EditText) hasViews.findViewById(R.id.et_usertel));
        codeInput = ((EditText) hasViews.findViewById(R.id.et_identify_code));
        registerTextView = ((TextView) hasViews.findViewById(R.id.txt_register));
        // The send-code image button is looked up again here to attach its listener, so it is both
        // a bound field and a click target.
        View view_onSendCodeClick = ((View) hasViews.findViewById(R.id.btn_identify_code));
        if (view_onSendCodeClick!= null) {
            view_onSendCodeClick.setOnClickListener(new LoginFirstClickListener(this));
        }
        View view_onLoginClick = ((View) hasViews.findViewById(R.id.btn_login));
        if (view_onLoginClick!= null) {
            view_onLoginClick.setOnClickListener(new LoginSecondClickListener(this));
        }
        View view_onRegisterClick = ((View) hasViews.findViewById(R.id.txt_register));
        if (view_onRegisterClick!= null) {
            view_onRegisterClick.setOnClickListener(new LoginThirdClickListener(this));
        }
        // initTitleBar runs only after every field is bound, since it writes to the inputs, the
        // image button and the register text.
        initTitleBar();
    }

}
