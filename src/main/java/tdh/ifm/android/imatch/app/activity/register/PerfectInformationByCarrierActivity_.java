/*
 * AndroidAnnotations subclass of PerfectInformationByCarrierActivity that binds its fields and
 * click handlers once a layout is set. onCreate installs its own notifier so the listener
 * registers with it while super.onCreate runs, then sets the layout. Each setContentView overload
 * notifies the listener, whose onViewChanged looks up every view, attaches the click listeners and
 * finally calls initTitleBar.
 */
package tdh.ifm.android.imatch.app.activity.register;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class PerfectInformationByCarrierActivity_ extends PerfectInformationByCarrierActivity implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Registers with whichever notifier is current, which onCreate has just swapped to
   * onViewChangedNotifier_.
   */
  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap makes registration land on this instance's notifier; restoring the previous
    // notifier afterwards leaves the shared current one as it was for other code.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set last, after super.onCreate; this triggers onViewChanged, so views are
    // bound before initTitleBar uses them.
    setContentView(R.layout.activity_perfect_information_carrier);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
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
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Before API level 5 the framework does not route the back key to onBackPressed, so the first
    // press (repeat count 0) calls it here; the key still goes on to super.
    if (SdkVersionHelper.getSdkInt()  <  5  &&  keyCode  ==  KeyEvent.KEYCODE_BACK  &&  event.getRepeatCount() ==  0) {
        onBackPressed();
      }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Field lookups come before the click wiring and initTitleBar because both use these fields; a
    // view missing from the layout leaves its field null.
    etInviterTel = ((EditText) hasViews.findViewById(R.id.et_invitertel));
    etPlateNo = ((EditText) hasViews.findViewById(R.id.et_tk_no));
    btnGoto = ((Button) hasViews.findViewById(R.id.btn_goto));
    etTkLength = ((EditText) hasViews.findViewById(R.id.et_tk_len));
    etTkType = ((EditText) hasViews.findViewById(R.id.et_tk_type));
    etWeight = ((EditText) hasViews.findViewById(R.id.et_tk_load));
    etIssueDate = ((EditText) hasViews.findViewById(R.id.et_tk_date));
    llInviter = ((LinearLayout) hasViews.findViewById(R.id.ll_inviter));
    tvHint = ((TextView) hasViews.findViewById(R.id.tv_hint));
    {
      // Each click listener is attached only when its view exists in the layout.
      View view = hasViews.findViewById(R.id.et_tk_date);
      if (view != null) {
        view.setOnClickListener(new PerfectInformationByCarrierClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.et_tk_type);
      if (view != null) {
        view.setOnClickListener(new PerfectInfoCarrierTkTypeClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.et_tk_no);
      if (view != null) {
        view.setOnClickListener(new PerfectInfoCarrierPlateNoClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.btn_goto);
      if (view != null) {
        view.setOnClickListener(new PerfectInfoCarrierGotoClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.et_tk_len);
      if (view != null) {
        view.setOnClickListener(new PerfectInfoCarrierTkLengthClickListener(this));
      }
    }
    // Called last, after every field has been assigned.
    initTitleBar();
  }

}
