/*
 * Binds the order activity to its layout and views. onCreate installs this instance's
 * OnViewChangedNotifier while the superclass's onCreate runs, then sets the layout. Each
 * setContentView overload fires onViewChanged, which looks up the injected views, attaches a click
 * listener object to each tab and then calls initTitleBar.
 */
package tdh.ifm.android.imatch.app.activity.agent;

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

public final class OrderManageByAgentActivity_
  extends OrderManageByAgentActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * One notifier per instance, so view lookups reach only this activity.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap makes the registration in init_ go to this instance's notifier; the earlier
    // notifier is restored right after.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after super.onCreate, so the views are bound and initTitleBar has run
    // before onResume sends the first query.
    setContentView(R.layout.activity_order_manage_byagent);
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
    // On SDK versions below 5 the platform does not call onBackPressed, so the first back press is
    // routed to it by hand; the key still goes to super afterwards.
    if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews) {
    tabFirst = ((TextView) hasViews.findViewById(R.id.tv_sp_tabulation1));
    orderList = ((XListView) hasViews.findViewById(R.id.lv_order_manage));
    selectLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_select));
    tabFifth = ((TextView) hasViews.findViewById(R.id.tv_sp_tabulation5));
    tabThird = ((TextView) hasViews.findViewById(R.id.tv_sp_tabulation3));
    tabFourth = ((TextView) hasViews.findViewById(R.id.tv_sp_tabulation4));
    tabSecond = ((TextView) hasViews.findViewById(R.id.tv_sp_tabulation2));
    {
      View view = hasViews.findViewById(R.id.tv_sp_tabulation3);
      if (view!= null) {
        view.setOnClickListener(new OrderManageRefreshClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.tv_sp_tabulation5);
      if (view!= null) {
        view.setOnClickListener(new OrderManageLoadClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.tv_sp_tabulation1);
      if (view!= null) {
        view.setOnClickListener(new OrderManageSortClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.tv_sp_tabulation4);
      if (view!= null) {
        view.setOnClickListener(new OrderManageFilterClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.tv_sp_tabulation2);
      if (view!= null) {
        view.setOnClickListener(new OrderManageDetailClickListener(this));
      }
    }
    // Called last because initTitleBar uses orderList and the tab fields set above.
    initTitleBar();
  }
}
