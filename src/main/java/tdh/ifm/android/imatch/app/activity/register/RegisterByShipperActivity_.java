/*
 * Subclass of RegisterByShipperActivity that carries out its annotations: it sets the layout after
 * onCreate, looks up the annotated views, attaches click listeners and then calls initTitleBar.
 * Every setContentView overload notifies viewChangedNotifier, which calls onViewChanged on this
 * instance, so each content change rebinds the fields and runs initTitleBar again.
 */
package tdh.ifm.android.imatch.app.activity.register;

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

public final class RegisterByShipperActivity_
        extends RegisterByShipperActivity
        implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private void registerViewChangedListener(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The notifier is swapped in only around super.onCreate, so registerOnViewChangedListener
        // attaches this activity to its own notifier; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here, after super.onCreate, triggers onViewChanged through the
        // override below.
        setContentView(R.layout.activity_register_byshipper);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Before SDK level 5 the platform does not call onBackPressed, so the first back key press
        // is routed to it by hand; super.onKeyDown still runs afterwards.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        registerButton = ((Button) hasViews.findViewById(R.id.btn_register));
        agreementTextView = ((TextView) hasViews.findViewById(R.id.txt_register));
        verifyCodeEditText = ((EditText) hasViews.findViewById(R.id.et_password));
        registerCodeButton = ((ImageButton) hasViews.findViewById(R.id.txt_register_code));
        mobileEditText = ((EditText) hasViews.findViewById(R.id.et_usertel));
        identifyCodeButton = ((Button) hasViews.findViewById(R.id.tv_identify_code));
        View view = hasViews.findViewById(R.id.txt_register);
        // Each listener is attached only when its view exists in the layout, so a missing view
        // leaves that click unhandled instead of throwing.
        if (view != null)
        {
            view.setOnClickListener(new RegisterByShipperAgreementClickListener(this));
        }
        view = hasViews.findViewById(R.id.txt_register_code);
        if (view != null)
        {
            view.setOnClickListener(new RegisterByShipperSendCodeClickListener(this));
        }
        view = hasViews.findViewById(R.id.btn_register);
        if (view != null)
        {
            view.setOnClickListener(new RegisterByShipperRegisterClickListener(this));
        }
        // Runs last, after all fields are bound, because initTitleBar uses registerCodeButton,
        // agreementTextView and identifyCodeButton.
        initTitleBar();
    }
}
