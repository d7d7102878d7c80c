/*
 * Sets up the FindPayPwdTwoActivity screen: it sets the layout, binds three text fields and one
 * button, and then runs initTitleBar. onCreate swaps in this instance's notifier so that the
 * registration in init_ is stored there. It restores the previous notifier after super.onCreate
 * and only then sets the content view. Each setContentView overload notifies afterwards, which
 * calls onViewChanged to look up the views. View lookup and title setup therefore happen only
 * after a content view is set, and again on every later setContentView call.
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

public final class FindPayPwdTwoActivity_ extends FindPayPwdTwoActivity implements
        HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // replaceNotifier swaps the static current notifier, so registerOnViewChangedListener in
        // init_ targets this instance's notifier. The returned notifier is put back after
        // super.onCreate, so later registrations elsewhere do not land here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_find_paypwd_two);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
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
        newPasswordEdit = ((EditText) hasViews.findViewById(R.id.et_new_password));
        newPasswordTwoEdit = ((EditText) hasViews.findViewById(R.id.et_new_password_two));
        identifyEdit = ((EditText) hasViews.findViewById(R.id.et_identify));
        View view_btnBind = hasViews.findViewById(R.id.btn_bind);
        // Only a button that is present gets a listener. A layout without btn_bind is left with no
        // click handler, but initTitleBar still runs.
        if (view_btnBind != null) {
            view_btnBind.setOnClickListener(new FindPayPwdTwoClickListener(this));
        }
        initTitleBar();
    }

}
