/*
 * Subclass that binds SearchFsListActivity's annotated views and click handlers, then starts it.
 * onCreate installs its own OnViewChangedNotifier while super.onCreate runs, registers this object
 * as a listener, restores the previous notifier and sets the layout. Each setContentView overload
 * notifies that notifier, which calls onViewChanged. onViewChanged looks up the tab views, list
 * and radio group, attaches click listeners, and finally calls initViews, so the fields are bound
 * before initViews uses them.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.common.widget.XListView;
import tdh.ifm.android.imatch.app.R;

public final class SearchFsListActivity_
    extends SearchFsListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Held per instance so that registrations made during onCreate reach this activity and not
     * whichever notifier was current.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must surround init_ and super.onCreate so the registration lands on this
        // notifier, and the previous notifier is put back before setContentView.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_search_fslist);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK versions below 5, the first back press (repeat count 0) is sent to onBackPressed,
        // and the event still goes to super either way.
        if (SdkVersionHelper.getSdkInt()< 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tab1View = ((TextView) hasViews.findViewById(R.id.sp_tabulation1));
        listView = ((XListView) hasViews.findViewById(R.id.lv_fs));
        tab3View = ((TextView) hasViews.findViewById(R.id.sp_tabulation3));
        tab2View = ((TextView) hasViews.findViewById(R.id.sp_tabulation2));
        filterGroup = ((RadioGroup) hasViews.findViewById(R.id.rg));
        View view = hasViews.findViewById(R.id.sp_tabulation1);
        // Each listener is attached only if the layout contains that view.
        if (view!= null) {
            view.setOnClickListener(new ListV2NearbyTabClick(this));
        }
        view = hasViews.findViewById(R.id.sp_tabulation3);
        if (view!= null) {
            view.setOnClickListener(new ListV2HeightTabClick(this));
        }
        view = hasViews.findViewById(R.id.sp_tabulation2);
        if (view!= null) {
            view.setOnClickListener(new ListV2DistanceTabClick(this));
        }
        // Runs last, after every field above has been assigned.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // A call to any overload triggers onViewChanged, and with it initViews, again.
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

}
