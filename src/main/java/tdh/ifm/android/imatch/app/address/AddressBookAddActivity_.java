/*
 * Subclass of AddressBookAddActivity that binds its views and click handlers. onCreate registers
 * this object with its own notifier, lets the parent create, then sets the layout. Each
 * setContentView variant notifies, which runs onViewChanged. That looks up every view, attaches
 * listeners that forward to pickCity, sendVerifyCode and save, and finally calls initTitleBar.
 */
package tdh.ifm.android.imatch.app.address;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.view.ClearEditText;

public final class AddressBookAddActivity_ extends AddressBookAddActivity implements HasViews, OnViewChangedListener {

	/**
	 * Holds the listener registered in init_; each setContentView call makes it invoke
	 * onViewChanged.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The swap makes init_ register this object on onViewChangedNotifier_; the previous
		// notifier is restored once the parent's onCreate returns.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the layout last triggers onViewChanged, so the views and initTitleBar are ready
		// only after this line.
		setContentView(R.layout.activity_address_add_send);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Only on SDK levels below 5 does the first back press call onBackPressed here; the
			// key always goes on to the parent as well.
			if (SdkVersionHelper.getSdkInt() < 5 && event.getRepeatCount() == 0) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Views are assigned before the listeners and before initTitleBar, which reads them. Listeners
	 * are attached only to views present in the layout.
	 */
	@Override
	public void onViewChanged(HasViews hasViews) {
		telEdit = (ClearEditText) hasViews.findViewById(R.id.et_address_send_add_tel);
		titleText = (TextView) hasViews.findViewById(R.id.tv_address_add_title);
		cityEdit = (EditText) hasViews.findViewById(R.id.et_address_send_add_city);
		addressEdit = (EditText) hasViews.findViewById(R.id.et_address_send_add_address);
		verifyCodeLayout = (LinearLayout) hasViews.findViewById(R.id.ll_verfy_code);
		verifyCodeEdit = (EditText) hasViews.findViewById(R.id.et_shipper_verification_code);
		identifyCodeButton = (Button) hasViews.findViewById(R.id.tv_identify_code);
		avatorText = (TextView) hasViews.findViewById(R.id.tv_address_add_avator);
		cityText = (TextView) hasViews.findViewById(R.id.tv_address_send_add_city);
		layoutAddress = (LinearLayout) hasViews.findViewById(R.id.ll_address_add);
		sendCodeView = (ImageButton) hasViews.findViewById(R.id.txt_register_code);
		saveButton = (Button) hasViews.findViewById(R.id.btn_address_add_save);
		nameEdit = (EditText) hasViews.findViewById(R.id.et_address_send_add_name);
		// The city row, its input and its text each get their own listener, and all three open the
		// city picker.
		View view_ll_address_send_add_city = hasViews.findViewById(R.id.ll_address_send_add_city);
		if (view_ll_address_send_add_city != null) {
			view_ll_address_send_add_city.setOnClickListener(new AddressBookAddCityClickListener(this));
		}
		View view_et_address_send_add_city = hasViews.findViewById(R.id.et_address_send_add_city);
		if (view_et_address_send_add_city != null) {
			view_et_address_send_add_city.setOnClickListener(new AddressBookAddCityInputClickListener(this));
		}
		View view_tv_address_send_add_city = hasViews.findViewById(R.id.tv_address_send_add_city);
		if (view_tv_address_send_add_city != null) {
			view_tv_address_send_add_city.setOnClickListener(new AddressBookAddCityTextClickListener(this));
		}
		View view_txt_register_code = hasViews.findViewById(R.id.txt_register_code);
		if (view_txt_register_code != null) {
			view_txt_register_code.setOnClickListener(new AddressBookAddSendCodeClickListener(this));
		}
		View view_btn_address_add_save = hasViews.findViewById(R.id.btn_address_add_save);
		if (view_btn_address_add_save != null) {
			view_btn_address_add_save.setOnClickListener(new AddressBookAddSaveClickListener(this));
		}
		initTitleBar();
	}

	/**
	 * Every setContentView variant notifies, so any way of setting the layout runs onViewChanged.
	 */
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
}
