/*
 * Subclass that AndroidAnnotations generates to run the screen. It binds the @ViewById fields,
 * attaches a click listener to each tab, and then calls initTitleBar. In onCreate it swaps in its
 * own view-change notifier while init_ and super.onCreate run, then restores the previous one.
 * Only after that does it set the content view, and that notification triggers onViewChanged.
 */
package tdh.ifm.android.imatch.app.activity.order;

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

public final class AllOrderMgmtActivity_
    extends AllOrderMgmtActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so the registration
        // made in init_ goes to this instance's notifier. The previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged, which runs onViewChanged and therefore
        // initTitleBar once the views exist.
        setContentView(R.layout.activity_order_mgmt);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every setContentView variant notifies again, so replacing the layout binds all fields again
     * and runs initTitleBar again.
     */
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
        // Below API level 5 the back key is turned into onBackPressed by hand, but only for the
        // first press, not for repeats. The event still goes on to super.
        if ((((SdkVersionHelper.getSdkInt()) < 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The @ViewById fields are looked up here by id from the current layout.
        selectLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_select));
        tabStatus6 = ((TextView) hasViews.findViewById(R.id.tv_sp_tabulation3));
        tabStatus5 = ((TextView) hasViews.findViewById(R.id.tv_sp_tabulation2));
        tabStatus8 = ((TextView) hasViews.findViewById(R.id.tv_sp_tabulation5));
        tabStatus7 = ((TextView) hasViews.findViewById(R.id.tv_sp_tabulation4));
        listOrders = ((XListView) hasViews.findViewById(R.id.list_orders));
        tabAll = ((TextView) hasViews.findViewById(R.id.tv_sp_tabulation1));
        allSelectLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_allselect));
        // Each tab gets a listener object built on this activity. The listener is attached only if
        // that view exists in the layout.
        View view_3 = hasViews.findViewById(R.id.tv_sp_tabulation3);
        if (view_3!= null) {
            view_3 .setOnClickListener(new AllOrderRefreshClickListener(this));
        }
        View view_1 = hasViews.findViewById(R.id.tv_sp_tabulation1);
        if (view_1!= null) {
            view_1 .setOnClickListener(new AllOrderTabAllClickListener(this));
        }
        View view_4 = hasViews.findViewById(R.id.tv_sp_tabulation4);
        if (view_4!= null) {
            view_4 .setOnClickListener(new AllOrderExportClickListener(this));
        }
        View view_2 = hasViews.findViewById(R.id.tv_sp_tabulation2);
        if (view_2!= null) {
            view_2 .setOnClickListener(new AllOrderQueryClickListener(this));
        }
        View view_5 = hasViews.findViewById(R.id.tv_sp_tabulation5);
        if (view_5!= null) {
            view_5 .setOnClickListener(new AllOrderCancelClickListener(this));
        }
        // initTitleBar runs last because it uses listOrders and allSelectLayout, which are bound
        // just above.
        initTitleBar();
    }

}
