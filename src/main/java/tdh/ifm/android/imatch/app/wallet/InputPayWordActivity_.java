/*
 * Sets up the InputPayWordActivity screen: it sets the password layout, binds the PayPasswordView
 * and the close icon, attaches the close listener, and then calls initTitleBar. onCreate registers
 * this activity on its own notifier while super.onCreate runs, and restores the previous notifier
 * before setting the content view. Each setContentView overload notifies afterwards, which runs
 * onViewChanged. initTitleBar uses passwordView, so it must come after the lookup.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.view.PayPasswordView;

public final class InputPayWordActivity_ extends InputPayWordActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_investment_inputpayword);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before SDK level 5 the back key is not dispatched to onBackPressed, so its first,
        // non-repeated press calls it here. The key is still passed to the superclass.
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
        // passwordView must be assigned before initTitleBar, which calls setTextChange and getEt
        // on it.
        passwordView = ((PayPasswordView) hasViews.findViewById(R.id.pay_password_dialog));
        closeButton = ((ImageView) hasViews.findViewById(R.id.iv_finish));
        // iv_finish is looked up a second time for the listener; findViewById returns the same
        // view that was stored in closeButton.
        View view_ivFinish = hasViews.findViewById(R.id.iv_finish);
        if (view_ivFinish != null) {
            // The close icon is routed through InputPayWordCloseListener, which must call the
            // close handler.
            view_ivFinish.setOnClickListener(new InputPayWordCloseListener(this));
        }
        initTitleBar();
    }

}
