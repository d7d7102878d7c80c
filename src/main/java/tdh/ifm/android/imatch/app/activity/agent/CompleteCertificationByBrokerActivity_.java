/*
 * Binds the broker certification screen to its layout. onCreate makes this instance's
 * OnViewChangedNotifier current while the superclass onCreate runs, registers this activity with
 * it, then restores the previous notifier and sets the layout. Every setContentView overload fires
 * the notifier, which calls onViewChanged. That callback looks up the view fields, attaches the
 * two click listeners and finally calls initTitleBar, so fields are only usable after a layout has
 * been set.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class CompleteCertificationByBrokerActivity_ extends CompleteCertificationByBrokerActivity implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, so registerOnViewChangedListener attaches this activity
        // to this instance's notifier and not to whichever notifier was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is restored before setContentView, so other components created
        // later do not register with this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_complete_certification_bybroker);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Firing after the superclass call means the new view tree already exists when
        // onViewChanged runs findViewById.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the first, non-repeated back key press is routed to onBackPressed; the
        // event is still passed on to the superclass either way.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup overwrites the superclass field, so a missing id leaves that field null
        // rather than keeping an older view.
        submitButton = ((Button) hasViews.findViewById(R.id.btn_complete_certification));
        userIdEdit = ((EditText) hasViews.findViewById(R.id.et_userid));
        photoView = ((ImageView) hasViews.findViewById(R.id.iv_photo));
        accountNameEdit = ((EditText) hasViews.findViewById(R.id.et_account_name));
        accountNameLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_account_name));
        accountNoLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_account_no));
        accountNoEdit = ((EditText) hasViews.findViewById(R.id.et_account_no));
        userNameEdit = ((EditText) hasViews.findViewById(R.id.et_user_name));
        bankNameEdit = ((EditText) hasViews.findViewById(R.id.et_bank_name));
        bankNameLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_bank_name));
        {
            View view = hasViews.findViewById(R.id.btn_complete_certification);
            // The null check skips listener setup when the layout has no view with this id.
            if (view!= null) {
                view.setOnClickListener(new CertificationFirstClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_photo);
            if (view!= null) {
                view.setOnClickListener(new CertificationSecondClickListener(this));
            }
        }
        // Called last so initTitleBar sees every field already bound.
        initTitleBar();
    }
}
