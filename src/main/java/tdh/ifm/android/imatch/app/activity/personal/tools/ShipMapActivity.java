/*
 * Shows a driving route and its distance on a Baidu map for shipment tracking. onCreate wires the
 * views, centers on an optional target from the "location" extra, starts the location client and
 * creates the route search. It then picks one of two planners: local location records when the
 * "test" extra equals "test", and otherwise the depart and target city codes from the intent. Each
 * planner builds from and to nodes and starts an asynchronous drivingSearch whose result goes to
 * ShipRoutePlanListener, while device fixes go to ShipMapLocationListener. Both listeners hold
 * this activity and read or write its package-private fields, so those fields are shared state.
 */
package tdh.ifm.android.imatch.app.activity.personal.tools;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tdh.ifm.android.common.util.CityProvider;
import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.db.LocationDao;
import tdh.ifm.android.imatch.app.entity.OrderStatusInfo;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.common.entity.City;

/**
 * 物流跟踪：在地图上规划并展示驾车路线及其距离，并显示当前定位。
 */
public class ShipMapActivity extends BaseActivity {
	// 地图控件
	private MapView mapView;
	// 地图管理器，地图图像的容器
	BaiduMap baiduMap;

	// 路径搜索
	private RoutePlanSearch routeSearch;
	private PoiSearch poiSearch;

	// 百度SDK的location服务
	public LocationClient locationClient = null;
	/**
	 * Created during field initialization with this activity, before onCreate runs, and onCreate
	 * registers it on the location client.
	 */
	public BDLocationListener locationListener = new ShipMapLocationListener(
			this);

	// 经过定位地点列表
	ArrayList<OrderStatusInfo> passByPoints = new ArrayList<OrderStatusInfo>();
	/**
	 * Set by ShipMapLocationListener on every non-null fix, and null until the first fix arrives.
	 */
	LatLng currentLocation;
	// 重新定位按钮
	private Button locateButton;
	// 开始导航按钮
	Button naviButton;
	// 实时路况按钮
	ImageButton trafficButton;

	// OrderStatusInfo对象，进入页面前的跳转是传递过来的
	OrderStatusInfo locationInfo = new OrderStatusInfo();
	// 传入定位信息的经纬度
	LatLng targetLatLng = null;

	// 路径计算结果
	TextView distanceText;
	/**
	 * Filled from the intent in planRouteFromCities, defaulting to 0 when an extra is absent, and
	 * resolved to cities through CityProvider.
	 */
	Integer departCode, targetCode;
	// 百度SDK地理编码回调函数的实现
	OnGetGeoCoderResultListener geoCoderListener = new ShipGeoCodeListener(this);

	// 百度SDK路径计算回调函数的实现
	OnGetRoutePlanResultListener routePlanListener = new ShipRoutePlanListener(
			this);

	// 距离显示区域和地图上的弹出气泡视图
	View distanceView, popupView;
	TextView popupText;
	InfoWindow infoWindow;

	/**
	 * 获取LocationServer返回的当前位置信息，封装个字符串
	 * 
	 * @param location
	 *            LocationServer返回的当前位置
	 */
	String formatLocation(BDLocation location) {
		// Produces latitude,longitude,address, for example "31.2,121.5,addr", and a null address
		// is appended as the text null.
		StringBuffer stringBuilder = new StringBuffer();
		return stringBuilder.append(location.getLatitude()).append(",")
				.append(location.getLongitude()).append(",")
				.append(location.getAddrStr()).toString();
	}

	/**
	 * 根据本地保存的定位记录规划驾车路线
	 * 
	 */
	private void planRouteFromLocalRecords() {
		// 查询当前订单的定位电文数据
		LocationDao dao = new LocationDao(this);
		// Each record holds Double "latitude" and "longitude" values. The first record is the
		// start and the last is the destination. A null or empty result only shows a toast and
		// starts no search.
		Map map[] = dao.ensureOpen();
		// The guard covers both a null array and a zero-length one before index 0 and length - 1
		// are read, and a single record makes start and destination the same point.
		if (map == null || map.length < 1) {
			Toast.makeText(this, " 没有定位信息", Toast.LENGTH_LONG).show();
		} else {
			// 起始位置和目的地
			PlanNode from = PlanNode.withLocation(new LatLng((double) map[0]
					.get("latitude"), (double) map[0].get("longitude")));
			// The first and last records must hold non-null Double values, because they are
			// unboxed here without the checks the loop below applies.
			PlanNode to = PlanNode.withLocation(new LatLng((double) map[map.length - 1]
					.get("latitude"), (double) map[map.length - 1]
					.get("longitude")));
			// 百度路径计算策略（ECAR_DIS_FIRST：最短距离优先）
			DrivingPolicy policy = DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST;
			// 超过60个点时，除最后5个点外跳过下标为5的倍数的点
			List passBy = new ArrayList();
			// Pass-by points are collected only with three or more records, and the loop stops
			// before the last index, which is already the destination.
			if (map.length > 2) {
				for (int i = 0; i < map.length - 1; i++) {
					// Thinning example: with 100 records, i runs 0 to 98, and indices 0, 5, ...,
					// 90 (19 of them) are skipped because i + 5 < 100 holds, while 95 is kept.
					// With 60 or fewer records nothing is thinned.
					if (map.length > 60 && i + 5 < map.length && i % 5 == 0) {
						continue;
					}
					// A record missing either coordinate is skipped instead of failing the whole
					// plan.
					if (map[i].get("latitude") == null
							|| map[i].get("longitude") == null) {
						continue;
					}
					try {
						Double latitude = (Double) map[i].get("latitude");
						Double longitude = (Double) map[i].get("longitude");
						// Only values above 1 on both axes become pass-by nodes, so zero or
						// negative coordinates are dropped. A value that is not a Double throws
						// ClassCastException in the casts above, and the catch skips that record.
						if (latitude > 1 && longitude > 1) {
							PlanNode passByPoint = PlanNode
									.withLocation(new LatLng(latitude,
											longitude));
							passBy.add(passByPoint);
						}
					} catch (Exception e) {
						continue;
					}
				}
			}
			// 计算，驾车路径规划，结果在回调里面
			if (routeSearch.drivingSearch((new DrivingRoutePlanOption())
					.policy(policy).passBy(passBy).from(from).to(to)) == true) {
				// The progress dialog is shown only when drivingSearch accepted the request, and
				// the result arrives later on routePlanListener.
				CommonDialog.showProgress(this, "正在查询，请稍候……", true);
			}
		}
	}

	/**
	 * 根据传入的出发地和目的地城市规划驾车路线
	 */
	private void planRouteFromCities() {
		// 起始位置和目的地
		passByPoints = (ArrayList) getIntent().getExtras().get("passby");
		departCode = getIntent().getIntExtra("departCode", 0);
		targetCode = getIntent().getIntExtra("targetCode", 0);
		// 根据城市编码拿到城市数据
		City departCity = CityProvider.getCity(departCode);
		// Either city may come back null, and then the matching node below stays null.
		City targetCity = CityProvider.getCity(targetCode);

		// 百度路径计算策略
		DrivingPolicy policy = DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST;
		// 收集有效的经过点（当前未用于路径计算）
		List passBy = new ArrayList();
		if (passByPoints != null && passByPoints.size() > 0) {
			for (int i = 0; i < passByPoints.size(); i++) {
				// Remark carries the latitude and lon the longitude. A missing object or either
				// missing field skips the entry.
				if (null == passByPoints.get(i)
						|| null == ((OrderStatusInfo) passByPoints.get(i))
								.getRemark()
						|| null == ((OrderStatusInfo) passByPoints.get(i))
								.getLon())// 防止经纬度为空
					continue;
				// parseDouble throws NumberFormatException on non-numeric text, and the catch
				// skips that entry and moves on to the next.
				try {
					Double latitude = Double
							.parseDouble(((OrderStatusInfo) passByPoints.get(i))
									.getRemark());
					Double longitude = Double
							.parseDouble(((OrderStatusInfo) passByPoints.get(i))
									.getLon());
					if (latitude > 1 && longitude > 1) {
						PlanNode passByPoint = PlanNode.withLocation(new LatLng(
								latitude, longitude));
						passBy.add(passByPoint);
					}
				} catch (Exception e) {
					continue;
				}
			}
		}

		// 出发地和目的地经纬度
		PlanNode from = null;
		if (from == null && departCity != null && departCity.getValue1() != null
				&& departCity.getValue1().contains(",")) {
			// Value1 holds two comma-separated numbers with longitude first: "116.4,39.9" splits
			// into ["116.4","39.9"], which gives latitude 39.9 and longitude 116.4.
			String strlatitude[] = departCity.getValue1().split(",");
			from = PlanNode.withLocation(new LatLng(Double
					.parseDouble(strlatitude[1]), Double
					.parseDouble(strlatitude[0])));
		}

		PlanNode to = null;
		if (to == null && targetCity != null && targetCity.getValue1() != null
				&& targetCity.getValue1().contains(",")) {
			String strlatitude[] = targetCity.getValue1().split(",");
			// Same parsing as the departure node, so the target city's first part is also its
			// longitude.
			to = PlanNode.withLocation(new LatLng(Double
					.parseDouble(strlatitude[1]), Double
					.parseDouble(strlatitude[0])));
		}
		// 计算，驾车路径规划，结果在回调里面
		if (routeSearch.drivingSearch((new DrivingRoutePlanOption()).policy(
				policy).from(from).to(to)) == true) {
			// As in the local planner, progress is shown only for an accepted request.
			CommonDialog.showProgress(this, "正在查询，请稍候……", true);
		}
	}

	/**
	 * 请求百度SDK的最新位置，结果在BDLocationListener的回调函数onReceiveLocation中
	 */
	final void requestLocation() {
		// Requests go only to a started client, so the call does nothing before start() in
		// onCreate or after onDestroy has cleared the client.
		if (locationClient != null && locationClient.isStarted()) {
			int id = locationClient.requestLocation();
			Log.d("DistanceActivity", "Return " + id
					+ " from requestLocation.");
		}
	}

	/**
	 * 返回的监听，有父Activity时交给父Activity处理
	 */
	@Override
	public void onBackPressed() {
		// When this activity runs inside a parent container, the back press is handed to the
		// parent so the container handles it.
		if (getParent() != null) {
			getParent().onBackPressed();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * 创建Activity，初始化地图、定位和路径计算
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 在使用SDK各组件之前初始化context信息，传入ApplicationContext
		SDKInitializer.initialize(getApplicationContext());
		// The SDK is initialized on the line above before this point because this layout inflates
		// a MapView.
		setContentView(R.layout.activity_distance_map);
		setTitle2("物流跟踪");

		// 开始导航按钮，显示实时路况按钮，距离文本部分，百度地图
		naviButton = (Button) findViewById(R.id.show_navi);
		trafficButton = (ImageButton) findViewById(R.id.show_traffic);
		distanceText = (TextView) findViewById(R.id.tv_distance);
		mapView = (MapView) findViewById(R.id.bmapView);

		// 定位按钮，显示计算结果
		locateButton = (Button) findViewById(R.id.btn_request_myloc);
		distanceView = findViewById(R.id.show_distance);

		// 获取地图管理器对象. BaiduMap已初始化
		baiduMap = mapView.getMap();
		// 获取传递过来的参数
		locationInfo = (OrderStatusInfo) getIntent().getExtras().get(
				"location");
		// 配置View
		try {
		// Parsing inside the condition can throw before targetLatLng is assigned, and the catch
		// keeps it null. For example, remark "31.23" with lon "121.47" centers the map there,
		// while remark "0" fails the check.
		if (locationInfo != null
				&& locationInfo.getRemark() != null
				&& locationInfo.getLon() != null
				&& Double.parseDouble(locationInfo.getRemark()) > 0
				&& Double.parseDouble(locationInfo.getLon()) > 0) {
			// Remark is read as latitude and lon as longitude. Both must parse, and both must
			// be positive for the map to center on this target. Otherwise targetLatLng stays null
			// and the location callback recenters on the device.
			targetLatLng = new LatLng(Double.parseDouble(locationInfo
					.getRemark()), Double.parseDouble(locationInfo
					.getLon()));
			MapStatusUpdate mapstatusUpdate = MapStatusUpdateFactory
					.newLatLng(targetLatLng);
			baiduMap.animateMapStatus(mapstatusUpdate);
		}
		} catch (NumberFormatException e) {
			targetLatLng = null;
		}
		// 设置地图缩放级别为13级
		MapStatusUpdate msuUpdate = MapStatusUpdateFactory.zoomTo(13f);
		// The zoom level is set whether or not a target was found.
		baiduMap.animateMapStatus(msuUpdate);
		// 启动定位服务，并注册定位事件监听
		locationClient = new LocationClient(getApplicationContext());
		// The listener is registered before start() so that the first fix requested just below
		// reaches ShipMapLocationListener.
		locationClient.registerLocationListener(this.locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Hight_Accuracy);// 设置定位模式：高精度模式
		locationClient.setLocOption(option);
		// requestLocation below acts only on a started client, so start() must come first.
		locationClient.start();
		// 开始定位
		this.requestLocation();

		// 地图上弹出气泡的视图
		popupView = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.item_popup_view, null);
		// The popup layout is inflated without a parent, and only its text view is looked up here.
		popupText = (TextView) popupView.findViewById(R.id.tv_popup_view);

		// 绑定事件处理
		this.locateButton.setOnClickListener(new ShipActionClickListener(this));
		// 实时路况开关的点击监听
		trafficButton.setOnClickListener(new ShipTrafficToggleListener(this));

		// 路径计算组件的初始化
		routeSearch = RoutePlanSearch.newInstance();
		// The listener is set before either planner runs, because both call drivingSearch
		// immediately.
		routeSearch.setOnGetRoutePlanResultListener(this.routePlanListener);

		// 测试模式下使用本地定位记录规划路线，否则使用传入的城市
		if ("test".equals(getIntent().getStringExtra("test"))) {
			// This branch is taken only when the string extra "test" equals "test"; a missing
			// extra selects the city planner.
			planRouteFromLocalRecords();
		} else {
			planRouteFromCities();
		}
		// Marker and map click listeners are attached after planning starts, and each takes this
		// activity as shared state.
		baiduMap.setOnMarkerClickListener(new ShipMarkerClickListener(this));
		baiduMap.setOnMapClickListener(new ShipMapClickListener(this));
	}

	/**
	 * 活动销毁时调用
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
		mapView.onDestroy();
		// 停止定位服务
		if (this.locationClient != null && this.locationClient.isStarted()) {
			// The client is stopped and cleared only if it was started, so a client that never
			// started keeps its reference.
			this.locationClient.stop();
			this.locationClient = null;
		}
		if (this.poiSearch != null) {
			poiSearch.destroy();
		}
		if (this.routeSearch != null) {
			routeSearch.destroy();
		}
	}

	/**
	 * 活动暂停时调用
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// 在activity执行onPause时执行mapView.onPause()，实现地图生命周期管理
		mapView.onPause();
	}

	/**
	 * 恢复保存的状态时调用
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * 恢复Activity时调用
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// 在activity执行onResume时执行mapView.onResume()，实现地图生命周期管理
		mapView.onResume();
	}

	/**
	 * 保存Activity前，暂存活动和焦点状态等。
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
