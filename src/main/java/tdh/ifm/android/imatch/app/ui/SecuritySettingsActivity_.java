/*
 * Subclass that binds SecuritySettingsActivity's two text views and its modify-password click
 * listener once content is set. It uses a notifier sequence: it registers in onCreate,
 * setContentView notifies, and onViewChanged binds.
 */
package tdh.ifm.android.imatch.app.ui;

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

public final class SecuritySettingsActivity_
    extends SecuritySettingsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The private notifier is current only while init_ and super.onCreate run, so the
        // registration in init_ lands on it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the notifier.
        setContentView(R.layout.item_security_settings);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5: a first back press calls onBackPressed, and the key still
        // goes on to the superclass.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        usernameView = ((TextView) hasViews.findViewById(R.id.et_myinfo_username));
        passwordView = ((TextView) hasViews.findViewById(R.id.et_myinfo_password));
        {
            // The listener is attached only if the button is in the layout. Nothing else runs
            // after the binding.
            View view = hasViews.findViewById(R.id.btn_myinfo_modify_password);
            if (view!= null) {
                view.setOnClickListener(new SecuritySettingsClickListener(this));
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so the binding repeats on each call.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

}
