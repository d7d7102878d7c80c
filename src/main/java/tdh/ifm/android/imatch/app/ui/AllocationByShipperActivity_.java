/*
 * Binds views and click handlers for the shipper home screen through the AndroidAnnotations
 * view-change notifier. onCreate installs this instance's notifier so that init_ registers the
 * activity with it, then restores the previous notifier. The setContentView after super.onCreate
 * fires notifyViewChanged, which runs onViewChanged: it looks up the three header views, attaches
 * the four button listeners and finally calls initViews.
 */
package tdh.ifm.android.imatch.app.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.view.CircleImageView;

public final class AllocationByShipperActivity_ extends AllocationByShipperActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_cargo_main);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On SDK levels below 5, where the platform does not dispatch onBackPressed, a first back
		// press is forwarded to it by hand.
		if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void setContentView(int layoutResID) {
		// BaseActivity's setContentView runs initTitleBar before the notify below, so titleView
		// and backButton exist by the time initViews uses them.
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
	public void onViewChanged(HasViews hasViews) {
		levelView = ((TextView) hasViews.findViewById(R.id.tv_mbelevel));
		truckerNoView = ((TextView) hasViews.findViewById(R.id.txt_trucker_no));
		portraitView = ((CircleImageView) hasViews.findViewById(R.id.circleImageView_personal));
		View view_btn_quote = hasViews.findViewById(R.id.btn_quote);
		// Each button is optional in the layout; a missing id simply gets no listener.
		if (view_btn_quote != null) {
			view_btn_quote.setOnClickListener(new AllocationShipperOrderManageClickListener(this));
		}
		View view_btn_carrier = hasViews.findViewById(R.id.btn_carrier);
		if (view_btn_carrier != null) {
			view_btn_carrier.setOnClickListener(new AllocationShipperFsTruckClickListener(this));
		}
		View view_btn_service = hasViews.findViewById(R.id.btn_service);
		if (view_btn_service != null) {
			view_btn_service.setOnClickListener(new AllocationShipperSettlementClickListener(this));
		}
		View view_btn_line_price = hasViews.findViewById(R.id.btn_line_price);
		if (view_btn_line_price != null) {
			view_btn_line_price.setOnClickListener(new AllocationShipperPublishClickListener(this));
		}
		// Runs last so every annotated field is bound before initViews touches it.
		initViews();
	}

}
