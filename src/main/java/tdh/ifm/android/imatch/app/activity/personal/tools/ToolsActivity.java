/*
 * Tools menu whose buttons open map screens. Three of them open MapActivity with a search name,
 * display title, radius and type code, and one opens DistanceActivity. The @Click and @AfterViews
 * methods are wired by the generated ToolsActivity_.
 */
package tdh.ifm.android.imatch.app.activity.personal.tools;

import android.content.Intent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.BaseActivity;

/**
 * 物流工具。
 *
 */
@EActivity(R.layout.activity_tools)
public class ToolsActivity extends BaseActivity {
	/**
	 * 打开地图上的搜索界面，接受分类搜索的参数
	 * 
	 * @param title
	 *            搜索的名称
	 * @param radius
	 *            搜索半径
	 * @param maptype
	 *            搜索类型
	 */
	void openNearbyMap(String title, int radius, String maptype) {
		Intent intent = new Intent(ToolsActivity.this, MapActivity.class);
		intent.putExtra("name", title);
		// "示例物流港" keeps its title unchanged, while other names get the 附近 prefix, so "住宿" is shown
		// as "附近住宿" while "name" stays "住宿".
		if ("示例物流港".equals(title)) {
			intent.putExtra("title", title);
		} else {
			intent.putExtra("title", "附近" + title);
		}
		intent.putExtra("radius", radius);
		intent.putExtra("maptype", maptype);
		startActivity(intent);
	}

	/**
	 * 附近住宿
	 */
	@Click(R.id.to_hotel_nearby)
	void openHotelNearby() {
		openNearbyMap("住宿", 5000, "LD");
	}

	/**
	 * 附近加油站
	 */
	@Click(R.id.to_gasstation_nearby)
	void openGasStationNearby() {
		openNearbyMap("加油站", 5000, "JYZ");
	}

	/**
	 * 路线方案。
	 */
	@Click(R.id.to_distance_calc)
	void openDistanceCalc() {
		Intent intent = new Intent(ToolsActivity.this, DistanceActivity.class);
		startActivity(intent);
	}

	/**
	 * 登记Activity并设置标题
	 */
	@AfterViews
	void initTitleBar() {
		// This registers the activity with the application each time views are bound.
		MyApplication.getInstance().addActivity(this);
		setTitle2("物流工具");
	}

	/**
	 * 附近公路港
	 */
	@Click(R.id.to_parking_nearby)
	void openParkingNearby() {
		// The logistics-port search uses radius 100000, twenty times the 5000 used for lodging and
		// gas stations.
		openNearbyMap("示例物流港", 100000, "GLG");
	}

	/**
	 * 返回
	 */
	@Override
	public void onBackPressed() {
		if (getParent() != null) {
			getParent().onBackPressed();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
