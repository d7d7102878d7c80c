/*
 * Runs the screen's view binding: each @ViewById field is assigned by id lookup and each @Click
 * method is wired to its view once a content view is set. onCreate makes this instance's notifier
 * current while it registers itself as listener and super.onCreate runs, then restores the
 * previous one. The setContentView call afterwards fires the notifier, so onViewChanged binds
 * views, attaches listeners and finally calls initTitleBar.
 */
package tdh.ifm.android.imatch.app.route;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.view.ClearEditText;

public final class DownOrderActivity_
    extends DownOrderActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per instance; each setContentView override fires it with this activity,
     * rerunning the whole binding.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in so the registration in init_ attaches to this instance's notifier; restored
        // once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate; through the override below this triggers onViewChanged and
        // with it initTitleBar.
        setContentView(R.layout.activity_down_orders);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below platform level 5, a first, non-repeated back press is routed to onBackPressed
        // before the default key handling.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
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
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * findViewById returns null for ids missing from the layout, so a listener is attached only
     * when its view is found. Each call rebinds all fields and calls initTitleBar again.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        sendAddressEdit = ((EditText) hasViews.findViewById(R.id.et_shipper_send_address));
        nextButton = ((Button) hasViews.findViewById(R.id.btn_down_order_next));
        receiveAddressEdit = ((EditText) hasViews.findViewById(R.id.et_shipper_receive_address));
        addReceiveText = ((TextView) hasViews.findViewById(R.id.tv_down_order_addreceive));
        receiveCityText = ((TextView) hasViews.findViewById(R.id.et_shipper_receive_cityname));
        sendTelEdit = ((ClearEditText) hasViews.findViewById(R.id.et_shipper_send_tel));
        verifyCodeEdit = ((EditText) hasViews.findViewById(R.id.et_shipper_verification_code));
        addSendLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_addsend));
        receiveNameEdit = ((EditText) hasViews.findViewById(R.id.et_shipper_receive_name));
        sendCodeImageButton = ((ImageButton) hasViews.findViewById(R.id.txt_register_code));
        identifyCodeButton = ((Button) hasViews.findViewById(R.id.tv_identify_code));
        verifyLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_verify));
        sendNameEdit = ((EditText) hasViews.findViewById(R.id.et_shipper_send_name));
        sendCityText = ((TextView) hasViews.findViewById(R.id.et_shipper_send_cityname));
        receiveTelEdit = ((ClearEditText) hasViews.findViewById(R.id.et_shipper_receive_tel));
        addReceiveLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_addreceive));
        addSendText = ((TextView) hasViews.findViewById(R.id.tv_down_order_addsend));
        {
            View view = hasViews.findViewById(R.id.txt_register_code);
            if (view!= null) {
                view.setOnClickListener(new SendCodeClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_addreceive);
            if (view!= null) {
                view.setOnClickListener(new ReceiveAddressBookClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.et_shipper_receive_cityname);
            if (view!= null) {
                view.setOnClickListener(new ReceiveCityClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.et_shipper_send_cityname);
            if (view!= null) {
                view.setOnClickListener(new SendCityClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_addsend);
            if (view!= null) {
                view.setOnClickListener(new SendAddressBookClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_down_order_next);
            if (view!= null) {
                view.setOnClickListener(new SubmitClickListener(this));
            }
        }
        // Runs last so initTitleBar sees every field and click listener already set.
        initTitleBar();
    }

}
