/*
 * Subclass of SearchTruckListActivity that binds its list view and starts its setup through the
 * AndroidAnnotations notifier. onCreate registers this object, runs the parent's onCreate and then
 * sets the layout, and that setContentView call fires onViewChanged. onViewChanged binds listView
 * and calls initTitleBar, which sends the first request.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.common.widget.XListView;

public final class SearchTruckListActivity_ extends SearchTruckListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Registration happens while this activity's notifier is current, and the previous
        // notifier is restored right after.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(tdh.ifm.android.imatch.app.R.layout.activity_search_tslist);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 a first back press calls onBackPressed, and the key still passes to
        // super.
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt()< 5)) {
            if ((keyCode == android.view.KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0))
            {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((XListView) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.lv_fs));
        // Every setContentView overload leads here, so setting the content again repeats the setup
        // and the first request.
        initTitleBar();
    }

}
