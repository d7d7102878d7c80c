/*
 * Subclass that wires UpdateInfoByBrokerActivity to the activity_update_info_by_shipper layout.
 * onCreate registers it with a view-change notifier and then sets the layout. Each setContentView
 * overload fires onViewChanged, which binds the basic and certification TextViews, attaches a
 * listener to each of the two rows it finds and ends by calling initTitleBar.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class UpdateInfoByBrokerActivity_ extends UpdateInfoByBrokerActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier around init_ and super.onCreate makes the registration in init_
        // land on this activity's own notifier. The previous notifier is put back before the
        // layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_update_info_by_shipper);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press becomes onBackPressed only on SDK versions below 5, and the event
        // still reaches super.onKeyDown.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields are assigned before initTitleBar runs at the end, because it relies on
        // basicView being set.
        basicView = ((TextView) hasViews.findViewById(R.id.update_basic));
        certificationView = ((TextView) hasViews.findViewById(R.id.update_certification));
        {
            View view = hasViews.findViewById(R.id.update_basic);
            if (view!= null) {
                view.setOnClickListener(new UpdateInfoByBrokerFirstClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.update_certification);
            if (view!= null) {
                view.setOnClickListener(new UpdateInfoByBrokerSecondClickListener(this));
            }
        }
        // Called on every notification, so each later setContentView call repeats the activity
        // registration and the read of the extra.
        initTitleBar();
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
