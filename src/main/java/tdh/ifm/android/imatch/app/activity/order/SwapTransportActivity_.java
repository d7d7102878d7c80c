/*
 * Binds the swap-transport layout's views onto SwapTransportActivity's fields and attaches click
 * listeners to the start and exception buttons. onCreate sets the layout after swapping notifiers,
 * and each setContentView variant fires onViewChanged. onViewChanged looks up every field by id,
 * hooks up the listeners and then calls initTitleBar, so the parent's setup runs only after its
 * views are bound.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class SwapTransportActivity_
  extends SwapTransportActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Per-instance notifier that holds this activity as its listener and is fired by each
   * setContentView.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Registration in init_ goes to this instance's notifier because that notifier is installed
    // for the length of super.onCreate. The previous one is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_swap_transport);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Before API level 5 the platform does not route back presses to onBackPressed, so they are
    // forwarded here to the parent-aware override in SwapTransportActivity.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A missing id leaves its field null, and the button listeners below are attached only when
    // their view exists.
    allSelectLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_allselect));
    nextTaskText = ((TextView) hasViews.findViewById(R.id.txt_next_task));
    taskText = ((TextView) hasViews.findViewById(R.id.txt_current_task));
    tasklistView = ((ListView) hasViews.findViewById(R.id.lv_list));
    tailstockText = ((TextView) hasViews.findViewById(R.id.txt_tailstock));
    nextTaskStatusText = ((TextView) hasViews.findViewById(R.id.txt_next_task_status));
    startButton = ((Button) hasViews.findViewById(R.id.btn_start));
    planeText = ((TextView) hasViews.findViewById(R.id.txt_plane));
    abnormalButton = ((Button) hasViews.findViewById(R.id.btn_abnormal));
    headstockText = ((TextView) hasViews.findViewById(R.id.txt_headstock));
    {
      View view = hasViews.findViewById(R.id.btn_abnormal);
      if (view!= null) {
        view.setOnClickListener(new SwapTransportExceptionClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.btn_start);
      if (view!= null) {
        view.setOnClickListener(new SwapTransportStartClickListener(this));
      }
    }
    // initTitleBar reads the intent and sends the first task-info request, so each run of this
    // callback sends another request.
    initTitleBar();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Any later setContentView call rebinds the views and reruns initTitleBar.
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
