/*
 * Shows one in-progress order's driver position on a Baidu map and leaves the screen when the
 * server reports a different order state. onCreate reads the intent extras and draws initial
 * markers. The "locationFlag" extra picks the source: 1 draws one last-known point, 2 draws a list
 * of points, and 0 uses the string "lon"/"lat" extras plus "date". Every onResume sends a location
 * request for orderId, and onMessage adds a marker, shows a notice, finishes, or opens the
 * completed-order screen, depending on the reply code. Back presses and child results decide
 * whether result code 200 is returned to the caller.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.Date;
import java.util.List;
import java.util.Map;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.PriceItem;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;

/**
 * 配货中运单详情页面
 *
 */
public class InProcessOrderActivity extends BaseActivity {

	/* 运单ID的参数名 */
	public static String orderIdExtra = "orderId";

	/**
	 * Holds the map from the layout; its BaiduMap receives every marker and text overlay added by
	 * this class, and this class never clears them.
	 */
	private MapView mapView;

	private BaiduMap baiduMap;

	/** 订单ID */
	private Long orderId;
	/** 指定车辆 */
	private int specifyTruck;

	/** 车队管家联系电话 */
	private String carrierMobile;

	/** 界面传入的flag标记 */
	private boolean hasFlag;


	/**
	 * Filled from the "locationInfos" extra only when locationFlag is 2; each entry is cast to
	 * PriceItem when drawn.
	 */
	List locationInfos;
	/**
	 * String forms of the "lon"/"lat" extras, read for drawing only when locationFlag is 0; date
	 * holds the "date" extra in epoch milliseconds, and 0 means no time was passed.
	 */
	String lon = null;
	String lat = null;
	long date = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);

		// A value of 1 makes finishWithResult report result code 200; any other value, including
		// the default 0, finishes without a result.
		specifyTruck = Integer.valueOf(getIntent().getIntExtra("SpecifyTruck", 0));
		lon = getIntent().getStringExtra("lon");
		lat = getIntent().getStringExtra("lat");
		date = Long.valueOf(getIntent().getLongExtra("date", 0));
		orderId = getIntent().getLongExtra("orderId", 0);

		carrierMobile = getIntent().getStringExtra("carrierMobile");
		hasFlag = getIntent().getBooleanExtra("flag", false);

		// The Baidu SDK must be initialized before setContentView inflates the MapView in the
		// layout.
		SDKInitializer.initialize(getApplicationContext());


		setContentView(R.layout.activity_order_inprocess);

		// 用来封装intent的参数，判断地图中标注的类型（1：上次位置 2：范围）
		int markerFlag = getIntent().getIntExtra("locationFlag", 0);
		// The same "lon"/"lat" keys are read again as doubles; Bundle typed getters return the
		// default (null or 0) when the stored value has another type, so only one of the two
		// readings can carry data.
		double cLon = getIntent().getDoubleExtra("lon", 0);
		double cLat = getIntent().getDoubleExtra("lat", 0);
		long cDate = getIntent().getLongExtra("lastLocationDate", 0);

		// 初始化标题
		setTitle2("配货中");

		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();

		InProcessOrderMarkerListener orderDetailmarkerListener = new InProcessOrderMarkerListener(InProcessOrderActivity.this, markerFlag, cDate);

		baiduMap.setOnMarkerClickListener(orderDetailmarkerListener);

		// 指定了标注类型
		if (markerFlag != 0) {
			// 地图中标注的类型
			if (1 == markerFlag) {
				// 上一次位置
				setTitle2("上一次位置信息");
				addLocationMarker(cLon, cLat, null);
			} else if (2 == markerFlag) {
				// 范围
				setTitle2("最近跑动区域");
				locationInfos = (List) getIntent().getExtras().getSerializable("locationInfos");
				addLocationMarkers(locationInfos);
			}
		} else {// 未指定标注类型时，按传入的经纬度及时间进行标注
			// Both strings must be non-empty and date must be positive, or no marker is drawn
			// here; Double.parseDouble throws NumberFormatException on text that is not a number.
			if (lon != null && lon.length() > 0 && lat != null && lat.length() > 0) {
				if (date > 0) {
					addLocationMarker(Double.parseDouble(lon), Double.parseDouble(lat), new Date(date));
				}
			}
		}
	}

	@Override
	protected void onResume() {
		// Because the request is sent on every resume, each reply with a position adds another
		// marker on top of the ones already drawn.
		super.onResume();

		// 信息变化在页面重载时进行更新
		requestDriverLocation();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	/**
	 * 根据经纬度绘制标注
	 *
	 * @param longitude
	 *            经度
	 * @param latitude
	 *            纬度
	 * @param date
	 *            定位时间
	 */
	private void addLocationMarker(double longitude, double latitude, Date date) {
		// 定义Maker坐标点

		LatLng point = new LatLng(latitude, longitude);
		// 构建Marker图标
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.marker);
		// 构建MarkerOption，用于在地图上添加Marker
		MarkerOptions option = new MarkerOptions().position(point).icon(bitmap);
		// 在地图上添加Marker，并显示
		baiduMap.addOverlay(option);

		// 让地图以Marker为中心点
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);

		// 更新地图状态
		baiduMap.setMapStatus(u);
	}

	/**
	 * 根据List绘制标注
	 *
	 * @param priceItems
	 *            经纬度集合
	 */
	private void addLocationMarkers(List priceItems) {

		// An empty list adds no markers but still applies the fixed zoom of 5 below.
		for (int i = 0; i < priceItems.size(); i++) {
			BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.marker);
			// Each PriceItem's getAmount is used as the latitude and getUnitPrice as the longitude
			// of its point.
			LatLng point = new LatLng(((PriceItem) priceItems.get(i)).getAmount(), ((PriceItem) priceItems.get(i)).getUnitPrice());

			// 构建MarkerOption，用于在地图上添加Marker
			MarkerOptions option = new MarkerOptions().position(point).icon(bitmap);
			// 在地图上添加Marker，并显示
			baiduMap.addOverlay(option);
		}

		// 固定放大倍数显示
		baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(5.0f).build()));
	}

	/**
	 * 显示提示文字
	 *
	 * @param message
	 *            提示文字
	 */
	private void showMessageText(String message) {
		// The notice is placed at a fixed coordinate unrelated to the order, and the map is then
		// centered on that point so the text is visible.
		LatLng llText = new LatLng(39.92235, 116.380338);
		TextOptions textOption = new TextOptions().fontSize(24).text(message).position(llText).align(4, 16);
		baiduMap.addOverlay(textOption);

		// 让地图以Text为中心点
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(llText);
		baiduMap.setMapStatus(u);
	}

	private void requestDriverLocation() {
		// Sends orderId as request type 2101005; onMessage handles replies of that type.
		sendRequest(2101005, orderId);
	}

	private void finishWithResult() {
		// Result code 200 is set only for specified-truck orders, so the caller can tell these
		// apart from a plain close.
		if (1 == specifyTruck) {
			this.setResult(200);
			finish();
		} else {
			finish();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onMessage(DataMessage msg) {
		// Messages of any other type are ignored here.
		if (2101005 == msg.getType()) {

			int replyCode = msg.getReplyCode();

			// Reply code 0 carries a message string instead of data; it is shown if not null and
			// the screen closes.
			if (replyCode == 0) {
				String message = (String) msg.getContent();
				CommonUtil.showToastIfNotNull(this, message);
				finish();
			} else if (1 == replyCode) {
				// Reply code 1 carries a Map with "lon", "lat" as Double and "time" as Date.
				Map dataMap = (Map) msg.getContent();
				Double lon = (Double) dataMap.get("lon");
				Double lat = (Double) dataMap.get("lat");
				Date date = (Date) dataMap.get("time");

				// The comparisons unbox both Doubles; exactly 0 for both means the server has no
				// position for the driver yet.
				if (0 == lon && 0 == lat) {
					showMessageText("暂时还没有该司机的位置信息");
				} else {
					addLocationMarker(lon, lat, date);
				}

			} else if (2 == replyCode) {
				// Reply code 2 replaces this screen with the completed-order screen for the same
				// orderId; any other code is ignored.
				Intent intent = new Intent(getApplicationContext(), ClassResolver.resolveGeneratedClass(CompletedOrderActivity.class));
				intent.putExtra("orderId", orderId);

				finish();
				startActivity(intent);
			}
		}
	}

	@Override
	protected void onBackButtonClick(View view) {
		finishWithResult();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child returning 200 for request 100 is passed up as 200 and this screen closes.
		if (100 == requestCode && 200 == resultCode) {
			setResult(200);
			finish();
		} else if (102 == requestCode && 200 == resultCode) {
			// For request 102, the child's "flag" extra decides whether orderId is put into the
			// result Intent; either way result 200 is returned with an Intent aimed at the class
			// ClassResolver gives for OrderMgmtActivity.
			boolean iscommetSucess = data.getBooleanExtra("flag", false);
			Intent intent = new Intent(getApplicationContext(), ClassResolver.resolveGeneratedClass(OrderMgmtActivity.class));

			if (iscommetSucess) {
				intent.putExtra("orderId", orderId);
				setResult(200, intent);
				finish();
			} else {
				setResult(200, intent);
				finish();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// The system back key goes through the same result logic as the title-bar back button.
		finishWithResult();
	}

}
