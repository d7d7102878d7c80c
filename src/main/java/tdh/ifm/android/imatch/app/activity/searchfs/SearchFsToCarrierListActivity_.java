/*
 * Binds the layout's views into the parent activity's fields and wires up its tabs once
 * setContentView runs. onCreate swaps in this instance's notifier so that init_ registers this
 * object as its listener. It restores the previous notifier after super.onCreate and then sets the
 * layout. Every setContentView overload notifies the listener. onViewChanged then looks up each
 * view, attaches click listeners to the three tabs and calls initViews last, so those fields are
 * set before initViews uses them.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.common.widget.XListView;
import tdh.ifm.android.imatch.app.R;

public final class SearchFsToCarrierListActivity_ extends
		SearchFsToCarrierListActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The swap has to wrap init_ so that the registration goes to this instance's notifier and
		// not to the one that was current before.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_search_fslist);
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
		// Below SDK 5, the first back-key press is routed to onBackPressed. The key still goes on
		// to the superclass afterwards.
		if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		tabulation1 = (TextView) hasViews.findViewById(R.id.sp_tabulation1);
		tabulation2 = (TextView) hasViews.findViewById(R.id.sp_tabulation2);
		radioGroup = (RadioGroup) hasViews.findViewById(R.id.rg);
		listView = (XListView) hasViews.findViewById(R.id.lv_fs);
		tabulation3 = (TextView) hasViews.findViewById(R.id.sp_tabulation3);
		selectLayout = (LinearLayout) hasViews.findViewById(R.id.ll_select);
		{
			View view = hasViews.findViewById(R.id.sp_tabulation1);
			// Listeners are attached only when the view exists in the layout.
			if (view != null) {
				view.setOnClickListener(new DistanceTabClickListener(this));
			}
		}
		{
			View view = hasViews.findViewById(R.id.sp_tabulation2);
			if (view != null) {
				view.setOnClickListener(new TypeTabClickListener(this));
			}
		}
		{
			View view = hasViews.findViewById(R.id.sp_tabulation3);
			if (view != null) {
				view.setOnClickListener(new RouteTabClickListener(this));
			}
		}
		initViews();
	}

}
