/*
 * Binds the views of the route waybill layout to the shipper order detail screen's fields and
 * click handlers. onCreate runs init_, then sets the layout. Every setContentView overload fires
 * notifyViewChanged, which calls onViewChanged. onViewChanged looks up the views, attaches
 * listeners and calls initTitleBar, so the superclass fields stay null until a content view is
 * set.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

/**
 * 将货主端查询得到的订单展示给用户看
 */
public final class SearchOrderDetailByShipperV2Activity_ extends SearchOrderDetailByShipperV2Activity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity and collects the listeners registered while init_ runs.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @SuppressWarnings("unused")
    private void init_(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes registrations during super.onCreate attach
        // here. Restoring the previous one afterwards leaves the shared notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ must run before setContentView so this listener is already registered when the
        // notification fires.
        init_(savedInstanceState);
        setContentView(R.layout.activity_route_waybill);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, key code 4 (the platform's back key) with no repeat calls onBackPressed
        // directly. The event still goes to super either way.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == 4 && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id missing from the layout, and each field is assigned
        // regardless.
        targetText = ((TextView) hasViews.findViewById(R.id.fs_tv_target));
        commentButton = ((Button) hasViews.findViewById(R.id.btn_comment));
        departText = ((TextView) hasViews.findViewById(R.id.fs_tv_depart));
        bidderPriceText = ((TextView) hasViews.findViewById(R.id.fs_tv_bidder));
        memberLevelText = ((TextView) hasViews.findViewById(R.id.tv_mbelevel));
        listView = ((ListView) hasViews.findViewById(R.id.lv_fs));
        startTimeText = ((TextView) hasViews.findViewById(R.id.fs_tv_starttime));
        endTimeText = ((TextView) hasViews.findViewById(R.id.fs_tv_endtime));
        telText = ((TextView) hasViews.findViewById(R.id.fs_tv_tel));
        contactText = ((TextView) hasViews.findViewById(R.id.fs_tv_contact));
        // Looked up again and null-checked so a listener is attached only when the button exists.
        View view_btn_comment = hasViews.findViewById(R.id.btn_comment);
        if (view_btn_comment != null) {
            view_btn_comment.setOnClickListener(new ShipperOrderV2EvaluateClickListener(this));
        }
        View view_btn_tel = hasViews.findViewById(R.id.btn_tel);
        if (view_btn_tel != null) {
            view_btn_tel.setOnClickListener(new ShipperOrderV2TelClickListener(this));
        }
        // Runs last so every field above is bound before the superclass uses them.
        initTitleBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super ensures findViewById sees the newly set hierarchy.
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
