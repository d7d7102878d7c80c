/*
 * Subclass of ChangePwdActivity that, once the layout is set, looks up the three password fields
 * and runs initTitleBar. If the layout has a submit button, it first attaches a click listener
 * holding this activity. onCreate swaps in its own notifier while the superclass runs, so init_
 * registers this activity with it. It then restores the previous notifier and calls
 * setContentView, whose overrides each trigger onViewChanged.
 */
package tdh.ifm.android.imatch.app.activity.personal;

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

public final class ChangePwdActivity_
    extends ChangePwdActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_fin_chgpaypwd);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5 a first back press is forwarded to onBackPressed by hand; the
        // event is passed on to the superclass either way.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        oldPasswordInput = ((EditText) hasViews.findViewById(R.id.et_password));
        confirmPasswordInput = ((EditText) hasViews.findViewById(R.id.et_newpassword2));
        newPasswordInput = ((EditText) hasViews.findViewById(R.id.et_newpassword));
        View view_conf_btn_submit = hasViews.findViewById(R.id.conf_btn_submit);
        if (view_conf_btn_submit!= null) {
            view_conf_btn_submit.setOnClickListener(new ChangePwdClickListener(this));
        }
        // Runs after binding, so type is read from the updatepwd extra before any submit click can
        // happen.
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
