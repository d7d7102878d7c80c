/*
 * Shows a map centred by a one-off location request and computes the driving distance between two
 * cities typed into a dialog. onCreate initialises the map SDK, looks up the views, builds the
 * route dialog, then starts a high-accuracy location client and creates a route search, in that
 * order. The activity itself is the click listener: the title's right button opens the dialog, and
 * confirm starts a distance-first driving search whose results go to the route listener. The
 * location, geocoder and route listener objects are built with a reference to this activity.
 * onDestroy stops the location client and releases the map and searches.
 */
package tdh.ifm.android.imatch.app.activity.personal.tools;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption.DrivingPolicy;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;

import java.text.DecimalFormat;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.BaseActivity;

public class DistanceActivity extends BaseActivity {
	/**
	 * 实现定位结果监听
	 */
	public BDLocationListener locationListener = new DistanceLocationListener(this);

	/**
	 * Joins latitude, longitude and address with commas; latitude 31.2 and longitude 121.5 give
	 * "31.2,121.5," followed by the address. A null address is appended as the text null.
	 */
	String formatLocation(BDLocation loc) {
		StringBuilder result = new StringBuilder();
		result.append(loc.getLatitude()).append(",");
		result.append(loc.getLongitude()).append(",");
		result.append(loc.getAddrStr());
		return result.toString();
	}

	BaiduMap baiduMap;
	private MapView mapView;

	/**
	 * Asks the started client for a single fix, which arrives later at the registered location
	 * listener. It does nothing before start or after onDestroy nulls the client, and a nonzero
	 * return code is only logged, with no retry.
	 */
	final void requestLocation() {
		// 请求一次定位，结果通过定位监听返回
		if (locationClient != null && locationClient.isStarted()) {
			int ret;
			if (!((ret = locationClient.requestLocation()) == 0))
				Log.d("DistanceActivity", "Return " + ret + " from requestLocation.");
			else
				Log.d("DistanceActivity", "Return " + ret + " from requestLocation.");
		}
	}

	private Button myLocationButton;

	ImageButton trafficButton;

	Button naviButton;

	View distanceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The map SDK is initialised with the application context before setContentView inflates
		// the MapView in the layout.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_distance_map);
		setTitle2("里程计算");
		setRightButtonText("开始");

		naviButton = (Button) findViewById(R.id.show_navi);
		trafficButton = (ImageButton) findViewById(R.id.show_traffic);
		distanceText = (TextView) findViewById(R.id.tv_distance);

		// 获取地图控件引用
		mapView = (MapView) findViewById(R.id.bmapView);
		myLocationButton = (Button) findViewById(R.id.btn_request_myloc);
		distanceView = (View) findViewById(R.id.show_distance);
		// Builds the dialog now without showing it; the title's right button shows it from
		// onClick.
		initRouteDialog();

		// 管理地图视图的BaiduMap类
		baiduMap = mapView.getMap();
		// 设置地图放大级别
		MapStatusUpdate mapSize = MapStatusUpdateFactory.zoomTo(13);
		baiduMap.animateMapStatus(mapSize);

		// 定位初始化
		locationClient = new LocationClient(getApplicationContext());
		// The listener is registered before start, so the fix requested below reaches it.
		locationClient.registerLocationListener(locationListener);

		LocationClientOption option = new LocationClientOption();

		// 设置定位模式
		option.setLocationMode(LocationMode.Hight_Accuracy);

		locationClient.setLocOption(option);
		// 开启定位
		locationClient.start();

		// requestLocation checks isStarted, so this request depends on start having taken effect.
		requestLocation();

		// 设置定位按钮监听
		myLocationButton.setOnClickListener(new DistanceMyLocationClickListener(this));

		trafficButton.setOnClickListener(new DistanceTrafficClickListener(this));

		// 初始化搜索模块，注册事件监听
		routePlanSearch = RoutePlanSearch.newInstance();
		// Results of the searches started from onClick go to routePlanListener, which its field
		// initializer has already created.
		routePlanSearch.setOnGetRoutePlanResultListener(routePlanListener);
	}

	private Button confirmButton;
	/**
	 * Raw texts from the dialog, captured on confirm and used as both city and place name of the
	 * route nodes.
	 */
	String startCity;
	String endCity;

	/**
	 * Created once in initRouteDialog and reused on every show, so typed text survives between
	 * queries.
	 */
	private Dialog routeDialog;

	EditText startEdit, endEdit;

	ImageButton clearStartButton, clearEndButton;

	TextView distanceText;

	/**
	 * Builds the start/end city dialog and wires its buttons to onClick.
	 */
	private void initRouteDialog() {
		routeDialog = new Dialog(this, R.style.dialogNormal);
		View routeDialogView = LayoutInflater.from(this).inflate(R.layout.map_distance_conf, null);
		routeDialog.setContentView(routeDialogView);

		confirmButton = (Button) routeDialogView.findViewById(R.id.confirm);
		clearStartButton = (ImageButton) routeDialogView
				.findViewById(R.id.clear_start);
		clearEndButton = (ImageButton) routeDialogView
				.findViewById(R.id.clear_end);
		startEdit = (EditText) routeDialogView.findViewById(R.id.edit_start);
		endEdit = (EditText) routeDialogView.findViewById(R.id.edit_end);

		// Passing this works because the activity is the click listener. onClick tells these three
		// apart by view id, so changing the ids means changing the cases there too.
		clearStartButton.setOnClickListener(this);
		clearEndButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		Window win = routeDialog.getWindow();
		// A fresh LayoutParams replaces the window's attributes. Its y of 90 acts as the offset
		// from the top once TOP gravity is applied below.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.y = 90;

		WindowManager.LayoutParams winParams = win.getAttributes();

		win.setAttributes(lp);
		win.setGravity(Gravity.TOP);
		winParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		win.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * Public and nulled in onDestroy, so every user must check for null, as requestLocation does.
	 */
	public LocationClient locationClient = null;

	private RoutePlanSearch routePlanSearch;

	OnGetGeoCoderResultListener geoCoderListener = new DistanceGeoCoderListener(this);

	/**
	 * Takes a distance in metres. Above 1000 it divides by 1000.0 and keeps two decimals, so 1500
	 * gives "1.50" plus the kilometre unit. Exactly 1000 is not above the limit and stays "1000"
	 * plus the metre unit.
	 */
	public String formatDistance(int distance) {

		StringBuilder result = new StringBuilder();
		if (distance > 1000) {
			DecimalFormat df = new DecimalFormat("#.00");
			result.append(String.valueOf(df.format(distance / 1000.0)));
			result.append("公里");
		} else {
			result.append(String.valueOf(distance));
			result.append("米");
		}

		return result.toString();

	}

	/**
	 * Field initializers run at construction, so this is non-null when onCreate registers it even
	 * though it is declared later.
	 */
	OnGetRoutePlanResultListener routePlanListener = new DistanceRoutePlanListener(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The MapView is destroyed together with the activity, just as onPause and onResume
		// forward to it below.
		mapView.onDestroy();
		/**
		 * 退出时销毁定位
		 */
		if (locationClient != null && locationClient.isStarted()) {
			// Nulled after stopping so requestLocation does not request on a stopped client.
			locationClient.stop();
			locationClient = null;
		}
		// 销毁搜索模块
		if (poiSearch != null) {
			poiSearch.destroy();
		}

		// The null check guards an onCreate that did not reach the search setup.
		if (routePlanSearch != null) {
			routePlanSearch.destroy();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The MapView gets the activity's pause and resume calls so it can stop and restart its
		// rendering.
		mapView.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	private PoiSearch poiSearch;
	LatLng position;

	@Override
	public void onBackPressed() {
		// When embedded in a parent activity, back is handed to the parent to decide; standalone,
		// the default closes this screen.
		if (this.getParent() != null) {
			this.getParent().onBackPressed();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The title bar's back button finishes directly, bypassing onBackPressed and its parent
		// check.
		case R.id.btn_title_back:
			this.finish();
			break;
		case R.id.title_btn_right:
			// Shows the dialog built in initRouteDialog, with any text left from the last query.
			routeDialog.show();
			break;
		case R.id.clear_start:
			startEdit.setText("");
			break;
		case R.id.clear_end:
			endEdit.setText("");
			break;
		case R.id.confirm:
			startCity = startEdit.getText().toString();
			endCity = endEdit.getText().toString();
			// Only empty text is rejected; whitespace-only input passes and goes to the search as
			// is.
			if ("".equals(startCity)) {
				CommonUtil.showToastIfNotNull(getApplicationContext(), "请输入起始城市");
				return;
			}
			if ("".equals(endCity)) {
				CommonUtil.showToastIfNotNull(getApplicationContext(), "请输入目的城市");
				return;
			}
			// The city text serves as both city and place name, so each end is located by the city
			// name alone.
			PlanNode stNode = PlanNode.withCityNameAndPlaceName(startCity,
					startCity);

			PlanNode enNode = PlanNode.withCityNameAndPlaceName(endCity,
					endCity);
			DrivingRoutePlanOption op = new DrivingRoutePlanOption();
			// The distance-first driving policy is used, which fits a mileage figure.
			op.policy(DrivingPolicy.ECAR_DIS_FIRST);
			boolean s = routePlanSearch.drivingSearch(op.from(stNode).to(
					enNode));

			Log.d("DistanceActivity", "Returned " + s + " from drivingSearch.");
			// Progress shows only when drivingSearch accepted the request. If it returned false,
			// the dialog still closes and only the log line records it.
			if (s) {
				CommonDialog.showProgress(this, "正在查询，请稍候……", true);
			}
			routeDialog.dismiss();
			break;
		}
	}
}
