/*
 * Binds the shipment detail screen's views and click handlers once a layout is set. onCreate
 * installs this instance's notifier while the superclass runs, then calls setContentView, which
 * fires notifyViewChanged. That notification calls onViewChanged, which fills the inherited view
 * fields, attaches eight click listeners and finally runs initTitleBar. Each setContentView
 * overload sends the same notification, so a later content change rebinds the fields as well.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.view.ClearEditText;

public final class ShipmentDetailActivity_
  extends ShipmentDetailActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Belongs to this instance: onCreate registers the activity on it as listener, and each
   * setContentView overload notifies it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private void registerViewListener(Bundle bundle) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onCreate(Bundle bundle) {
    // replaceNotifier makes onViewChangedNotifier_ the target of static registrations and returns
    // the notifier that was in place before, so registerViewListener attaches this activity to its
    // own notifier.
    OnViewChangedNotifier localViewNotifier = OnViewChangedNotifier.replaceNotifier( onViewChangedNotifier_);
    registerViewListener(bundle);
    super.onCreate(bundle);
    // Puts the previous notifier back so that registrations made elsewhere do not land on this
    // activity's notifier.
    OnViewChangedNotifier.replaceNotifier(localViewNotifier);
    // Setting the layout after super.onCreate is what triggers onViewChanged and all of the
    // binding below.
    setContentView(R.layout.activity_order_del);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // keyCode 4 is the Back key. Below API level 5 the platform does not call onBackPressed
    // itself, so the first press (repeat count 0) is forwarded here before normal key handling
    // continues.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // findViewById returns null for an id missing from the layout, so any of these fields can end
    // up null.
    tvPayMode = ((TextView)hasViews.findViewById(R.id.tv_down_order_pay_mode));
    etGoodNum = ((EditText)hasViews.findViewById(R.id.tv_order_del_goodnum));
    etGoodName = ((EditText)hasViews.findViewById(R.id.tv_order_del_goodname));
    llButtons = ((LinearLayout)hasViews.findViewById(R.id.ll_btn));
    etSendCity = ((EditText)hasViews.findViewById(R.id.tv_order_del_sendcity));
    btnUpdate = ((Button)hasViews.findViewById(R.id.btn_down_order_update));
    etReceiveTel = ((ClearEditText)hasViews.findViewById(R.id.tv_order_del_receivetel));
    etSendName = ((EditText)hasViews.findViewById(R.id.tv_order_del_sendname));
    rbYes = ((RadioButton)hasViews.findViewById(R.id.rad_yes));
    etVolume = ((ClearEditText)hasViews.findViewById(R.id.tv_order_del_goodvolume));
    etReceiveCity = ((EditText)hasViews.findViewById(R.id.tv_order_del_receivecity));
    btnSubmit = ((Button)hasViews.findViewById(R.id.btn_down_order_submitl));
    etReceiveAddress = ((EditText)hasViews.findViewById(R.id.tv_order_del_receiveaddr));
    radioGroupPayment = ((RadioGroup)hasViews.findViewById(R.id.rad_radiogroup));
    rbNo = ((RadioButton)hasViews.findViewById(R.id.rad_no));
    etSendAddress = ((EditText)hasViews.findViewById(R.id.tv_order_del_sendaddr));
    tvTransMode = ((TextView)hasViews.findViewById(R.id.tv_down_order_trans_mode));
    etSendTel = ((ClearEditText)hasViews.findViewById(R.id.tv_order_del_sendtel));
    btnRepeal = ((Button)hasViews.findViewById(R.id.btn_order_del_repeal));
    etWeight = ((ClearEditText)hasViews.findViewById(R.id.tv_order_del_goodweight));
    btnAdd = ((Button)hasViews.findViewById(R.id.btn_down_order_add));
    etReceiveName = ((EditText)hasViews.findViewById(R.id.tv_order_del_receivename));
    // Views are looked up again by id rather than through the fields, and a listener is attached
    // only when the view exists. Each listener receives this activity.
    View localView1 = hasViews.findViewById(R.id.btn_down_order_add);
    if (localView1 != null) {
      localView1.setOnClickListener(new ShipmentDetailCancelClickListener(this));
    }
    View localView2 = hasViews.findViewById(R.id.btn_down_order_update);
    if (localView2 != null) {
      localView2.setOnClickListener(new ShipmentDetailSaveClickListener(this));
    }
    View localView3 = hasViews.findViewById(R.id.tv_order_del_receivecity);
    if (localView3 != null) {
      localView3.setOnClickListener(new ShipmentDetailReceiveCityClickListener(this));
    }
    View localView4 = hasViews.findViewById(R.id.tv_down_order_trans_mode);
    if (localView4 != null) {
      localView4.setOnClickListener(new ShipmentDetailPhotoClickListener(this));
    }
    View localView5 = hasViews.findViewById(R.id.tv_down_order_pay_mode);
    if (localView5 != null) {
      localView5.setOnClickListener(new ShipmentDetailUploadClickListener(this));
    }
    View localView6 = hasViews.findViewById(R.id.btn_down_order_submitl);
    if (localView6 != null) {
      localView6.setOnClickListener(new ShipmentDetailSelectClickListener(this));
    }
    View localView7 = hasViews.findViewById(R.id.tv_order_del_sendcity);
    if (localView7 != null) {
      localView7.setOnClickListener(new ShipmentDetailSendCityClickListener(this));
    }
    View localView8 = hasViews.findViewById(R.id.btn_order_del_repeal);
    if (localView8 != null) {
      localView8.setOnClickListener(new ShipmentDetailCloseClickListener(this));
    }
    // Called last so that initTitleBar sees every field and listener already bound.
    initTitleBar();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after every content change keeps the injected fields tied to the current view
    // hierarchy.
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
