/*
 * Subclass of SearchOrderDetailByShipperActivity that finds the layout's views, attaches click
 * listeners and then runs initTitleBar. onCreate makes its own OnViewChangedNotifier current while
 * init_ registers this activity and the parent onCreate runs, restores the previous notifier, and
 * then sets the layout. Each setContentView override calls notifyViewChanged, which calls
 * onViewChanged on the registered activity, so views are bound and initTitleBar starts loading
 * inside that setContentView call.
 */
package tdh.ifm.android.imatch.app.activity.order;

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
import tdh.ifm.android.imatch.app.view.TimerTextView;

public final class SearchOrderDetailByShipperActivity_
    extends SearchOrderDetailByShipperActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during init_; setContentView notifies them.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this one must be swapped
        // in first and the previous one restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the parent onCreate, so view binding and data loading happen only then.
        setContentView(R.layout.activity_route_waybill);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the first back press calls onBackPressed directly; the key is still
        // passed to super.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fills every view field of the parent class from the current layout.
        contactText = ((TextView) hasViews.findViewById(R.id.fs_tv_contact));
        staticListLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_static_list));
        paymentButton = ((Button) hasViews.findViewById(R.id.btn_payment));
        memberLevelText = ((TextView) hasViews.findViewById(R.id.tv_mbelevel));
        bidderPriceText = ((TextView) hasViews.findViewById(R.id.fs_tv_bidder));
        telButton = ((ImageView) hasViews.findViewById(R.id.btn_tel));
        timeLayout = ((LinearLayout) hasViews.findViewById(R.id.fs_ll_time));
        listView = ((ListView) hasViews.findViewById(R.id.lv_fs));
        orderNoText = ((TextView) hasViews.findViewById(R.id.fs_tv_orderno));
        userLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_user));
        endTimeText = ((TextView) hasViews.findViewById(R.id.fs_tv_endtime));
        targetText = ((TextView) hasViews.findViewById(R.id.fs_tv_target));
        telText = ((TextView) hasViews.findViewById(R.id.fs_tv_tel));
        countdownText = ((TimerTextView) hasViews.findViewById(R.id.fs_tv_time));
        startTimeText = ((TextView) hasViews.findViewById(R.id.fs_tv_starttime));
        commentButton = ((Button) hasViews.findViewById(R.id.btn_comment));
        departText = ((TextView) hasViews.findViewById(R.id.fs_tv_depart));
        {
            // Each listener is attached only when the layout has that view; a missing id leaves
            // the button without one.
            View view = hasViews.findViewById(R.id.btn_tel);
            if (view!= null) {
                view.setOnClickListener(new ShipperOrderTelClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_comment);
            if (view!= null) {
                view.setOnClickListener(new ShipperOrderResetClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_payment);
            if (view!= null) {
                view.setOnClickListener(new ShipperOrderPaymentClickListener(this));
            }
        }
        // Called on every view-change notification, so a later setContentView call binds the views
        // and loads the data again.
        initTitleBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each of the three setContentView variants notifies, so binding follows whichever one is
        // used.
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
