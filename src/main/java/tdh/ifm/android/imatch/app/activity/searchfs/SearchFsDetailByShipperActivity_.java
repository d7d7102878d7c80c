/*
 * Subclass that binds the annotated view fields and the tel click handler, then starts the screen.
 * onCreate installs this instance's notifier and registers the activity as its listener, then
 * restores the previous notifier. The setContentView overrides then fire notifyViewChanged, which
 * calls onViewChanged. That method looks up every view, attaches the click listener and finally
 * calls initTitleBar.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class SearchFsDetailByShipperActivity_
  extends SearchFsDetailByShipperActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * One notifier per activity, so view-change callbacks reach only this instance.
   */
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  public SearchFsDetailByShipperActivity_()
  {
  }

  private void registerListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap makes the registration below attach to this notifier rather than a shared one.
    // Restoring the previous notifier afterwards leaves other components as they were.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
    registerListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_fsdetailbyshipper);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // On SDK levels below 5, a first press of the back key (code 4, repeat count 0) calls
    // onBackPressed. The event still passes to super either way.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // findViewById returns null for an id missing from the layout, leaving that field null.
    this.contactView = ((TextView)hasViews.findViewById(R.id.fs_tv_contact));
    this.weightView = ((TextView)hasViews.findViewById(R.id.fs_tv_weight));
    this.telButton = ((ImageButton)hasViews.findViewById(R.id.tv_tel));
    this.quoteLayout = ((LinearLayout)hasViews.findViewById(R.id.ll_quote));
    this.basicInfoLayout = ((LinearLayout)hasViews.findViewById(R.id.ll_basic_info));
    this.telView = ((TextView)hasViews.findViewById(R.id.fs_tv_tel));
    this.targetView = ((TextView)hasViews.findViewById(R.id.fs_tv_target));
    this.bidderListView = ((ListView)hasViews.findViewById(R.id.lv_fs));
    this.departView = ((TextView)hasViews.findViewById(R.id.fs_tv_depart));
    this.startTimeView = ((TextView)hasViews.findViewById(R.id.fs_tv_starttime));
    this.mbeLevelView = ((TextView)hasViews.findViewById(R.id.tv_mbelevel));
    this.structView = ((TextView)hasViews.findViewById(R.id.fs_tv_struct));
    this.typeView = ((TextView)hasViews.findViewById(R.id.fs_tv_type));
    this.endTimeView = ((TextView)hasViews.findViewById(R.id.fs_tv_endtime));
    this.remarkView = ((TextView)hasViews.findViewById(R.id.fs_tv_remark));
    this.dateView = ((TextView)hasViews.findViewById(R.id.fs_tv_date));
    this.volumeView = ((TextView)hasViews.findViewById(R.id.fs_tv_volume));
    View view_btn_tel = hasViews.findViewById(R.id.btn_tel);
    // The listener is attached only when the button exists in the layout.
    if (view_btn_tel != null) {
      view_btn_tel.setOnClickListener(new TelClickListener(this));
    }

    // Called last, so every field initTitleBar relies on, such as bidderListView, is already
    // bound.
    initTitleBar();
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Every setContentView variant notifies, so onViewChanged and initTitleBar run again each time
    // content is set.
    this.notifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    this.notifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    this.notifier.notifyViewChanged(this);
  }
}
