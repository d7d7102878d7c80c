/*
 * Screen for searching either along a route from a departure city to a target city, or around the
 * current or a chosen location. initTitleBar runs once the views are bound: it reads the search
 * extra and the saved city code and wires the list adapter, and the radio buttons then switch
 * between the route form and the location list. The location path goes through requestByLocation
 * to the base sendRequest, and the reply arrives in onMessage, which fills items with four
 * integers for the adapter. openDistanceList turns a type from 1 to 4 into a distance and opens
 * SearchTruckListActivity, and city pickers return through onActivityResult under request codes
 * 1001, 1002 and 1003.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.AppLogger;
import tdh.ifm.android.common.util.CityProvider;
import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.common.widget.XListView;
import tdh.ifm.android.common.widget.XListViewListener;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.adapter.DistanceAdapter;
import tdh.ifm.android.imatch.app.location.LocationService;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.ui.widget.CityFilterByInputActivity;
import tdh.thunder.network.DataMessage;

/**
 * 找货搜索界面
 * 
 */
@EActivity(R.layout.activity_search_fs_publish)
public class SearchFsActivity extends BaseActivity implements XListViewListener {
	private static final String TAG = SearchFsActivity.class.getName();
	@ViewById(R.id.lv_search_fs)
	XListView listView; // 搜索列表
	@ViewById(R.id.ts_et_depart)
	TextView departText; // 出发地
	@ViewById(R.id.ts_et_target)
	TextView targetText; // 目的地
	@ViewById(R.id.ts_ll)
	LinearLayout routeLayout;
	@ViewById(R.id.radiogroup)
	RadioGroup radioGroup;
	@ViewById(R.id.select_location)
	Button locationButton;
	/**
	 * Read from the search extra: 1 hides the radio group and uses the fs title, and any other
	 * value uses the ts title; it is also appended to the history key and passed on as flag.
	 */
	private int searchType;// 搜索界面类别
	/**
	 * Shared by requestByLocation and onMessage; replies of any other type skip the list update
	 * but still stop the refresh and load-more indicators.
	 */
	private static int searchFsRequestType = 200104;// 按定位搜索请求类型
	private SearchFsLoadMode loadMode;// 加载类型
	/**
	 * 0 means not chosen for both codes; onSearchClick refuses to leave this screen until both are
	 * non-zero.
	 */
	private int departCode=0; // 出发地代码
	private int targetCode=0; // 目的地代码
	private DistanceAdapter adapter;
	/**
	 * Shared with the adapter made in initTitleBar, so it is cleared and refilled in place rather
	 * than replaced.
	 */
	private List items = new ArrayList();// list数据
	private short page = 1; // 加载的页数
	/**
	 * City code used when no latitude is saved; 0 means unknown and is replaced by the fixed
	 * fallback 120205 before use.
	 */
	private int locationCode = 0;//位置代码
	boolean gpsPrompted = false;//是否提示过GPS
	
	/**
	 * 发送请求 按定位
	 */
	private void requestByLocation(){
		// Saved coordinates default to "0"; a latitude of "0" is taken as no position, and the
		// coordinates of the city code are used instead.
		String latitude = PreferenceUtil.getString("CURRENT_LAT", "0");// 纬度
		String longitude = PreferenceUtil.getString("CURRENT_LON", "0");// 经度
		try{
			if("0".equals(latitude)){
				if(locationCode==0){
					locationCode =120205;
				}
				// The city's first value is read as "longitude,latitude": the text before the
				// comma becomes lon and the text after it becomes lat; if the lookup fails, the
				// saved strings are kept.
				String location = CityProvider.getCity(locationCode).getValue1();
				longitude = location.split(",")[0];
				latitude = location.split(",")[1];
			}
		}catch(Exception e){
			// 取不到城市坐标时沿用已保存的值
		}
		Map params = new HashMap();
		params.put("lon",Double.parseDouble(longitude));
		params.put("lat",Double.parseDouble(latitude));
		sendRequest(searchFsRequestType, params);
	}

	/**
	 * GPS检测
	 */
	private void promptGpsIfDisabled(){
		try {
			// When GPS is off, a dialog asks to turn it on or set it later; any error is only
			// logged, so the location search still goes on.
			if (!CommonUtil.isGpsEnabled(getApplicationContext())) {
				this.gpsPrompted = true;
				CommonDialog prompt = new LocationSettingsPrompt(this, this);
				prompt.showDialog(prompt.createDialog(true), null, "请打开GPS开关，以便于找到更合适的货源", null, "稍后设置", false);
			}
		} catch (Exception e) {
			AppLogger.error(TAG, e);
		}
	}
	
	/**
	 * 下拉刷新事件
	 */
	@Override
	public void onDataRefresh(){
		// Pull-down resets page to 1 and repeats the location request; a successful reply always
		// replaces items.
		page = 1;
		loadMode = SearchFsLoadMode.REFRESH;
		requestByLocation();
	}
	
	/**
	 * 跳转搜车列表
	 */
	public void openDistanceList(int type) {
		// type picks the distance sent on and the list title, e.g. type 2 gives 0.1 and
		// "10KM以内车辆"; any other type keeps distance 0 and an empty title, which makes
		// SearchTruckListActivity run a route search.
		double distance = 0;
		String distanceName = "";
		switch (type) {
		case 1:
			distance = 0.05;
			distanceName = "5KM以内车辆";
			break;
		case 2:
			distance = 0.1;
			distanceName = "10KM以内车辆";
			break;
		case 3:
			distance = 0.3;
			distanceName = "30KM以内车辆";
			break;
		case 4:
			distance = 0.5;
			distanceName = "50KM以内车辆";
			break;
		}
		Intent intent = new Intent(getApplicationContext(), ClassResolver.resolveGeneratedClass(SearchTruckListActivity.class));
		intent.putExtra("distance", distance);
		intent.putExtra("title", distanceName);
		intent.putExtra("flag", searchType);
		startActivity(intent);
	}
	
	/**
	 * 消息回调
	 */
	@Override
	public void onMessage(DataMessage dm){
		if (searchFsRequestType == dm.getType()) {
			// Paging is turned off for every reply of this type.
			listView.setPullLoadEnable(false);
			if (1 == dm.getReplyCode()) {
				// Only reply code 1 replaces the list: the content map's l1 to l4 are added in
				// that order as four entries.
				items.clear();
				Map map = (Map)dm.getContent();
				items.add((Integer) map.get("l1"));
				items.add((Integer) map.get("l2"));
				items.add((Integer) map.get("l3"));
				items.add((Integer) map.get("l4"));
				// The adapter is attached only here, so the list stays empty until the first
				// successful reply.
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
		}
		// Runs for every message, whatever its type or reply code, so a failed reply still ends
		// the spinner.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(getResources().getString(R.string.refresh_time));
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 加载更多 事件
	 */
	@Override
	public void onLoadMore(){
		page++;
		loadMode = SearchFsLoadMode.MORE;
		requestByLocation();
	}

	/**
	 * 标题栏设置
	 */
	@AfterViews
	void initTitleBar(){
		MyApplication.getInstance().addActivity(this);
		searchType = getIntent().getIntExtra("search", 0);
		if (1 == searchType) {
			radioGroup.setVisibility(View.GONE);
			setTitle2(getResources().getString(R.string.title_search_fs));
		}else{
			setTitle2(getResources().getString(R.string.title_search_ts));
		}
		// The saved city code, 0 when none, prefills the departure; targetCode stays 0 until the
		// user picks one.
		departCode = PreferenceUtil.getInt("code", 0);//当前城市
		departText.setText(CityProvider.getFullName(departCode)) ;
		// The adapter gets this activity and the shared items list; it is set on the list view
		// only in onMessage.
		adapter = new SearchFsAdapter(this,this,items);//声明adapter并传递值
		listView.setPullLoadEnable(false);// 是否允许上拉刷新
		listView.setXListViewListener(this);
	}
	
	/**
	 * 出发地文本框点击
	 */
	@Click(R.id.ts_et_depart)
	void onDepartClick(){
		Intent intent = new Intent(this, ClassResolver.resolveGeneratedClass(CityFilterByInputActivity.class));
		intent.putExtra("type",1);
		intent.putExtra("flag",2);
		intent.putExtra("departCode",departCode);
		// The history key ends with searchType, so each search kind passes its own key.
		intent.putExtra("HISTORY_ADDRESS", "HISTORY_SEARCH_FS_TS"+searchType);
		startActivityForResult(intent, 1001);
	}
	
	/**
	 * 目的地文本框点击
	 */
	@Click(R.id.ts_et_target)
	void onTargetClick(){
		Intent intent = new Intent(this, ClassResolver.resolveGeneratedClass(CityFilterByInputActivity.class));
		intent.putExtra("type",2);
		intent.putExtra("flag",2);
		intent.putExtra("targetCode",targetCode);
		intent.putExtra("HISTORY_ADDRESS", "HISTORY_SEARCH_FS_TS"+searchType);
		startActivityForResult(intent, 1002);
	}
	
	/**
	 * 查询按钮点击
	 */
	@Click(R.id.btn_search)
	void onSearchClick(){
		// Departure is checked first, so with both codes missing only the departure hint shows.
		if (departCode == 0) {
			CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.hint_depart));
		}else if(targetCode == 0){
			CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.hint_target));
		}else {
			Intent intent = null;
			// searchType 1 starts this same activity with depart and target extras; other types
			// open SearchTruckListActivity, where a distance of 0 leads to the route request.
			if (1 == searchType) {
				intent = new Intent(this, ClassResolver.resolveGeneratedClass(SearchFsActivity.class));
				
			} else {
				intent = new Intent(this, ClassResolver.resolveGeneratedClass(SearchTruckListActivity.class));
			}
			intent.putExtra("depart", departCode);
			intent.putExtra("target", targetCode);
			startActivity(intent);
		}
	}
	
	/**
	 * 切换至按路线查询视图
	 */
	@Click(R.id.rb_route_query)
	void onRouteQueryClick(){
		radioGroup.check(R.id.rb_route_query);
		listView.setVisibility(View.GONE);
		routeLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 切换至当前位置找车视图
	 */
	@Click(R.id.rb_distance_truck)
	void onDistanceTruckClick(){
		// The GPS prompt does not block: the one-shot location service starts and the request is
		// sent at once, using whatever city code is saved at that moment.
		promptGpsIfDisabled();
		radioGroup.check(R.id.rb_distance_truck);
		//启动一次性定位服务
		Intent locationService = new Intent(getApplicationContext(), LocationService.class);
		locationService.putExtra("flag", true);
		startService(locationService);
		// Read right after starting the service; 0 shows a toast and falls back to 120205.
		locationCode = PreferenceUtil.getInt("code", 0);
		if (locationCode==0) {
			CommonUtil.showToastIfNotNull(this, "定位失败，请开启定位服务或指定位置");
			locationCode = 120205;
		}
		requestByLocation();
		routeLayout.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		// getFullName may give null for the code, in which case the not-found text is shown
		// instead of a name.
		String cityName = CityProvider.getFullName(locationCode);
		if(cityName==null){
			locationButton.setText("未获取到指定位置");
		}else{
			locationButton.setText("指定位置:"+cityName);
		}
		
	}
	
	/**
	 * 定位输入按钮点击
	 */
	@Click(R.id.select_location)
	void onSelectLocationClick(){
		Intent intent = new Intent(this, ClassResolver.resolveGeneratedClass(CityFilterByInputActivity.class));
		intent.putExtra("flag",3);
		intent.putExtra("type",1);
		intent.putExtra("departCode",locationCode);
		intent.putExtra("location",true);
		intent.putExtra("HISTORY_ADDRESS", "HISTORY_CURRENT_LOCATION");
		intent.putExtra("level",3);
		intent.putExtra("selectLocation", true);
		startActivityForResult(intent, 1003);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or a missing result Intent leaves every code as it was; a missing code
		// extra yields 0.
		if((data!=null)&&(resultCode==Activity.RESULT_OK)){
			String cityFullName = data.getStringExtra("cityFullName");
			int cityCode = data.getIntExtra("code", 0);
			switch(requestCode){
				case 1001:	// 出发地
					departText.setText(cityFullName);
					departCode = cityCode;
					break;
				case 1002:	// 目的地
					targetText.setText(cityFullName);
					targetCode = cityCode;
					break;
				case 1003://定位输入
					locationButton.setText("指定位置:"+cityFullName);
					// The chosen location is saved under the same "code" key that initTitleBar and
					// onDistanceTruckClick read, so it becomes the default later, and the list is
					// refreshed right away.
					PreferenceUtil.putInt("code", cityCode);
					locationCode = cityCode;
					requestByLocation();
					break;
				default:
					break;
			}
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
