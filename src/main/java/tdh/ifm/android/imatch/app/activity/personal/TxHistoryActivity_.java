/*
 * Binds the tab radio group and its three buttons for TxHistoryActivity, then runs its
 * initTitleBar. onCreate installs a per-instance notifier around super.onCreate and sets the
 * history layout. Every setContentView overload fires that notifier, which calls onViewChanged. A
 * later setContentView call would run initTitleBar again, building new list views, a new adapter
 * and a new dialog, and sending another first-page query.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class TxHistoryActivity_
		extends
		TxHistoryActivity
		implements
		HasViews,
		OnViewChangedListener
{

	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	private void registerViewListener(Bundle savedInstanceState)
	{
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Swapping the notifier only for the duration of super.onCreate sends listener
		// registrations from that call to this instance; the old notifier is then restored.
		OnViewChangedNotifier previousNotifier =
				OnViewChangedNotifier.replaceNotifier(viewNotifier);
		registerViewListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_fin_tx_hist);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Before API level 5 the system does not invoke onBackPressed, so a first back press calls
		// it here.
		if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR
				&& keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0)
		{
			this.onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews)
	{
		// The pager is not bound here; initTitleBar looks it up itself.
		expendBtn = (RadioButton) hasViews.findViewById(R.id.mc_btn_expend);
		incomeBtn = (RadioButton) hasViews.findViewById(R.id.mc_btn_income);
		typeGroup = (RadioGroup) hasViews.findViewById(R.id.rg);
		allBtn = (RadioButton) hasViews.findViewById(R.id.mc_btn_all);
		initTitleBar();
	}

	@Override
	public void setContentView(int layoutResID)
	{
		super.setContentView(layoutResID);
		viewNotifier.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view)
	{
		super.setContentView(view);
		viewNotifier.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params)
	{
		super.setContentView(view, params);
		viewNotifier.notifyViewChanged(this);
	}

}
