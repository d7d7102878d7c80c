/*
 * Subclass of PaymentPasswordActivity that attaches click listeners to the update and
 * find-password entries, then calls initTitleBar once a layout is set. onCreate installs this
 * instance's notifier while init_ registers the activity, restores the previous notifier and sets
 * the layout. Each setContentView override fires the notifier, which calls onViewChanged.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class PaymentPasswordActivity_
    extends PaymentPasswordActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this instance's notifier first makes the registration in init_ attach to it;
        // the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_payment_password);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the first, non-repeated back key press calls onBackPressed here; the
        // key event is still passed on to the super handler.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        {
            // No view fields are bound on this screen. Each listener is built with this activity
            // and attached only when its id is found in the layout.
            View view = hasViews.findViewById(R.id.tv_update_paypwd);
            if (view!= null) {
                view.setOnClickListener(new PaymentPasswordUpdateListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_find_paypwd);
            if (view!= null) {
                view.setOnClickListener(new PaymentPasswordCancelListener(this));
            }
        }
        // Runs after both listeners are attached, so the title is set with the screen fully wired.
        initTitleBar();
    }

}
