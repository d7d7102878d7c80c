/*
 * Extends TxDetailActivity so that its nine TextViews get bound. onCreate installs a per-instance
 * view notifier around super.onCreate and then sets the detail layout. Each setContentView
 * overload fires the notifier, which calls onViewChanged to look up every field by id and then run
 * initTitleBar. initTitleBar fills those views, so it depends on this binding having finished. Any
 * further setContentView call repeats the lookup and the refill, and registers the activity with
 * the application again.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.os.Build;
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

public final class TxDetailActivity_ extends TxDetailActivity implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	private void registerViewListener(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Listeners that register while super.onCreate runs attach to this instance's notifier.
		// The prior global notifier is restored right after.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		registerViewListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_fin_tx_detail);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On SDK levels below ECLAIR (5) the platform does not call onBackPressed, so a first back
		// press is forwarded manually before normal key handling.
		if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		txTypeText = ((TextView) hasViews.findViewById(R.id.mc_tv_txtype_cd));
		amountText = ((TextView) hasViews.findViewById(R.id.mc_tv_amount));
		balanceText = ((TextView) hasViews.findViewById(R.id.mc_tv_txbalance));
		orderInfoText = ((TextView) hasViews.findViewById(R.id.mc_tv_orderinfo));
		createdTimeText = ((TextView) hasViews.findViewById(R.id.mc_tv_createdtime));
		orderNoText = ((TextView) hasViews.findViewById(R.id.mc_tv_orderno));
		commentsText = ((TextView) hasViews.findViewById(R.id.mc_tv_txcomments));
		inOutText = ((TextView) hasViews.findViewById(R.id.mc_tv_inout));
		stateText = ((TextView) hasViews.findViewById(R.id.mc_tv_txstatecd));
		initTitleBar();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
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
