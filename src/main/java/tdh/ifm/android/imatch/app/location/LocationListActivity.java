/*
 * Shows the stored location rows in a list and opens a map screen from the title bar. Once the
 * views are bound, initTitleBar registers the activity with the application, reads an array of row
 * maps from LocationDao.ensureOpen, wraps it in a LocationListAdapter and binds that to the
 * XListView with both pull gestures turned off.
 */
package tdh.ifm.android.imatch.app.location;

import android.content.Intent;
import android.view.View;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.widget.XListView;
import tdh.ifm.android.common.widget.XListViewListener;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.activity.personal.tools.ShipMapActivity;
import tdh.ifm.android.imatch.app.db.LocationDao;
import tdh.ifm.android.imatch.app.ui.BaseActivity;

/**
 * @description 当前位置
 */
@EActivity(R.layout.activity_location_list)
public class LocationListActivity extends BaseActivity implements
		XListViewListener {

	@ViewById(R.id.lv_loction)
	XListView listView;

	/**
	 * Runs the base title-bar action first, then opens ShipMapActivity with a fixed "test" extra.
	 */
	@Override
	protected void openTitleBarAction(View v) {
		super.openTitleBarAction(v);

		Intent i = new Intent(getApplicationContext(), ShipMapActivity.class);
		i.putExtra("test", "test");
		startActivity(i);

	}

	/**
	 * Runs only after listView has been bound; LocationListActivity_ calls it from onViewChanged.
	 */
	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this, 0);

		LocationDao smsdataService = new LocationDao(this);

		Map[] locations = smsdataService.ensureOpen();

		LocationListAdapter smsSendAdapter = new LocationListAdapter(LocationListActivity.this,
				this, locations);
		setRightButtonText("进入地图");
		listView.setAdapter(smsSendAdapter);
		// Both pull gestures are off, so onDataRefresh and onLoadMore stay empty.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);

	}

	@Override
	public void onDataRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

}
