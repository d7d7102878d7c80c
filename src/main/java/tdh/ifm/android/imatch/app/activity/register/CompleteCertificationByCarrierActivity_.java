/*
 * Binds the parent activity's views and click handlers once its layout is set, then runs
 * initTitleBar. onCreate swaps in this instance's view-change notifier so that init_ registers the
 * activity as its listener. It restores the previous notifier after super.onCreate and then sets
 * the layout. Every setContentView overload fires notifyViewChanged, which calls onViewChanged.
 */
package tdh.ifm.android.imatch.app.activity.register;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class CompleteCertificationByCarrierActivity_ extends CompleteCertificationByCarrierActivity implements HasViews, OnViewChangedListener {
	
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The swap limits listener registration to this activity, and restoring the old notifier
		// afterwards leaves any outer notifier untouched.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Comes after super.onCreate, so the base class is set up before views are bound and
		// initTitleBar runs.
		setContentView(R.layout.activity_complete_certification_carrier);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below SDK level 5 the platform does not dispatch onBackPressed, so the first back key
		// press (repeat count 0) is routed there by hand; super still receives the event.
		if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK)) {
			if (event.getRepeatCount() == 0) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		accountNameLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_account_name));
		accountNoInput = ((EditText) hasViews.findViewById(R.id.et_account_no));
		accountNoLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_account_no));
		accountNameInput = ((EditText) hasViews.findViewById(R.id.et_account_name));
		submitButton = ((Button) hasViews.findViewById(R.id.btn_complete_certification));
		idInput = ((EditText) hasViews.findViewById(R.id.et_userid));
		bankNameInput = ((EditText) hasViews.findViewById(R.id.et_bank_name));
		photoView = ((ImageView) hasViews.findViewById(R.id.iv_photo));
		bankNameLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_bank_name));
		nameInput = ((EditText) hasViews.findViewById(R.id.et_user_name));
		View view_iv_photo = hasViews.findViewById(R.id.iv_photo);
		// Listeners are attached only when the layout contains the view.
		if (view_iv_photo != null) {
			view_iv_photo.setOnClickListener(new CarrierCertificationSecondClickListener(this));
		}
		View view_btn_complete_certification = hasViews.findViewById(R.id.btn_complete_certification);
		if (view_btn_complete_certification != null) {
			view_btn_complete_certification.setOnClickListener(new CarrierCertificationFirstClickListener(this));
		}
		// Runs last because it uses the views bound above.
		initTitleBar();
	}

}
