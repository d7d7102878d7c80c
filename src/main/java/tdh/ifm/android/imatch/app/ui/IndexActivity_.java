/*
 * Subclass that sets the index layout, then in onViewChanged attaches click listeners to the login
 * and register buttons and runs autoLogin.
 */
package tdh.ifm.android.imatch.app.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class IndexActivity_
    extends IndexActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ happens while this activity's own notifier is current, so later
        // setContentView calls reach onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_index);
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
    public void onViewChanged(HasViews hasViews) {
        View view_onLoginClick = ((View) hasViews.findViewById(R.id.btn_go_login));
        // Each listener is attached only if the layout contains that id; a missing button is
        // skipped instead of throwing.
        if (view_onLoginClick!= null) {
            view_onLoginClick.setOnClickListener(new IndexFirstClickListener(this));
        }
        View view_onRegisterClick = ((View) hasViews.findViewById(R.id.btn_go_register));
        if (view_onRegisterClick!= null) {
            view_onRegisterClick.setOnClickListener(new IndexSecondClickListener(this));
        }
        // autoLogin runs last, after both listeners are in place, and runs again on every later
        // setContentView call.
        autoLogin();
    }

}
