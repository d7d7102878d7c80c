/*
 * Binds views and click handlers for the detail activity, then starts its initialisation. onCreate
 * installs a private notifier, registers this class on it, runs the parent onCreate and restores
 * the previous notifier before setting the layout. Each setContentView override fires the
 * notifier, which calls onViewChanged. onViewChanged looks up every view by id, attaches the click
 * listeners and finally calls initTitleBar, so initialisation runs again on every content change.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class SearchFsDetailByBrokerActivity_ extends SearchFsDetailByBrokerActivity implements HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered during onCreate and calls them after each setContentView.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ go to this notifier; the returned notifier is
        // put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the restore, and goes through the override below, which fires
        // onViewChanged.
        setContentView(R.layout.activity_fsdetail_bybroker);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    /**
     * On SDK levels below 5 the back key is routed to onBackPressed by hand, on the first press
     * only, since repeats are skipped.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt()< 5)  
            && (keyCode == KeyEvent.KEYCODE_BACK) 
            && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view whose id is absent from the layout leaves its field null.
        tvDepart = ((TextView) hasViews.findViewById(R.id.fs_tv_depart));
        tvPostage = ((TextView) hasViews.findViewById(R.id.fs_tv_postage));
        tvStruct = ((TextView) hasViews.findViewById(R.id.fs_tv_struct));
        tvContact = ((TextView) hasViews.findViewById(R.id.fs_tv_contact));
        llPostage = ((LinearLayout) hasViews.findViewById(R.id.ll_postage));
        btnConfirmOrder = ((Button) hasViews.findViewById(R.id.btn_confirm_order));
        tvTolls = ((TextView) hasViews.findViewById(R.id.fs_tv_tolls));
        btnTel = ((ImageButton) hasViews.findViewById(R.id.tv_tel));
        tvTel = ((TextView) hasViews.findViewById(R.id.fs_tv_tel));
        llPayment = ((LinearLayout) hasViews.findViewById(R.id.ll_payment));
        tvBidder = ((TextView) hasViews.findViewById(R.id.fs_tv_bidder));
        tvBid = ((TextView) hasViews.findViewById(R.id.tv_bid));
        llToOrder = ((LinearLayout) hasViews.findViewById(R.id.ll_toOrder));
        tvTarget = ((TextView) hasViews.findViewById(R.id.fs_tv_target));
        tvMbeLevel = ((TextView) hasViews.findViewById(R.id.tv_mbelevel));
        tvWeight = ((TextView) hasViews.findViewById(R.id.fs_tv_weight));
        llTolls = ((LinearLayout) hasViews.findViewById(R.id.ll_tolls));
        llAdvance = ((LinearLayout) hasViews.findViewById(R.id.ll_advance));
        tvFreight = ((TextView) hasViews.findViewById(R.id.fs_tv_freight));
        llQuote = ((LinearLayout) hasViews.findViewById(R.id.ll_quote));
        tvType = ((TextView) hasViews.findViewById(R.id.fs_tv_type));
        tvEndTime = ((TextView) hasViews.findViewById(R.id.fs_tv_endtime));
        llFsType = ((LinearLayout) hasViews.findViewById(R.id.ll_fs_type));
        txtFsType = ((TextView) hasViews.findViewById(R.id.txt_fs_type));
        lvFs = ((ListView) hasViews.findViewById(R.id.lv_fs));
        tvStartTime = ((TextView) hasViews.findViewById(R.id.fs_tv_starttime));
        btnComment = ((Button) hasViews.findViewById(R.id.btn_comment));
        tvPayment = ((TextView) hasViews.findViewById(R.id.fs_tv_payment));
        btnCancelOrder = ((Button) hasViews.findViewById(R.id.btn_cancel_order));
        tvVolume = ((TextView) hasViews.findViewById(R.id.fs_tv_volume));
        tvAdvance = ((TextView) hasViews.findViewById(R.id.fs_tv_advance));
        tvDate = ((TextView) hasViews.findViewById(R.id.fs_tv_date));
        {
            // Each listener is attached only when its view exists, so a missing id skips that
            // handler.
            View view = hasViews.findViewById(R.id.btn_cancel_order);
            if (view!= null) {
                view.setOnClickListener(new ByBrokerDetailCancelOrderClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_confirm_order);
            if (view!= null) {
                view.setOnClickListener(new ByBrokerDetailAssignClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_tel);
            if (view!= null) {
                view.setOnClickListener(new ByBrokerDetailPhoneClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.fs_tv_freight);
            if (view!= null) {
                view.setOnClickListener(new ByBrokerDetailToggleClick(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.fs_tv_user);
            if (view!= null) {
                view.setOnClickListener(new ByBrokerDetailFriendClick(this));
            }
        }
        // Called last because it sets visibility on the fee rows and action row bound just above.
        initTitleBar();
    }

}
