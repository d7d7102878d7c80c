/*
 * Subclass that binds this screen's views and starts its setup. onCreate installs its own
 * view-change notifier around super.onCreate, registers itself as listener, and then sets the
 * order-management layout. Each setContentView overload notifies that notifier, which leads to
 * onViewChanged. onViewChanged looks up orderList and calls initTitleBar.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.common.widget.XListView;
import tdh.ifm.android.imatch.app.R;

public final class NoCarrierOrderMgmtActivity_ extends NoCarrierOrderMgmtActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier in effect before this call is restored after super.onCreate, so the
        // registration in init_ lands only on this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call triggers onViewChanged through the overridden setContentView, so orderList is
        // bound before initTitleBar touches it.
        setContentView(R.layout.activity_order_mgmt);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A layout without R.id.list_orders leaves orderList null, and initTitleBar then fails
        // when configuring the list.
        orderList = ((XListView) hasViews.findViewById(R.id.list_orders));
        initTitleBar();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 the platform does not dispatch the back key to onBackPressed, so it is
        // forwarded here before the default key handling.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
