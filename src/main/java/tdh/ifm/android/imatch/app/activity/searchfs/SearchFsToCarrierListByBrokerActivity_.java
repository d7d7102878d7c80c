/*
 * Binds the layout's views into the parent activity's fields once setContentView runs. onCreate
 * swaps in this instance's notifier so that init_ registers this object as its listener, restores
 * the previous notifier after super.onCreate, and then sets the layout. Each setContentView
 * overload notifies the listener. onViewChanged looks up every view and calls initViews last, and
 * attaches no tab click listeners.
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

public final class SearchFsToCarrierListByBrokerActivity_ extends
		SearchFsToCarrierListByBrokerActivity implements HasViews,
		OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The swap has to wrap init_ so that the registration goes to this instance's notifier.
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
		// Below SDK 5, the first back-key press is routed to onBackPressed before the key goes on
		// to the superclass.
		if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		listView = (XListView) hasViews.findViewById(R.id.lv_fs);
		tabulation2 = (TextView) hasViews.findViewById(R.id.sp_tabulation2);
		radioGroup = (RadioGroup) hasViews.findViewById(R.id.rg);
		selectLayout = (LinearLayout) hasViews.findViewById(R.id.ll_select);
		tabulation1 = (TextView) hasViews.findViewById(R.id.sp_tabulation1);
		tabulation3 = (TextView) hasViews.findViewById(R.id.sp_tabulation3);
		initViews();
	}

}
