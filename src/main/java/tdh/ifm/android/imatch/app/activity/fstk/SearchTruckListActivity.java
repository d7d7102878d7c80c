/*
 * Screen listing trucks either on a route between two city codes or within a distance of the saved
 * coordinates. initTitleBar reads the depart, target, distance, title and flag extras, sets the
 * title, adapter and reusable filter dialog, and sends the first request. requestList then sends
 * the route request when distance is 0 and the distance request otherwise, and both carry the page
 * and the three filter values. onMessage turns the list array in the reply into Ticket items,
 * replacing them or, for load-more, appending. Pull-down clears the filters, while the filter
 * button opens a dialog seeded with the current filters and positions.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.util.CityProvider;
import tdh.ifm.android.common.widget.XListView;
import tdh.ifm.android.common.widget.XListViewListener;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.adapter.TruckListAdapter;
import tdh.ifm.android.imatch.app.entity.Ticket;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.ui.widget.CargoFilterDialog;
import tdh.thunder.network.DataMessage;

/**
 * 找车列表 界面
 * 
 */
@EActivity(R.layout.activity_search_tslist)
public class SearchTruckListActivity extends BaseActivity implements XListViewListener {
	
	@ViewById(R.id.lv_fs)
	XListView listView; // 搜索列表
	/**
	 * Which of the two request types is sent depends only on distance.
	 */
	private static int listRequestType = 200102;// 按路线搜索 请求类型
	private static int listDistanceRequestType = 200103; //按定位搜索 请求类型
	private CargoFilterDialog filterDialog;
	int flag;
	private String title;
	TruckListAdapter adapter;// 车源信息adapter
	private SearchTruckLoadMode loadMode;
	Dialog dialog;
	private int departCode;
	private int targetCode;
	List items = new ArrayList();
	short page = 1;// 查询第几页
	double tkLength = 0;// 筛选条件-车长
	double weight = 0;// 筛选条件-载重
	String tkType = "";// 筛选条件-车辆类型
	/**
	 * Indices of the chosen options in the filter dialog, handed back to it on each open and reset
	 * to 0 together with the filters on refresh.
	 */
	int lengthPosition = 0,weightPosition = 0,typePosition = 0;// 弹出框内选择后默认位置
	/**
	 * 0 from the extras means a route search; any other value is sent unchanged in the distance
	 * request.
	 */
	private Double distance = 0d;
	
	/**
	 * 城市名字处理
	 */
	private String cityName(String code,int cityCode){
		String cityName;
		if (-1 != code.lastIndexOf("区")) {
			String areaCode = CityProvider.joinCityName(cityCode, " ");
			areaCode = areaCode.substring(0, areaCode.indexOf(" "));
			cityName = areaCode;
		} else {
			cityName = CityProvider.getCityField(cityCode, 0);
		}
		return cityName;
	}
	
	/**
	 * 无距离时按路线查询，否则按定位查询
	 */
	final void requestList(){
		// Compares the unboxed distance; the 0 default from getDoubleExtra selects the route
		// search.
		if (distance==0) {
			requestByRoute();
		}else{
			requestByDistance();
		}
	}
	
	/**
	 * 发送请求按路线搜索
	 */
	private void requestByRoute(){
		Map params = new HashMap();
		params.put("departCt", departCode);
		params.put("targetCt", targetCode);
		params.put("weight", weight);
		params.put("tkLength", tkLength);
		params.put("tkType", tkType);
		params.put("page", page);
		sendRequest(listRequestType, params);
	}
	
	/**
	 * 发送请求按定位搜索
	 */
	private void requestByDistance(){
		// Coordinates default to "0", so with nothing saved the request goes out with lon and lat
		// 0.
		String latitude = PreferenceUtil.getString("CURRENT_LAT", "0");// 纬度
		String longitude = PreferenceUtil.getString("CURRENT_LON", "0");// 经度
		Map params = new HashMap();
		params.put("page", page);
		params.put("weight", weight);
		params.put("tkLength", tkLength);
		params.put("tkType", tkType);
		params.put("lon",Double.parseDouble(longitude));
		params.put("lat",Double.parseDouble(latitude));
		params.put("distance", distance);
		sendRequest(listDistanceRequestType, params);
	}
	
	/**
	 * 下拉刷新
	 */
	@Override
	public void onDataRefresh(){
		// Refresh resets the page and clears all three filters and their dialog positions, so a
		// pull-down always shows the unfiltered first page.
		page = 1;
		loadMode = SearchTruckLoadMode.REFRESH;
		tkLength = 0;// 筛选条件-车长
		weight = 0;// 筛选条件-载重
		tkType = "";// 筛选条件-车辆类型
		lengthPosition = 0;
		weightPosition = 0;
		typePosition = 0;
		requestList();
	}
	
	// 找车列表标题栏 - 筛选按钮点击
	@Override
	protected void openTitleBarAction(View v){
		// dialog is created once in initTitleBar and reused; each open resets its content view and
		// builds a new filter helper from the current filter values and positions.
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		dialog.show();
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.setContentView(R.layout.dialog_filter);
		filterDialog = new SearchTruckAreaPickDialog(this, dialog, tkLength, weight, tkType, lengthPosition, weightPosition, typePosition);
		filterDialog.bindViews();
	}
	
	/**
	 * 消息回调
	 */
	@Override
	@SuppressLint("NewApi")
	public void onMessage(DataMessage dm){
		// Any mode but MORE, including the unset mode of the first load, clears items so the reply
		// replaces the list; MORE appends to it.
		if (loadMode != SearchTruckLoadMode.MORE) {
			items.clear();
		}
		Map m = (Map) dm.getContent();
		Map[] maps = (Map[]) m.get("list");
		if (maps != null) {
			for (int i = 0; i < maps.length; i++) {
				Map map = maps[i];
				Ticket t = new Ticket();
				t.setSequence(((Integer) maps[i].get("carrierId")).intValue());// 用户id
				t.setDepart((Integer) maps[i].get("depart"));// 出发地代码
				t.setTarget((Integer) maps[i].get("target"));// 目的地代码
				t.setCoverUrl((String) maps[i].get("headPortrait"));// 头像
				t.setTitle(maps[i].get("fullName").toString());// 联系人姓名
				t.setImageUrl(maps[i].get("plateNo").toString());// 车牌号
				t.setSortOrder(((Integer) maps[i].get("level")).intValue());// 信誉分
				t.setSubtitle(maps[i].get("mobile").toString());// 联系人电话
				t.setTypeCode(maps[i].get("tkType").toString());// 车辆类型
				t.setPrice(((Double) maps[i].get("tkLength")).doubleValue());// 车长
				t.setDiscount(((Double) maps[i].get("weight")).doubleValue());// 载重
				String tkStatus = map.get("tkstsCd").toString();// 车辆状态（空或E为空车）
				t.setRemark((TextUtils.isEmpty(tkStatus)||"E".equals(tkStatus)) ? "空车" : "重车");
				items.add(t);
			}
			// The check uses the whole list, not the page just received: e.g. 20 or 40 items keep
			// load-more on, while 37 turns it off.
			listView.setPullLoadEnable(items.size()%20==0);// 数量为20的倍数时允许上拉加载
		}else{
			listView.setPullLoadEnable(false);
			// With no list in the reply, the toast says there is no more data after paging and no
			// data on page 1; in load-more mode the existing items are kept.
			if (page > 1) {
				CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.no_more_data));
			}else{
				CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.no_related_data));
			}
		}
		// The empty-list image becomes the list background whenever no items remain.
		if(items == null || items.size() == 0){
			listView.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.img_list_null));
		}else{
			listView.setBackgroundDrawable(null);
			listView.setPadding(0, 0, 0, 0);
		}
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(getResources().getString(R.string.refresh_time));
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 加载更多事件
	 */
	@Override
	public void onLoadMore(){
		page++;
		loadMode = SearchTruckLoadMode.MORE;
		requestList();
	}
	
	/**
	 * 初始化标题栏
	 */
	@AfterViews
	void initTitleBar(){
		MyApplication.getInstance().addActivity(this, 0);
		departCode = getIntent().getIntExtra("depart", 0);
		targetCode = getIntent().getIntExtra("target", 0);
		// Missing extras give 0 for the codes and distance, and null for the title.
		distance = getIntent().getDoubleExtra("distance", 0);
		title = getIntent().getStringExtra("title");
		//设置标题栏标题
		if (distance==0) {
			// Route titles join the two city names as "depart - target"; distance titles use the
			// title extra as it is.
			setTitle2(
					cityName(CityProvider.getCityField(departCode,0),departCode)
					+" - "
					+cityName(CityProvider.getCityField(targetCode,0), targetCode));
		}else{
			setTitle2(title);
		}
		setRightButtonImage(R.drawable.ifm_btn_filter);// 设置筛选按钮图
		initImageLoader(this);// 初始化加载图片
		flag = getIntent().getIntExtra("flag", 0);
		adapter = new TruckListAdapter(this, items, imageLoader, defaultImageOptions);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);// 是否允许上拉刷新
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new SearchTruckItemClickListener(this));
		// The dialog must exist before openTitleBarAction runs; the first request goes out only
		// after the adapter and listener are set, so onMessage can use them.
		dialog = new Dialog(this,R.style.NoBorderDialog);
		requestList();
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
