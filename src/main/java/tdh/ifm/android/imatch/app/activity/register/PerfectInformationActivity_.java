/*
 * Binds PerfectInformationActivity's views and its next-button handler after the layout is set,
 * then calls initTitleBar. onCreate swaps in this instance's notifier so that init_ registers the
 * activity as its listener. It restores the previous notifier after super.onCreate and then sets
 * the layout. Each setContentView overload calls notifyViewChanged, which reaches onViewChanged.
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

public final class PerfectInformationActivity_ extends PerfectInformationActivity implements HasViews, OnViewChangedListener {
	
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Limiting the swap to super.onCreate keeps any outer notifier intact.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_perfect_information);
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
		// Below SDK level 5 the first back key press is routed to onBackPressed by hand; super
		// still receives the event.
		if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK)) {
			if (event.getRepeatCount() == 0) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		nextButton = ((Button) hasViews.findViewById(R.id.btn_next));
		companyNameInput = ((EditText) hasViews.findViewById(R.id.et_company_name));
		inviterLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_inviter));
		telInput = ((EditText) hasViews.findViewById(R.id.et_tel));
		companyAddressInput = ((EditText) hasViews.findViewById(R.id.et_company_address));
		hintText = ((TextView) hasViews.findViewById(R.id.txt_hint));
		inviterTelInput = ((EditText) hasViews.findViewById(R.id.et_invitertel));
		View view_btn_next = hasViews.findViewById(R.id.btn_next);
		// The listener is attached only if the layout has the button.
		if (view_btn_next != null) {
			view_btn_next.setOnClickListener(new PerfectInformationClickListener(this));
		}
		// Called last because it uses the views bound above.
		initTitleBar();
	}

}
