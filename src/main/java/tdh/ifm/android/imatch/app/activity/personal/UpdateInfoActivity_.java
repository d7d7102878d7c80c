/*
 * Subclass that wires UpdateInfoActivity to the activity_update_info layout. onCreate registers it
 * with a view-change notifier and then sets the layout. Every setContentView overload fires
 * onViewChanged, which binds the certification TextView, attaches a listener to each of the three
 * rows it finds, and ends by calling initTitleBar.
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

public final class UpdateInfoActivity_ extends UpdateInfoActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so the registration in
        // init_ lands on this activity's own notifier. The previous notifier is restored before
        // the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views, click listeners and initTitleBar exist only after this call, so nothing earlier
        // in onCreate may touch them.
        setContentView(R.layout.activity_update_info);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK versions below 5 does a first back press call onBackPressed, and the event
        // still goes on to super.onKeyDown.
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
        // A row missing from the layout gets no listener and leaves its field null.
        certificationView = ((TextView) hasViews.findViewById(R.id.update_certification));
        {
            View view = hasViews.findViewById(R.id.update_certification);
            if (view!= null) {
                view.setOnClickListener(new UpdateInfoFirstClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.update_subitem_account);
            if (view!= null) {
                view.setOnClickListener(new UpdateInfoSecondClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.update_basic_message);
            if (view!= null) {
                view.setOnClickListener(new UpdateInfoThirdClickListener(this));
            }
        }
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
