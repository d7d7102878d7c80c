/*
 * Subclass of SearchFsDetailActivity that binds its many detail views and button click listeners
 * once the layout is set. onCreate puts this instance's OnViewChangedNotifier in place during
 * super.onCreate, restores the previous one, then sets activity_fsdetail. Every setContentView
 * overload notifies the notifier, which calls onViewChanged. That method assigns each field from
 * the view tree, attaches a listener to each clickable view that exists, and ends with
 * initTitleBar. The listeners are built with this activity, so their clicks act on this instance.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class SearchFsDetailActivity_ extends SearchFsDetailActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	private void init_(Bundle savedInstanceState) {
		// Registration goes to the notifier current at that moment, which onCreate has just set to
		// this instance's one.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swapping the notifier keeps registrations made during super.onCreate tied to this
		// activity; restoring it afterwards stops later objects from joining.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_fsdetail);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only on API levels below 5 and only for the first back press, not key repeats; on newer
		// levels the platform calls onBackPressed itself.
		if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Each field is cast to the widget type expected for its id. If the layout holds a
		// different widget type, a ClassCastException is thrown; if the id is absent, the field is
		// null.
		btnPrice = ((Button) hasViews.findViewById(R.id.btn_price));
		btnComment = ((Button) hasViews.findViewById(R.id.btn_comment));
		btnCancel = ((Button) hasViews.findViewById(R.id.btn_cancel));
		tvPayment = ((TextView) hasViews.findViewById(R.id.fs_tv_payment));
		btnReset = ((Button) hasViews.findViewById(R.id.btn_reset));
		tvFreight = ((TextView) hasViews.findViewById(R.id.fs_tv_freight));
		tvTel = ((TextView) hasViews.findViewById(R.id.fs_tv_tel));
		tvBid = ((TextView) hasViews.findViewById(R.id.tv_bid));
		llToOrder = ((LinearLayout) hasViews.findViewById(R.id.ll_toOrder));
		txtFsType = ((TextView) hasViews.findViewById(R.id.txt_fs_type));
		tvPostageTo = ((TextView) hasViews.findViewById(R.id.tv_postage_to));
		tvMbeLevel = ((TextView) hasViews.findViewById(R.id.tv_mbelevel));
		btnConfirmOrder = ((Button) hasViews.findViewById(R.id.btn_confirm_order));
		llAdvance = ((LinearLayout) hasViews.findViewById(R.id.ll_advance));
		btnExceptionsReport = ((Button) hasViews.findViewById(R.id.btn_exceptions_report));
		llPayment = ((LinearLayout) hasViews.findViewById(R.id.ll_payment));
		tvPostage = ((TextView) hasViews.findViewById(R.id.fs_tv_postage));
		tvAdvance = ((TextView) hasViews.findViewById(R.id.fs_tv_advance));
		tvDepart = ((TextView) hasViews.findViewById(R.id.fs_tv_depart));
		llPostage = ((LinearLayout) hasViews.findViewById(R.id.ll_postage));
		tvBidder = ((TextView) hasViews.findViewById(R.id.fs_tv_bidder));
		tvTarget = ((TextView) hasViews.findViewById(R.id.fs_tv_target));
		tvContact = ((TextView) hasViews.findViewById(R.id.fs_tv_contact));
		llTolls = ((LinearLayout) hasViews.findViewById(R.id.ll_tolls));
		llBottom = ((LinearLayout) hasViews.findViewById(R.id.ll_bottom));
		llOrder = ((LinearLayout) hasViews.findViewById(R.id.ll_order));
		tvStruct = ((TextView) hasViews.findViewById(R.id.fs_tv_struct));
		tvRemark = ((TextView) hasViews.findViewById(R.id.fs_tv_remark));
		tvVolume = ((TextView) hasViews.findViewById(R.id.fs_tv_volume));
		tvEndTime = ((TextView) hasViews.findViewById(R.id.fs_tv_endtime));
		btnCancelOrder = ((Button) hasViews.findViewById(R.id.btn_cancel_order));
		llFsType = ((LinearLayout) hasViews.findViewById(R.id.ll_fs_type));
		tvDate = ((TextView) hasViews.findViewById(R.id.fs_tv_date));
		llToBid = ((LinearLayout) hasViews.findViewById(R.id.ll_toBid));
		btnOrderFriend = ((Button) hasViews.findViewById(R.id.btn_order_friend));
		btnTel = ((ImageButton) hasViews.findViewById(R.id.tv_tel));
		tvStartTime = ((TextView) hasViews.findViewById(R.id.fs_tv_starttime));
		tvType = ((TextView) hasViews.findViewById(R.id.fs_tv_type));
		llFreight = ((LinearLayout) hasViews.findViewById(R.id.ll_freight));
		// The layout's list view is bound to lvFs here.
		lvFs = ((ListView) hasViews.findViewById(R.id.lv_fs));
		tvWeight = ((TextView) hasViews.findViewById(R.id.fs_tv_weight));
		tvTolls = ((TextView) hasViews.findViewById(R.id.fs_tv_tolls));
		llQuote = ((LinearLayout) hasViews.findViewById(R.id.ll_quote));
		llAllBid = ((LinearLayout) hasViews.findViewById(R.id.ll_allBid));
		llLogisticsTracking = ((LinearLayout) hasViews.findViewById(R.id.ll_logistics_tracking));
		btnStateUpdate = ((Button) hasViews.findViewById(R.id.btn_state_update));
		tvTollsTo = ((TextView) hasViews.findViewById(R.id.tv_tolls_to));
		{
			// Each listener is attached only when findViewById returns a view, so leaving a button
			// out of the layout skips its listener instead of failing.
			View view = hasViews.findViewById(R.id.btn_reset);
			if (view != null) {
				view.setOnClickListener(new DetailResetClickListener(this));
			}
		}
		{
			View view = hasViews.findViewById(R.id.btn_cancel);
			if (view != null) {
				view.setOnClickListener(new DetailCancelClickListener(this));
			}
		}
		{
			View view = hasViews.findViewById(R.id.btn_exceptions_report);
			if (view != null) {
				view.setOnClickListener(new DetailExceptionsReportClickListener(this));
			}
		}
		{
			View view = hasViews.findViewById(R.id.btn_confirm_order);
			if (view != null) {
				view.setOnClickListener(new DetailConfirmOrderClickListener(this));
			}
		}
		{
			// This listener is looked up by R.id.btn_tel, which is a different id from the
			// R.id.tv_tel used for the btnTel field above.
			View view = hasViews.findViewById(R.id.btn_tel);
			if (view != null) {
				view.setOnClickListener(new DetailTelClickListener(this));
			}
		}
		{
			View view = hasViews.findViewById(R.id.btn_order_friend);
			if (view != null) {
				view.setOnClickListener(new DetailOrderFriendClickListener(this));
			}
		}
		{
			View view = hasViews.findViewById(R.id.btn_price);
			if (view != null) {
				view.setOnClickListener(new DetailPriceClickListener(this));
			}
		}
		{
			View view = hasViews.findViewById(R.id.btn_comment);
			if (view != null) {
				view.setOnClickListener(new DetailCommentClickListener(this));
			}
		}
		{
			View view = hasViews.findViewById(R.id.btn_state_update);
			if (view != null) {
				view.setOnClickListener(new DetailStateUpdateClickListener(this));
			}
		}
		{
			// A TextView, not a button, also gets a click listener, so tapping this field value
			// acts like pressing a button.
			View view = hasViews.findViewById(R.id.fs_tv_freight);
			if (view != null) {
				view.setOnClickListener(new DetailFreightClickListener(this));
			}
		}
		{
			View view = hasViews.findViewById(R.id.btn_cancel_order);
			if (view != null) {
				view.setOnClickListener(new DetailCancelOrderClickListener(this));
			}
		}
		// Runs after every field and listener is set, so the title bar setup can use any bound
		// view.
		initTitleBar();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each overload notifies, so replacing the content in any form rebinds all fields and
		// calls initTitleBar again.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

}
