/*
 * Subclass that binds ResetPasswordActivity's annotated fields and click handlers. onCreate
 * registers this activity on a private notifier. The later setContentView fires that notifier,
 * which calls onViewChanged to look up each view by id, attach the submit and send-code listeners
 * and finally run initTitleBar.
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

public final class ResetPasswordActivity_
    extends ResetPasswordActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ adds the listener to whichever notifier is
        // current. That is why this notifier is swapped in around init_ and super.onCreate, and
        // the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This still reaches this activity's notifier after the restore, because setContentView
        // notifies through the notifier field. The call triggers onViewChanged.
        setContentView(R.layout.activity_reset_password);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed is called here only on SDK levels below 5 and only for a first,
        // non-repeated back press. The event is still passed to the superclass afterwards.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the layout leaves its field null.
        resetUsernameLabel = ((TextView) hasViews.findViewById(R.id.tv_username_reset));
        newPasswordInput = ((EditText) hasViews.findViewById(R.id.et_new_password_reset));
        codeTimerButton = ((Button) hasViews.findViewById(R.id.btn_reset_timer));
        sendCodeButton = ((ImageButton) hasViews.findViewById(R.id.btn_reset_identify_code));
        identifyCodeInput = ((EditText) hasViews.findViewById(R.id.et_reset_identify_code));
        userNumberInput = ((EditText) hasViews.findViewById(R.id.et_user_number));
        confirmPasswordInput = ((EditText) hasViews.findViewById(R.id.et_confirm_password_reset));
        usernameLabel = ((TextView) hasViews.findViewById(R.id.tv_username));
        submitButton = ((Button) hasViews.findViewById(R.id.tv_submit_reset));
        {
            View view = hasViews.findViewById(R.id.tv_submit_reset);
            // Each listener is attached only when its view exists.
            if (view!= null) {
                view.setOnClickListener(new ResetPasswordFirstClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_reset_identify_code);
            if (view!= null) {
                view.setOnClickListener(new ResetPasswordSecondClickListener(this));
            }
        }
        // Runs last so the timer it creates gets the buttons bound above.
        initTitleBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies, so a later content change rebinds the fields and
        // runs initTitleBar again, which builds a new timer and rereads the extras.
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
