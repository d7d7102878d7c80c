/*
 * Generated subclass that binds ToolsActivity's annotated handlers. onCreate installs its own
 * notifier while registering itself. setContentView then triggers onViewChanged, which finds each
 * tool view, attaches a forwarding click listener and calls initTitleBar. The notifier swap must
 * surround init_ so that registration goes to this instance's notifier and the previous global
 * notifier is put back afterwards.
 */
package tdh.ifm.android.imatch.app.activity.personal.tools;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class ToolsActivity_ extends ToolsActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the prior notifier so that it can be restored after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the previous notifier is restored, and the overrides below still
        // notify this instance's notifier directly.
        setContentView(R.layout.activity_tools);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the platform does not call onBackPressed, so the first back press is routed
        // there by hand, and the event still goes on to super.
        if (SdkVersionHelper.getSdkInt() < 5
        && keyCode == KeyEvent.KEYCODE_BACK
        && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each of the three setContentView overloads notifies, so every call rebinds the listeners
        // and runs initTitleBar again.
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
    public void onViewChanged(HasViews hasViews) {
        View view_hotel = hasViews.findViewById(R.id.to_hotel_nearby);
        // A missing view is skipped, so a layout without one of these ids still binds the rest.
        if (view_hotel!= null) {
            view_hotel.setOnClickListener(new HotelNearbyClickListener(this));
        }
        View view_gasstation = hasViews.findViewById(R.id.to_gasstation_nearby);
        if (view_gasstation!= null) {
            view_gasstation.setOnClickListener(new GasStationNearbyClickListener(this));
        }
        View view_distance = hasViews.findViewById(R.id.to_distance_calc);
        if (view_distance!= null) {
            view_distance.setOnClickListener(new DistanceCalcClickListener(this));
        }
        View view_parking = hasViews.findViewById(R.id.to_parking_nearby);
        if (view_parking!= null) {
            view_parking.setOnClickListener(new ParkingNearbyClickListener(this));
        }
        initTitleBar();
    }

}
