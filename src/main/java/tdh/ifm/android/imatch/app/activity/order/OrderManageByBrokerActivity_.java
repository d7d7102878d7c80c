/*
 * Subclass that binds the @ViewById fields and tab clicks of OrderManageByBrokerActivity and then
 * calls its initTitleBar. onCreate installs this instance's notifier while super.onCreate runs,
 * restores the previous one, then sets the layout. Every setContentView overload fires
 * notifyViewChanged, which leads to onViewChanged, so fields are bound before initTitleBar and
 * each further setContentView binds again and reruns initTitleBar.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.common.widget.XListView;
import tdh.ifm.android.imatch.app.R;

public final class OrderManageByBrokerActivity_ extends OrderManageByBrokerActivity implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	/**
	 * Registers this activity on whichever notifier is current, which onCreate has just set to
	 * viewNotifier.
	 */
	private void initViewNotifier(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The swap surrounds super.onCreate so registration lands on viewNotifier; afterwards the
		// notifier that was current before is put back.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		initViewNotifier(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_order_manage);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below SDK 5 the framework does not call onBackPressed, so a first, non-repeated back
		// press is forwarded to it; the event still goes on to super.onKeyDown.
		if (SdkVersionHelper.getSdkInt() < 5) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				this.onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// A lookup returns null when the id is absent from the layout; the click wiring below
		// checks for null, these assignments do not.
		tabText2 = ((TextView) hasViews.findViewById(R.id.tv_sp_tabulation2));
		tabLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_tabulation));
		selectLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_select));
		tabText1 = ((TextView) hasViews.findViewById(R.id.tv_sp_tabulation1));
		tabText3 = ((TextView) hasViews.findViewById(R.id.tv_sp_tabulation3));
		listView = ((XListView) hasViews.findViewById(R.id.lv_order_manage));
		tabText4 = ((TextView) hasViews.findViewById(R.id.tv_sp_tabulation4));
		tabText5 = ((TextView) hasViews.findViewById(R.id.tv_sp_tabulation5));
		{
			// Each tab view that is present forwards its click to the matching filter-tab handler.
			View view = hasViews.findViewById(R.id.tv_sp_tabulation5);
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						OrderManageByBrokerActivity_.this.onFilterTab5Click();
					}
				});
			}
		}
		{
			View view = hasViews.findViewById(R.id.tv_sp_tabulation3);
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						OrderManageByBrokerActivity_.this.onFilterTab3Click();
					}
				});
			}
		}
		{
			View view = hasViews.findViewById(R.id.tv_sp_tabulation4);
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						OrderManageByBrokerActivity_.this.onFilterTab4Click();
					}
				});
			}
		}
		{
			View view = hasViews.findViewById(R.id.tv_sp_tabulation2);
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						OrderManageByBrokerActivity_.this.onFilterTab2Click();
					}
				});
			}
		}
		{
			View view = hasViews.findViewById(R.id.tv_sp_tabulation1);
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						OrderManageByBrokerActivity_.this.onFilterTab1Click();
					}
				});
			}
		}
		// Runs last so every bound field and tab listener is in place before the list and dialog
		// are set up.
		initTitleBar();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Notifies after the content is set, so onViewChanged finds the new views.
		viewNotifier.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		viewNotifier.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewNotifier.notifyViewChanged(this);
	}

}
