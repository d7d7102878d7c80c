/*
 * Binds the exception-handling layout's views onto the fields of SwapTransExceptionhandActivity
 * and attaches its click listeners. onCreate installs this instance's notifier around
 * super.onCreate and then sets the layout. Every setContentView variant fires the notifier, whose
 * callback onViewChanged looks up each view by id, wires the four image areas and the submit
 * button, and finally calls initTitleBar. The view fields are filled only from that callback on,
 * not during super.onCreate.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.widget.ContainsEmojiEditText;

public final class SwapTransExceptionhandActivity_
  extends SwapTransExceptionhandActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Per-instance notifier: onViewChanged is registered on it during onCreate, and it is fired by
   * each setContentView.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap makes registerOnViewChangedListener in init_ attach to this instance's notifier.
    // The previous global notifier is put back after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This still reaches onViewChanged after the restore, because onViewChangedNotifier_ already
    // holds the listener.
    setContentView(R.layout.activity_swap_trans_exception_handling);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Before API level 5 the platform does not dispatch onBackPressed, so the back key is routed
    // there by hand, and super.onKeyDown still runs afterwards.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // findViewById returns null for an id missing from the layout, which leaves that field null.
    imageView4 = ((ImageView) hasViews.findViewById(R.id.iv_img4));
    imgLayout1 = ((LinearLayout) hasViews.findViewById(R.id.ll_img1));
    imageView1 = ((ImageView) hasViews.findViewById(R.id.iv_img1));
    imageView3 = ((ImageView) hasViews.findViewById(R.id.iv_img3));
    imgLayout4 = ((LinearLayout) hasViews.findViewById(R.id.ll_img4));
    imgLayout3 = ((LinearLayout) hasViews.findViewById(R.id.ll_img3));
    faultButton = ((Button) hasViews.findViewById(R.id.btn_car_fault));
    imgLayout2 = ((LinearLayout) hasViews.findViewById(R.id.ll_img2));
    planStatusView = ((TextView) hasViews.findViewById(R.id.tv_plan_stutas));
    delayedButton = ((Button) hasViews.findViewById(R.id.btn_cargo_delayed));
    imageView2 = ((ImageView) hasViews.findViewById(R.id.iv_img2));
    loseButton = ((Button) hasViews.findViewById(R.id.btn_cargo_lose));
    feedbackInput = ((ContainsEmojiEditText) hasViews.findViewById(R.id.input_feedback));
    planNoView = ((TextView) hasViews.findViewById(R.id.tv_plan_no));
    {
      View view = hasViews.findViewById(R.id.ll_img1);
      // Listeners are attached only when the view exists, so a layout without one of these ids
      // just skips that listener.
      if (view!= null) {
        view.setOnClickListener(new SwapExceptionPhoto1ClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.btn_submit);
      if (view!= null) {
        view.setOnClickListener(new SwapExceptionCancelClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.ll_img2);
      if (view!= null) {
        view.setOnClickListener(new SwapExceptionSearchClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.ll_img3);
      if (view!= null) {
        view.setOnClickListener(new SwapExceptionResetClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.ll_img4);
      if (view!= null) {
        view.setOnClickListener(new SwapExceptionSaveClickListener(this));
      }
    }
    // initTitleBar runs last, so it sees every field bound above.
    initTitleBar();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Because every content change notifies, each setContentView call rebinds the fields and
    // reruns initTitleBar.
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
