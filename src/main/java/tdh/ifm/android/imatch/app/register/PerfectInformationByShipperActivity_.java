/*
 * Subclass of the shipper information screen that wires its views. onCreate registers this
 * activity on a private notifier, runs the base onCreate, restores the previous notifier, and then
 * sets the layout. Each setContentView override fires the notifier, which calls onViewChanged.
 * onViewChanged looks up the form fields, attaches NextClickListener to btn_next and runs
 * initTitleBar. The view fields are therefore still null while the base onCreate runs.
 */
package tdh.ifm.android.imatch.app.register;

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

public final class PerfectInformationByShipperActivity_ extends PerfectInformationByShipperActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so that the registration in init_ lands on this activity's
        // notifier. It is swapped back after super.onCreate, so the previous notifier is active
        // again.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the base onCreate, which triggers the first view binding
        // through setContentView.
        setContentView(R.layout.activity_perfect_information);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, the first non-repeated back press is routed to onBackPressed. The event is
        // still passed to super in every case.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        companyNameEdit = (EditText) hasViews.findViewById(R.id.et_company_name);
        nextButton = (Button) hasViews.findViewById(R.id.btn_next);
        inviterTelEdit = (EditText) hasViews.findViewById(R.id.et_invitertel);
        companyAddressEdit = (EditText) hasViews.findViewById(R.id.et_company_address);
        inviterLayout = (LinearLayout) hasViews.findViewById(R.id.ll_inviter);
        hintText = (TextView) hasViews.findViewById(R.id.txt_hint);
        telEdit = (EditText) hasViews.findViewById(R.id.et_tel);
        View view_btn_next = hasViews.findViewById(R.id.btn_next);
        // If a layout has no btn_next, no next-click handler is attached.
        if (view_btn_next != null) {
            view_btn_next.setOnClickListener(new NextClickListener(this));
        }
        // initTitleBar runs after each view binding, so every setContentView call repeats it.
        initTitleBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // This call leads to onViewChanged, which refreshes all view fields from the new layout.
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
