/*
 * Subclass of SearchFsActivity that does the view binding and click wiring declared by the
 * AndroidAnnotations annotations on its parent. onCreate registers this object with its own
 * notifier, runs the parent's onCreate, then sets the layout. Each setContentView overload then
 * fires onViewChanged, which looks up the views, attaches the click listeners and finally calls
 * initTitleBar. Callers must start this class rather than the parent for the view fields to be
 * filled.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.common.widget.XListView;

public final class SearchFsActivity_ extends SearchFsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap lasts only across init_ and super.onCreate, so the listener registers
        // into this activity's notifier, and the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, which fires onViewChanged, so the bound fields and initTitleBar
        // run only after the parent's onCreate has finished.
        setContentView(tdh.ifm.android.imatch.app.R.layout.activity_search_fs_publish);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the parent has set the content, so findViewById can see the
        // new views; calling any of them again rebinds the fields and reruns initTitleBar.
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
        // Below API level 5 the back key is routed to onBackPressed on its first press but not on
        // repeats; the event still goes to super afterwards.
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
        // Fields are assigned before the listeners and before initTitleBar, which reads
        // radioGroup, departText and listView.
        radioGroup = ((RadioGroup) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.radiogroup));
        targetText = ((TextView) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.ts_et_target));
        listView = ((XListView) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.lv_search_fs));
        departText = ((TextView) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.ts_et_depart));
        locationButton = ((Button) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.select_location));
        routeLayout = ((LinearLayout) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.ts_ll));
        View view_target = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.ts_et_target);
        // A click listener is attached only when the view exists in the layout; a missing id
        // leaves that action unwired without error.
        if (view_target!= null) {
            view_target.setOnClickListener(new SearchFsTargetClickListener(this));
        }
        View view_select_location = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.select_location);
        if (view_select_location!= null) {
            view_select_location.setOnClickListener(new SearchFsSelectLocationClickListener(this));
        }
        View view_rb_route_query = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.rb_route_query);
        if (view_rb_route_query!= null) {
            view_rb_route_query.setOnClickListener(new SearchFsRouteQueryClickListener(this));
        }
        View view_btn_search = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.btn_search);
        if (view_btn_search!= null) {
            view_btn_search.setOnClickListener(new SearchFsSearchClickListener(this));
        }
        View view_depart = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.ts_et_depart);
        if (view_depart!= null) {
            view_depart.setOnClickListener(new SearchFsDepartClickListener(this));
        }
        View view_rb_distance_truck = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.rb_distance_truck);
        if (view_rb_distance_truck!= null) {
            view_rb_distance_truck.setOnClickListener(new SearchFsDistanceTruckClickListener(this));
        }
        initTitleBar();
    }

}
