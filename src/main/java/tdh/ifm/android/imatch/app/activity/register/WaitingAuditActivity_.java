/*
 * Subclass of WaitingAuditActivity that carries out its annotations: it sets activity_wait_audit
 * after onCreate, binds both buttons, attaches the login and update click listeners and calls
 * initTitleBar. Every setContentView overload notifies viewChangedNotifier, which calls
 * onViewChanged here, so any later content change rebinds the views and runs initTitleBar again.
 */
package tdh.ifm.android.imatch.app.activity.register;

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

public final class WaitingAuditActivity_
        extends WaitingAuditActivity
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
        // The notifier is swapped only around super.onCreate, which ties this activity's
        // registration to its own notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_wait_audit);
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
        // Below SDK level 5 the first back press is sent to onBackPressed by hand, so the
        // registerFlag logic there still runs; super.onKeyDown is called either way.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        updateButton = ((TextView) hasViews.findViewById(R.id.btn_update));
        loginButton = ((TextView) hasViews.findViewById(R.id.btn_login));
        View view = hasViews.findViewById(R.id.btn_login);
        if (view != null)
        {
            view.setOnClickListener(new WaitingAuditLoginClickListener(this));
        }
        view = hasViews.findViewById(R.id.btn_update);
        if (view != null)
        {
            view.setOnClickListener(new WaitingAuditUpdateClickListener(this));
        }
        // Called after the fields are bound, since initTitleBar changes updateButton's visibility.
        initTitleBar();
    }
}
