/*
 * AndroidAnnotations subclass of FsTruckActivity that binds the list view and the two button
 * listeners once the layout is set, then runs initTitleBar. onCreate installs this instance's view
 * notifier around super.onCreate and then restores the previous one. Each setContentView overload
 * notifies it, which leads to onViewChanged.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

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

public final class FsTruckActivity_
    extends FsTruckActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so the registration below lands on this instance's notifier.
        // It is restored after super.onCreate so any other instance keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_fslist);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the platform does not call onBackPressed, so the first back press
        // calls it here. The event is still passed on to super.
        if (SdkVersionHelper.getSdkInt()<5) {
            if (((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0))) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A button missing from the layout simply gets no listener. initTitleBar runs last because
        // it uses listView.
        listView = ((XListView) hasViews.findViewById(R.id.lv_fs));
        View view_btn_publish = hasViews.findViewById(R.id.btn_publishfs);
        if (view_btn_publish!= null) {
            view_btn_publish.setOnClickListener(new FsTruckPublishClickListener(this));
        }
        View view_btn_find = hasViews.findViewById(R.id.btn_findtruck);
        if (view_btn_find!= null) {
            view_btn_find.setOnClickListener(new FsTruckFindTruckClickListener(this));
        }
        initTitleBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

}
