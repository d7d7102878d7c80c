/*
 * Injects the single WebView of the tracking screen. onCreate routes listener registration to this
 * instance's notifier during super.onCreate, then sets the layout. The resulting notification
 * calls onViewChanged, which binds webView and runs initTitleBar. Each setContentView overload
 * repeats that binding.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class ShipmentLocationActivity_ extends ShipmentLocationActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private void registerViewListener(Bundle bundle) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onCreate(Bundle bundle) {
    OnViewChangedNotifier localViewNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    registerViewListener(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(localViewNotifier);
    // Must come after super.onCreate and the notifier restore, because setting the layout triggers
    // onViewChanged, which also starts the location request.
    setContentView(R.layout.activity_location_detail);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The Back key (code 4) on devices below API level 5 is sent to onBackPressed on its first
    // press.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    webView = ((WebView)hasViews.findViewById(R.id.wv_loc));
    // initTitleBar configures webView, so it runs only after the field has been assigned.
    initTitleBar();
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
}
