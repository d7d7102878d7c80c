/*
 * Binds the confirm-carrier screen to its layout and its click handlers. In onCreate, this
 * instance's notifier is current only while the superclass onCreate runs and this activity
 * registers with it; the previous notifier is then restored and the layout set. Every
 * setContentView overload fires the notifier, which calls onViewChanged. That callback fills each
 * view field of ConfirmCarrierActivity, wires the publish button and both payment radios to their
 * click listeners, and calls initTitleBar. Because initTitleBar uses rateGroup and the text views,
 * it can only run once this binding has completed.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class ConfirmCarrierActivity_ extends ConfirmCarrierActivity implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current before init_ ensures the listener registration attaches to
        // this activity's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier before setting the layout keeps registrations made after
        // onCreate off this instance's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_confirm_carrier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the superclass call lets onViewChanged find views in the layout just
        // inflated.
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
        // On SDK levels below 5, a first back key press, not a repeat, is sent to onBackPressed;
        // the superclass still receives the event.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is assigned from the current layout, so an id absent from it leaves the
        // matching field null.
        advanceEdit = ((EditText) hasViews.findViewById(R.id.fs_et_advance));
        rateGroup = ((RadioGroup) hasViews.findViewById(R.id.tab_jszq));
        usernameLayout = ((LinearLayout) hasViews.findViewById(R.id.view_fs_username));
        priceText = ((TextView) hasViews.findViewById(R.id.fs_et_price));
        noPayRadio = ((RadioButton) hasViews.findViewById(R.id.tab_js_no));
        priceLayout = ((LinearLayout) hasViews.findViewById(R.id.view_fs_price));
        postageLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_postage));
        usernameText = ((TextView) hasViews.findViewById(R.id.fs_tv_username));
        postageEdit = ((EditText) hasViews.findViewById(R.id.fs_et_postage));
        platformPayRadio = ((RadioButton) hasViews.findViewById(R.id.tab_js_ptjs));
        contractRadio = ((RadioButton) hasViews.findViewById(R.id.tab_jszq_htjs));
        cashRadio = ((RadioButton) hasViews.findViewById(R.id.tab_jszq_xj));
        paymentLayout = ((LinearLayout) hasViews.findViewById(R.id.view_fs_js));
        phoneText = ((TextView) hasViews.findViewById(R.id.fs_tv_phone));
        rateLayout = ((LinearLayout) hasViews.findViewById(R.id.view_fs_jszq));
        tollsLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_tolls));
        advanceLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_advance));
        tollsEdit = ((EditText) hasViews.findViewById(R.id.fs_et_tolls));
        {
            // Each listener is attached only if its view exists, so a layout without one of these
            // ids skips that handler.
            View view = hasViews.findViewById(R.id.fs_btn_publishfs);
            if (view!= null) {
                view.setOnClickListener(new ConfirmCarrierPublishClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.tab_js_ptjs);
            if (view!= null) {
                view.setOnClickListener(new ConfirmCarrierRateConfirmClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.tab_js_no);
            if (view!= null) {
                view.setOnClickListener(new ConfirmCarrierRateCancelClickListener(this));
            }
        }
        // Runs after all fields and listeners are set, since initTitleBar reads intent extras,
        // sets a listener on rateGroup and fills the carrier text views.
        initTitleBar();
    }
}
