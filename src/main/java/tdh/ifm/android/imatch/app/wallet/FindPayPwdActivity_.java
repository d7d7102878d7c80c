/*
 * Subclass that FindPayPwdActivity runs as. It binds the six view fields by id, attaches click
 * listeners to the next button and the send-code image button, and then calls initTitleBar.
 * onCreate sets activity_find_paypwd as the content view, and every setContentView overload fires
 * the notifier, so onViewChanged runs after each content change.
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

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class FindPayPwdActivity_ extends FindPayPwdActivity implements HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier that receives this activity as its view-changed listener during
     * onCreate.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Puts this instance's notifier in place while super.onCreate runs so the registration
        // goes to it, then restores the one that was there before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the restore; the overridden setContentView notifies through this instance's
        // notifier, which binds the views and runs initTitleBar.
        setContentView(R.layout.activity_find_paypwd);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, the first back-key press calls onBackPressed directly; the event is
        // passed to super.onKeyDown either way.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nextButton = ((Button) hasViews.findViewById(R.id.btn_next));
        sendCodeImageButton = ((ImageButton) hasViews.findViewById(R.id.btn_identify_code));
        nextLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_next));
        mobileEdit = ((EditText) hasViews.findViewById(R.id.et_moblie));
        sendCodeButton = ((Button) hasViews.findViewById(R.id.tv_identify_code));
        codeEdit = ((EditText) hasViews.findViewById(R.id.et_identify_code));
        // Only btn_next and btn_identify_code get listeners here; the tv_identify_code button is
        // bound to a field and passed to the countdown timer, but gets no click listener.
        View view = hasViews.findViewById(R.id.btn_next);
        if (view!= null) {
            view.setOnClickListener(new FindPayPwdFirstClickListener(this));
        }
        View view1 = hasViews.findViewById(R.id.btn_identify_code);
        if (view1!= null) {
            view1.setOnClickListener(new FindPayPwdSecondClickListener(this));
        }
        // Called after binding because initTitleBar fills mobileEdit and hands both send-code
        // buttons to the countdown timer.
        initTitleBar();
    }
}
