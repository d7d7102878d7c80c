/*
 * Subclass that wires views for OrderMgmtActivity. onCreate registers it as a view-change listener
 * on a temporarily installed notifier. setContentView then inflates the layout and fires
 * onViewChanged, which binds listView and runs initTitleBar. That places list setup after the
 * layout exists and before onResume sends the first request.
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

public final class OrderMgmtActivity_ extends OrderMgmtActivity
    implements HasViews, OnViewChangedListener
{
    
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
            .replaceNotifier(notifier);
        // Registration goes to whichever notifier is current. It must therefore happen between the
        // two replaceNotifier calls to land on this instance's notifier.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_order_mgmt);
    }
    
    private void registerViewListener(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Below SDK 5, a first, non-repeated back key press (key code 4) is routed to
        // onBackPressed by hand. The key event still continues to the superclass.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onViewChanged(HasViews hasViews)
    {
        listView = ((XListView) hasViews.findViewById(R.id.list_orders));
        initTitleBar();
    }
    
    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies the listener, so listView is rebound and
        // initTitleBar runs again after any content change.
        notifier.notifyViewChanged(this);
    }
    
    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }
    
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }
    
}
