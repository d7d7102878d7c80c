/*
 * Subclass that wires the payment password screen. onCreate sets the layout, and every
 * setContentView call notifies onViewChanged, which looks up the three password fields, attaches
 * the submit listener to the button and then runs initTitleBar.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class UpdatePayPwdActivity_ extends UpdatePayPwdActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this screen's notifier around init_ and super.onCreate so the listener
        // registration goes to it, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate; through the overridden setContentView it triggers
        // onViewChanged and so the field binding.
        setContentView(R.layout.activity_update_paypwd);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK versions below 5 does a first back-key press call onBackPressed here; the
        // key is passed on to super either way.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        confirmPasswordInput = ((EditText) hasViews.findViewById(R.id.et_new_password_two));
        newPasswordInput = ((EditText) hasViews.findViewById(R.id.et_new_password));
        oldPasswordInput = ((EditText) hasViews.findViewById(R.id.et_old_password));
        {
            View view = hasViews.findViewById(R.id.btn_bind);
            if (view!= null) {
                view.setOnClickListener(new UpdatePayPwdSubmitListener(this));
            }
        }
        // Runs after the fields and listener are bound, as the AfterViews annotation on the base
        // method requires.
        initTitleBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so setting a layout again rebinds the fields and
        // attaches a new click listener.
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
