/*
 * Subclass that binds its parent's annotated view fields and click handlers at runtime, then
 * starts the parent's setup. onCreate routes listener registration to its own notifier and sets
 * the layout. Every setContentView override then fires onViewChanged, which looks up each view by
 * id, assigns the fields, attaches listeners and finally calls initTitleBar. Because initTitleBar
 * runs inside onViewChanged, setting content again repeats the lookup and the whole setup,
 * including the detail requests.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class OrderDetailByAgentActivity_
    extends OrderDetailByAgentActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is current only during init_ and super.onCreate, so this activity
        // registers with it; the previous notifier is put back before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate triggers onViewChanged, so views are bound only
        // once the base activity has been created.
        setContentView(R.layout.activity_order_detail_byagent);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each form of setContentView notifies the listener so the fields always point at views of
        // the current content.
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platform versions before API level 5, a first, non-repeated back press is forwarded
        // to onBackPressed; the key still goes on to the parent afterwards.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                this.onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for ids missing from the current content, leaving that field
        // null.
        mbLevelText = ((TextView) hasViews.findViewById(R.id.tv_mbelevel));
        startTimeText = ((TextView) hasViews.findViewById(R.id.fs_tv_starttime));
        endTimeText = ((TextView) hasViews.findViewById(R.id.fs_tv_endtime));
        tollsText = ((TextView) hasViews.findViewById(R.id.fs_tv_tolls));
        contactText = ((TextView) hasViews.findViewById(R.id.fs_tv_contact));
        bidderText = ((TextView) hasViews.findViewById(R.id.fs_tv_bidder));
        mbLevelShipperText = ((TextView) hasViews.findViewById(R.id.tv_mbelevel_byshipper));
        tollsLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_tolls));
        orderListLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_order_list));
        postageText = ((TextView) hasViews.findViewById(R.id.fs_tv_postage));
        statusListView = ((ListView) hasViews.findViewById(R.id.lv_fs));
        callCarrierButton = ((ImageView) hasViews.findViewById(R.id.btn_tel));
        advanceText = ((TextView) hasViews.findViewById(R.id.fs_tv_advance));
        targetText = ((TextView) hasViews.findViewById(R.id.fs_tv_target));
        paymentText = ((TextView) hasViews.findViewById(R.id.fs_tv_payment));
        commentButton = ((Button) hasViews.findViewById(R.id.btn_comment));
        departText = ((TextView) hasViews.findViewById(R.id.fs_tv_depart));
        friendLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_order_friend));
        telText = ((TextView) hasViews.findViewById(R.id.fs_tv_tel));
        orderNoText = ((TextView) hasViews.findViewById(R.id.fs_tv_orderno));
        friendButton = ((Button) hasViews.findViewById(R.id.btn_order_friend));
        postageLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_postage));
        paymentLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_payment));
        contactShipperText = ((TextView) hasViews.findViewById(R.id.fs_tv_contact_byshipper));
        telShipperText = ((TextView) hasViews.findViewById(R.id.fs_tv_tel_byshipper));
        advanceLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_advance));
        userLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_user));
        callShipperButton = ((ImageView) hasViews.findViewById(R.id.btn_tel_byshipper));
        {
            // A listener is attached only when the view exists; each is built with this activity,
            // and which handler it calls is decided by its class.
            View view = hasViews.findViewById(R.id.fs_tv_bidder);
            if (view!= null) {
                view.setOnClickListener(new OrderDetailFeeToggleClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_tel_byshipper);
            if (view!= null) {
                view.setOnClickListener(new OrderDetailCallShipperClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_comment);
            if (view!= null) {
                view.setOnClickListener(new OrderDetailThirdClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_order_friend);
            if (view!= null) {
                view.setOnClickListener(new OrderDetailFirstClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_tel);
            if (view!= null) {
                view.setOnClickListener(new OrderDetailSecondClickListener(this));
            }
        }
        // initTitleBar runs last, after every field is assigned, so its code can use the views.
        initTitleBar();
    }

}
