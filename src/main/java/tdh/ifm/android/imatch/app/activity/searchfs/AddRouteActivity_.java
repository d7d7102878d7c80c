/*
 * Binds the layout's views to the parent's fields, wires clicks and then starts the parent's
 * setup. onCreate installs its own notifier while the parent's onCreate runs, so init_ registers
 * this activity with it. Setting the content view afterwards triggers onViewChanged, which looks
 * up the views, attaches the listeners and calls initTitleBar.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.common.widget.XListView;
import tdh.ifm.android.imatch.app.R;

public final class AddRouteActivity_ extends AddRouteActivity implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored right after the parent's onCreate, so only
        // registrations made between the two replaceNotifier calls go to this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Every setContentView overload notifies after the layout is set, so onViewChanged runs
        // here with the views present.
        setContentView(R.layout.activity_add_route);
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
        departView = ((LinearLayout) hasViews.findViewById(R.id.view_depart));
        cityView = ((LinearLayout) hasViews.findViewById(R.id.view_city));
        departText = ((TextView) hasViews.findViewById(R.id.tv_depart));
        targetText = ((TextView) hasViews.findViewById(R.id.tv_target));
        listView = ((XListView) hasViews.findViewById(R.id.lv_route_often));
        targetView = ((LinearLayout) hasViews.findViewById(R.id.view_target));
        // Listeners are attached only to views the layout actually contains; a missing id is
        // skipped.
        View view_depart = hasViews.findViewById(R.id.view_depart);
        if (view_depart != null) {
            view_depart.setOnClickListener(new AddRouteSelectDepartListener(this));
        }
        View view_submit = hasViews.findViewById(R.id.btn_add);
        if (view_submit!= null) {
            view_submit.setOnClickListener(new AddRouteSubmitListener(this));
        }
        View view_target = hasViews.findViewById(R.id.view_target);
        if (view_target!= null) {
            view_target.setOnClickListener(new AddRouteSelectTargetListener(this));
        }
        // initTitleBar runs last, after listView and departText are bound, since it uses both.
        initTitleBar();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, the first press of key code 4, the back key, calls onBackPressed;
        // the event still goes to the parent afterwards.
        if (((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == 4))&&(event.getRepeatCount() == 0)) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
