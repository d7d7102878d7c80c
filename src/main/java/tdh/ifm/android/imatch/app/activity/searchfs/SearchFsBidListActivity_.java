/*
 * Subclass of SearchFsBidListActivity that looks up its views and attaches the tab click listeners
 * at runtime. onCreate puts this instance's OnViewChangedNotifier in place while the superclass is
 * created, then sets the layout. Each setContentView call notifies that notifier, which calls back
 * onViewChanged to fill the fields, attach the listeners and finally run initViews.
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

public final class SearchFsBidListActivity_ extends SearchFsBidListActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	private void init_(Bundle savedInstanceState) {
		// Registers with whichever notifier is current, which onCreate has just made this
		// instance's own.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The previous notifier is restored after super.onCreate, so other objects created later
		// do not register with this activity.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_search_fslist);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below API level 5 onBackPressed is not called by the platform, so a first, non-repeated
		// back press calls it here.
		if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		sortTab2 = ((TextView) hasViews.findViewById(R.id.sp_tabulation2));
		lL_select = ((LinearLayout) hasViews.findViewById(R.id.ll_select));
		sortTab3 = ((TextView) hasViews.findViewById(R.id.sp_tabulation3));
		radioGroup = ((RadioGroup) hasViews.findViewById(R.id.rg));
		sortTab1 = ((TextView) hasViews.findViewById(R.id.sp_tabulation1));
		listView = ((XListView) hasViews.findViewById(R.id.lv_fs));
		{
			// Each lookup is null-checked, so a layout without one of the tabs simply gets no
			// listener for it.
			View view = hasViews.findViewById(R.id.sp_tabulation3);
			if (view != null) {
				view.setOnClickListener(new BidListTab3ClickListener(this));
			}
		}
		{
			View view = hasViews.findViewById(R.id.sp_tabulation1);
			if (view != null) {
				view.setOnClickListener(new BidListTab1ClickListener(this));
			}
		}
		{
			View view = hasViews.findViewById(R.id.sp_tabulation2);
			if (view != null) {
				view.setOnClickListener(new BidListTab2ClickListener(this));
			}
		}
		// Called last, so initViews always sees every field already bound.
		initViews();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Every content change rebinds the fields and runs initViews again.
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
