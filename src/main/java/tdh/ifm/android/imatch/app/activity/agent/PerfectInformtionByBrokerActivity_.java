/*
 * Subclass of the broker information screen that binds its views and click handler through
 * AndroidAnnotations view-change notifications. onCreate registers this activity with its own
 * notifier, runs the parent's onCreate, and then sets the layout. Every setContentView variant
 * fires the notifier, which calls onViewChanged to look up the views into the parent's fields,
 * attach the next-button listener and set up the title bar.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class PerfectInformtionByBrokerActivity_
    extends PerfectInformtionByBrokerActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in around init_ and super.onCreate so that the registration in
        // init_ goes to this activity's notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate returns, so the view fields are bound only
        // from this point on.
        setContentView(R.layout.activity_perfect_information_bybrokers);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before ECLAIR the platform did not route the back key to onBackPressed, so it is called
        // here on the first, non-repeated press; the event is still passed on to the superclass.
        if ((SdkVersionHelper.getSdkInt()< Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        inviterLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_inviter));
        inviterPhoneEdit = ((EditText) hasViews.findViewById(R.id.et_invitertel));
        addressEdit = ((EditText) hasViews.findViewById(R.id.et_broker_company_address));
        hintText = ((TextView) hasViews.findViewById(R.id.txt_hint));
        phoneEdit = ((EditText) hasViews.findViewById(R.id.et_broker_tel));
        // findViewById returns null for an id missing from the current layout, which leaves the
        // field null; the listener below is attached only when the button exists.
        nextButton = ((Button) hasViews.findViewById(R.id.btn_broker_next));
        {
            View view = hasViews.findViewById(R.id.btn_broker_next);
            if (view!= null) {
                view.setOnClickListener(new PerfectInfoNextClickListener(this));
            }
        }
        // initTitleBar runs last, after every field has been bound.
        initTitleBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the content is set lets onViewChanged find views from the new layout;
        // the other two overloads do the same.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

}
