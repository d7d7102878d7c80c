/*
 * Shows a map centred on the user's location, with a place popup, a list dialog and POI and route
 * searches. onCreate reads title, name, radius and maptype from the launching intent and builds
 * the popup first. It then sets up the map, a high-accuracy location client, a POI search and a
 * route search. Each of these is bound to a listener object built with this activity. onStart and
 * onStop report the page under its title, and onDestroy releases the location client, map and
 * searches.
 */
package tdh.ifm.android.imatch.app.activity.personal.tools;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.navisdk.comapi.routeplan.IRouteResultObserver;
import com.baidu.navisdk.model.RoutePlanModel;

import java.util.ArrayList;
import java.util.List;

import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.adapter.CityAdapter;
import tdh.ifm.android.imatch.app.ui.BaseActivity;

public class MapActivity extends BaseActivity {
	/**
	 * 实现定位结果监听
	 */
	public BDLocationListener locationListener = new MapLocationListener(this);

	/**
	 * Joins latitude, longitude and address with commas. A null address is appended as the text
	 * null.
	 */
	String formatLocation(BDLocation loc) {
		StringBuilder result = new StringBuilder();
		result.append(loc.getLatitude()).append(",");
		result.append(loc.getLongitude()).append(",");
		result.append(loc.getAddrStr());
		return result.toString();
	}

	BaiduMap baiduMap;
	MapView mapView;

	/**
	 * Asks the started client for one fix, delivered later to locationListener. It skips the
	 * request when the client is null or not started and only logs a nonzero return code.
	 */
	final void requestLocation() {
		// 请求一次定位，结果通过定位监听返回
		if (locationClient != null && locationClient.isStarted()) {
			int ret;
			if (!((ret = locationClient.requestLocation()) == 0))
				Log.d("MapActivity", "Return " + ret + " from requestLocation.");
			else
				Log.d("MapActivity", "Return " + ret + " from requestLocation.");
		}
	}

	private String title;
	private Button myLocationButton;
	ImageButton trafficButton;
	private Button naviPoiButton;
	private Button toPoiButton;
	/**
	 * Set from the intent extra name in onCreate; null if the launcher did not supply it.
	 */
	String placeName;
	String mapType;

	private ListView glgList;

	PopupWindow poiPopup;
	TextView popupName;
	TextView popupAddress;

	Dialog glgDialog;

	/**
	 * Bound to the list each time showGlgDialog runs, so it should be assigned before that call.
	 */
	CityAdapter adapter;

	List<CityInfo> poiResults = new ArrayList<CityInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);

		// The map SDK is initialised before setContentView inflates the MapView in the layout.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_map);
		title = getIntent().getStringExtra("title");
		placeName = getIntent().getStringExtra("name");
		// The search radius defaults to 5000 when the launching intent has no radius extra.
		searchRadius = getIntent().getIntExtra("radius", 5000);
		mapType = getIntent().getStringExtra("maptype");
		setTitle2(title);
		// Builds the place popup; it is done before the map so the
		// listeners can use it.
		initPoiPopup();

		myLocationButton = (Button) findViewById(R.id.btn_request_myloc);
		trafficButton = (ImageButton) findViewById(R.id.show_traffic);
		// 获取地图控件引用
		mapView = (MapView) findViewById(R.id.bmapView);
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
		myLocationButton.setOnClickListener(new MapMyLocationClickListener(this));

		trafficButton.setOnClickListener(new MapTrafficClickListener(this));

		// 初始化搜索模块，注册事件监听
		poiSearch = PoiSearch.newInstance();
		// poiListener is a field built at construction, like routeListener, so both are already
		// set when registered here.
		poiSearch.setOnGetPoiSearchResultListener(poiListener);

		routePlanSearch = RoutePlanSearch.newInstance();
		routePlanSearch.setOnGetRoutePlanResultListener(routeListener);
	}

	/**
	 * Builds the full-width, wrap-height popup once and keeps it in poiPopup; nothing in this
	 * method shows it.
	 */
	private void initPoiPopup() {
		View popupView = LayoutInflater.from(this).inflate(R.layout.popup_poi, null);
		poiPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		poiPopup.setFocusable(true);
		poiPopup.setTouchable(true);
		poiPopup.setOutsideTouchable(true);
		// 设置弹出窗体的背景
		poiPopup.setBackgroundDrawable(new BitmapDrawable(getResources()));
		poiPopup.setAnimationStyle(android.R.style.Animation_Dialog);

		popupName = (TextView) popupView.findViewById(R.id.popup_name);
		popupAddress = (TextView) popupView.findViewById(R.id.popup_address);
		toPoiButton = (Button) popupView.findViewById(R.id.to_poi);
		naviPoiButton = (Button) popupView.findViewById(R.id.navi_poi);

		toPoiButton.setOnClickListener(new ToPoiClickListener(this));
		naviPoiButton.setOnClickListener(new NaviPoiClickListener(this));
	}

	/**
	 * Builds a new dialog on each call and replaces the glgDialog reference. Back and outside
	 * touches are disabled, leaving its list items and the dismiss button as the only controls
	 * that reach listeners.
	 */
	final void showGlgDialog() {
		glgDialog = new Dialog(this, R.style.dialogNormal);
		View routeDialogView = LayoutInflater.from(this).inflate(
				R.layout.map_dialog_glg, null);
		glgDialog.setContentView(routeDialogView);
		glgDialog.setCancelable(false);
		glgDialog.setCanceledOnTouchOutside(false);

		glgList = (ListView) routeDialogView.findViewById(R.id.lv_glg);
		glgList.setAdapter(adapter);
		glgList.setOnItemClickListener(new GlgItemClickListener(this));

		Window win = glgDialog.getWindow();
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		// With CENTER gravity below, y 90 shifts the dialog down from the centre rather than from
		// the top.
		lp.y = 90;

		WindowManager.LayoutParams winParams = win.getAttributes();

		win.setAttributes(lp);
		win.setGravity(Gravity.CENTER);
		winParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		win.setBackgroundDrawable(new BitmapDrawable());

		Button dismissButton = (Button) routeDialogView
				.findViewById(R.id.btn_dialog_dismiss);

		dismissButton.setOnClickListener(new GlgDismissClickListener(this));
	}

	/**
	 * Public and nulled in onDestroy, so every user must check for null.
	 */
	public LocationClient locationClient = null;

	PoiSearch poiSearch;

	int searchRadius;

	private OnGetPoiSearchResultListener poiListener = new MapPoiSearchListener(this);

	OnGetRoutePlanResultListener routeListener = new MapRoutePlanListener(this);

	RoutePlanModel routeModel = null;

	private IRouteResultObserver routeObserver = new MapRouteResultObserver(this);

	@Override
	public void onBackPressed() {
		// When embedded in a parent activity, back is handed to the parent; otherwise the default
		// closes this screen.
		if (this.getParent() != null) {
			this.getParent().onBackPressed();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The MapView is destroyed with the activity, matching the pause and resume forwarding
		// below.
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

	/**
	 * Package-visible, so other classes in this package can start route searches whose results go
	 * to routeListener.
	 */
	RoutePlanSearch routePlanSearch;
	LatLng targetPosition;
	LatLng currentPosition;

	@Override
	protected void onStart() {
		super.onStart();
		// The page is tracked under the intent's title, and onStop reads the same extra so start
		// and end events carry the same name.
		CommonUtil.trackPageStart(this, getIntent().getStringExtra("title"), true);
	}

	@Override
	protected void onStop() {
		super.onStop();
		CommonUtil.trackPageEnd(this, getIntent().getStringExtra("title"), true);
	}
}
