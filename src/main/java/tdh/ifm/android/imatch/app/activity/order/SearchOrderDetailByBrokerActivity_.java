/*
 * Subclass that binds every view field of the detail screen by id, connects four click handlers
 * and then starts the screen's setup. onCreate installs this instance's notifier while init_
 * registers the activity, then restores the previous notifier and sets the layout. Each
 * setContentView override calls notifyViewChanged, which runs onViewChanged. That method fills the
 * fields and attaches the listeners before calling initTitleBar, so the parent's setup sees bound
 * views. Launching the parent class directly leaves its view fields null.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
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

public final class SearchOrderDetailByBrokerActivity_ extends SearchOrderDetailByBrokerActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * Per-instance notifier; the setContentView overrides notify it so that onViewChanged runs for
     * this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier current so the registration in init_ lands on it;
        // the previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, and its notification triggers onViewChanged and
        // therefore initTitleBar.
        setContentView(R.layout.activity_order_detail_byagent);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // All three setContentView forms notify, so any layout change rebinds the fields and calls
        // initTitleBar again, which sends the requests again.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK versions below 5, a first back key press calls onBackPressed directly; the key
        // still passes to super afterwards.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        targetView = ((TextView) hasViews.findViewById(R.id.fs_tv_target));
        advanceView = ((TextView) hasViews.findViewById(R.id.fs_tv_advance));
        startTimeView = ((TextView) hasViews.findViewById(R.id.fs_tv_starttime));
        feeListView = ((ListView) hasViews.findViewById(R.id.lv_fs));
        departView = ((TextView) hasViews.findViewById(R.id.fs_tv_depart));
        paymentView = ((TextView) hasViews.findViewById(R.id.fs_tv_payment));
        orderNoView = ((TextView) hasViews.findViewById(R.id.fs_tv_orderno));
        telView = ((TextView) hasViews.findViewById(R.id.fs_tv_tel));
        commentButton = ((Button) hasViews.findViewById(R.id.btn_comment));
        postageView = ((TextView) hasViews.findViewById(R.id.fs_tv_postage));
        userLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_user));
        tollsLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_tolls));
        tollsView = ((TextView) hasViews.findViewById(R.id.fs_tv_tolls));
        paymentLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_payment));
        memberLevelView = ((TextView) hasViews.findViewById(R.id.tv_mbelevel));
        bidderView = ((TextView) hasViews.findViewById(R.id.fs_tv_bidder));
        advanceLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_advance));
        callButton = ((ImageView) hasViews.findViewById(R.id.btn_tel));
        shipperMemberLevel = ((TextView) hasViews.findViewById(R.id.tv_mbelevel_byshipper));
        postageLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_postage));
        shipperTel = ((TextView) hasViews.findViewById(R.id.fs_tv_tel_byshipper));
        shipperContactView = ((TextView) hasViews.findViewById(R.id.fs_tv_contact_byshipper));
        shipperCallButton = ((ImageView) hasViews.findViewById(R.id.btn_tel_byshipper));
        contactView = ((TextView) hasViews.findViewById(R.id.fs_tv_contact));
        endTimeView = ((TextView) hasViews.findViewById(R.id.fs_tv_endtime));
        // Listeners are attached only when the view exists in the layout, so a missing id is
        // skipped without error.
        View view = hasViews.findViewById(R.id.btn_tel_byshipper);
        if (view!= null) {
            view.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    callShipper();
                }
            }
            );
        }
        View view_ = hasViews.findViewById(R.id.btn_comment);
        if (view_!= null) {
            view_.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    openShipMap();
                }
            }
            );
        }
        View view_2 = hasViews.findViewById(R.id.fs_tv_bidder);
        if (view_2 != null) {
            view_2.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    toggleFeeDetails();
                }
            }
            );
        }
        View view_3 = hasViews.findViewById(R.id.btn_tel);
        if (view_3 != null) {
            view_3.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    callContact();
                }
            }
            );
        }
        // initTitleBar runs last, once every field above is bound.
        initTitleBar();
    }

}
