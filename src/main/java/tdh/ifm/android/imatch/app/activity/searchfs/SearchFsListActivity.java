/*
 * Shows a paged, pull-to-refresh list of freight orders that the user can narrow with tab choosers
 * and a filter panel. initViews reads the intent extras, binds fsItems to the list adapter and
 * prepares popupDialog, then calls loadFsList. loadFsList builds requestParams for the current
 * tabIndex and sends an FS_LIST_TYPE request. Replies arrive in onMessage, which turns each map in
 * "list" into a ShipOrder and adds it to fsItems; loadMode decides whether the old rows are
 * cleared first. A refresh resets pageIndex to 1, load-more increments it, and onResume always
 * triggers a refresh, while a single popupDialog serves the distance chooser, the vehicle chooser
 * and the filter panel.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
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

import tdh.ifm.android.common.util.CityProvider;
import tdh.ifm.android.common.widget.XListView;
import tdh.ifm.android.common.widget.XListViewListener;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.adapter.FreightSourceAdapter;
import tdh.ifm.android.imatch.app.adapter.MessageAdapter2;
import tdh.ifm.android.imatch.app.entity.ShipOrder;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.ui.MainTabActivity;
import tdh.ifm.android.imatch.app.ui.widget.CargoFilterDialog;
import tdh.thunder.network.DataMessage;

/**
 * 查看发货上的货单
 */
@EActivity(R.layout.activity_search_fslist) 
public class SearchFsListActivity extends BaseActivity implements XListViewListener {
	private static int FS_LIST_TYPE_ALT= 200011;
	static int FS_LIST_TYPE= 200019;// 发货单列表类型
	private static int FS_DETAIL_TYPE=200016; // 发货单详情类型
	/**
	 * onMessage recognises replies of this type and rebuilds departTargetLabels and
	 * departTargetKeys from them.
	 */
	private static int DEPART_TARGET_TYPE = 600001; // 所有发往地和出发地的请求
	private CargoFilterDialog filterPanel;
	// 距离筛选
	public static String[] distanceLabels = new String[]{"距离5km","距离10km","距离30km","距离100km"};
	/**
	 * Index-aligned with distanceLabels and passed to showChooser with them; each value is the
	 * label's kilometres divided by 100, so "距离30km" pairs with 0.3.
	 */
	public static Double[] distanceValues = new Double[]{0.05d,0.1d,0.3d,1d};
	// 车辆类型
	public static String[] heightLabels = new String[]{"高栏","低栏","平板","厢式"};
	// 车辆类型编码（务必与 heightLabels 顺序一致）
	public static String[] heightCodes = new String[]{"GL","DL","PB","XS"};
	// 出发地目的地筛选
	public static String[] departTargetLabels = null;
	/**
	 * Static, so the pairs parsed in onMessage are shared by every instance; each key sits at the
	 * same index as its label, and both arrays are set to null when a reply holds no pairs.
	 */
	public static String[] departTargetKeys = null;
	// 发货单列表
	@ViewById(R.id.lv_fs) XListView listView;
	/**
	 * The adapter is handed this same list object, so onMessage changes it in place and calls
	 * notifyDataSetChanged instead of replacing it.
	 */
	List fsItems= new ArrayList();
	private FreightSourceAdapter listAdapter;

	/**
	 * REFRESH makes onMessage clear fsItems before adding a reply and MORE appends; it starts as
	 * null, which onMessage handles the same way as REFRESH.
	 */
	private ListLoadMode loadMode; 
	@ViewById(R.id.rg) RadioGroup filterGroup;
	private int departCode;
	private int targetCode;
	/**
	 * Only the value 2 adds the filter button to the title bar in initViews.
	 */
	private int numberType;
	private double lineNum;
	Dialog popupDialog;
	double filterMinWeight= 0;
	double filterMaxWeight= 0;
	String filterKeyword= "";
	int filterTypeIndex= 0;
	int filterLevelIndex= 0;
	int filterSortIndex= 0;
	/** 请求第几页数据 */
	short pageIndex= 1;
	/**
	 * Chooses the branch in loadFsList: 0 rebuilds the nearby request from scratch, while 2 and 3,
	 * set by the chooser tabs, resend the existing requestParams with only page and isBidder
	 * updated; onNearbyTabClick does not reset it.
	 */
	private int tabIndex= 0;
	private String title= "附近货源";

	/** 请求参数，用于处理分页 */
	Map requestParams= new HashMap();
	// 显示发货单列表Loader
	@AfterViews void initViews(){
		MyApplication.getInstance().addActivity(this, 0);
		// 页面标题
		setTitle2(title);
		// 传入参数
		departCode= getIntent().getIntExtra("depart", 0);
		targetCode= getIntent().getIntExtra("target", 0);
		numberType= getIntent().getIntExtra("number", 0);
		lineNum= getIntent().getDoubleExtra("lnum", 0);
		title= getIntent().getStringExtra("title");
		if(2 == numberType){
			// 显示 filter
			setRightButton(R.drawable.ifm_btn_filter, "");
		}
		// 初始化图片加载
		initImageLoader(this);
		// The adapter needs the image loader and options prepared by initImageLoader just above,
		// so that call must come first.
		listAdapter= new ListItemAdapter(this, this, fsItems,imageLoader, defaultImageOptions, 1);
		listView.setAdapter(listAdapter);
		// Load-more stays off until onMessage sees a full page.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		initDialog();
		// The first request goes out with tabIndex 0 and pageIndex 1, so it takes the nearby
		// branch of loadFsList.
		loadFsList();
		
	}

	/**
	 * Returns true when the istimeout preference is 1 or the stored member level is contained in
	 * "AS", for example "A" or "S". Otherwise it shows a toast, opens MainTabActivity on the
	 * "personal" tab and finishes this activity, so a caller must stop its work on false. With the
	 * default level "R" and istimeout 0, the check fails.
	 */
	final boolean checkAuthentication(){
		boolean ok= true;
		String merLevelCd= PreferenceUtil.getString("merlevelcd", "R");
		if(PreferenceUtil.getInt("istimeout", 0) != 1 && !"AS".contains(merLevelCd)){
			CommonUtil.showToastIfNotNull(this,
					"尚未认证，请到会员中心完善资料");
			// 跳转到会员信息页面
			Intent intent = new Intent(this,
					ClassResolver.resolveGeneratedClass(MainTabActivity.class));
			intent.putExtra("tab", "personal");
			startActivity(intent);
			finish();
			ok= false;
		}
		return ok;
	}
	// 车辆类型选择
	@Click(R.id.sp_tabulation3)  
	void onHeightTabClick() { 
		// No request is sent here; REFRESH and tabIndex 3 make the next reply replace the list and
		// route later refreshes through case 3 of loadFsList.
		loadMode= ListLoadMode.REFRESH;
		tabIndex= 3;
		tab1View.setTextColor(getResources().getColor(R.color.black));
		tab2View.setTextColor(getResources().getColor(R.color.black));
		tab3View.setTextColor(getResources().getColor(R.color.txt_blue));
		showChooser(heightLabels, heightCodes, null, "1", 3);
	}
	
	// 设置车的距离
	@Click(R.id.sp_tabulation2)      
	void onDistanceTabClick(){ 
		loadMode= ListLoadMode.REFRESH;
		tabIndex= 2;
		tab1View.setTextColor(getResources().getColor(R.color.black));
		tab2View.setTextColor(getResources().getColor(R.color.txt_blue));
		tab3View.setTextColor(getResources().getColor(R.color.black));
		// Passes the Double distance values as the chooser's values, with 2 as the tab flag that
		// showChooser compares against selectedTab.
		showChooser(distanceLabels, distanceValues, null, "1", 2);
	}
	// 附近货源
	@Click(R.id.sp_tabulation1)      
	public void onNearbyTabClick(){
		// Marking tab 1 as selected makes showChooser open later choosers with no highlighted row.
		selectedTab= 1;
		tab1View.setTextColor(getResources().getColor(R.color.txt_blue));
		tab2View.setTextColor(getResources().getColor(R.color.black));
		tab3View.setTextColor(getResources().getColor(R.color.black));
		// Replaces the map rather than clearing it, so filters from tabs 2 and 3 are discarded.
		// Paging restarts at 1, and pageIndex is reset with it.
		requestParams= new HashMap<String, Object>();
		loadMode= ListLoadMode.REFRESH;
		pageIndex= 1;
		// The (short) cast keeps the boxed type the same as pageIndex, which loadFsList stores as
		// a Short.
		requestParams.put("page", (short)1);// 设置第几页
		requestParams.put("type", 5);// tab
		// Falls back to a fixed code when no city has been stored under "code".
		requestParams.put("cityCode", PreferenceUtil.getInt("code", 150109));// 用户当前城市的定位
		// 是否竞价
		requestParams.put("isBidder", false);
		sendRequest(FS_LIST_TYPE, requestParams);
		// Closes any chooser or filter panel that is still open.
		if(popupDialog !=null){
			popupDialog.dismiss();
		}
		
	}
	// 处理发货单刷新业务
	@Override
	public void onDataRefresh() {
		// Also called from onResume; page 1 together with REFRESH makes onMessage clear the list
		// before adding the reply.
		pageIndex= 1;
		loadMode= ListLoadMode.REFRESH;
		loadFsList();
	}

	@Override
	public void onLoadMore() {
		// Advances before the request so that loadFsList stores the new page; after two full
		// pages, for example, pageIndex goes from 2 to 3 and the reply is appended because
		// loadMode is MORE.
		pageIndex++;
		loadMode= ListLoadMode.MORE;
		loadFsList();
	}
	private void initDialog(){
		// Created once and reused by showChooser and openTitleBarAction, each of which replaces
		// its content view and window layout.
		popupDialog = new Dialog(this, R.style.NoBorderDialog);
		Window window= popupDialog.getWindow();
		WindowManager.LayoutParams lp= window.getAttributes();
		//设置出现的位置
		window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		lp.x=0;
		//设置距离顶部的位置
		lp.y= 230;
		lp.width= WindowManager.LayoutParams.MATCH_PARENT;
		lp.height= WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		//设置显示view
		popupDialog.setContentView(R.layout.dialog_choose);
	}

	// 选中的参数
	String selectedKey= null;
	/**
	 * showChooser passes this to the chooser adapter only when selectedTab matches the chooser
	 * being opened.
	 */
	public int selectedIndex= -1;
	/**
	 * -1 until a tab is marked and 1 after the nearby tab; showChooser compares it with its
	 * btnFlg.
	 */
	public int selectedTab= -1;
	// 切换发货列表
	@ViewById(R.id.sp_tabulation1) TextView tab1View;
	@ViewById(R.id.sp_tabulation2) TextView tab2View;
	@ViewById(R.id.sp_tabulation3) TextView tab3View;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both codes must be 100 for this screen to close; every result is still passed on to
		// super.
		if(requestCode == 100 && resultCode == 100){
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 请求 FS_LIST_TYPE 
	final void loadFsList(){
		// Tabs 2 and 3 reuse the map, so this is where their page is written; case 0 replaces the
		// map and adds page again.
		requestParams.put("page", pageIndex);
		switch(tabIndex){
		case 0:{
			// 附近货源
			selectedTab= 1;
			tab1View.setTextColor(getResources().getColor(R.color.txt_blue));
			tab2View.setTextColor(getResources().getColor(R.color.black));
			tab3View.setTextColor(getResources().getColor(R.color.black));
			// A new map drops any chooser parameters, so a refresh on tab 0 always requests only
			// page, type, cityCode and isBidder.
			requestParams= new HashMap<String, Object>();
			requestParams.put("page", pageIndex);// 设置第几页
			requestParams.put("type", 5);// tab
			requestParams.put("cityCode", PreferenceUtil.getInt("code", 150109));// 用户当前城市的定位
			// 是否竞价
			requestParams.put("isBidder", false);
			sendRequest(FS_LIST_TYPE, requestParams);
			
			if(popupDialog !=null){
				popupDialog.dismiss();
			}
			break;
		}
		case 1:{
			// Keeps whatever filter keys the map already holds and refreshes only page and
			// isBidder.
			requestParams.put("isBidder", false);
			sendRequest(FS_LIST_TYPE, requestParams);
			break;
		}
		case 2:{
			requestParams.put("isBidder", false);
			sendRequest(FS_LIST_TYPE, requestParams);// 重新加载列表信息
			break;
		}
		case 3:{
			requestParams.put("isBidder", false);
			sendRequest(FS_LIST_TYPE, requestParams);// 重新加载列表信息
			break;
		}
		default:
			break;
		}
	
	}
	// 处理 List
	@Override
	@SuppressLint("NewApi") public void onMessage(DataMessage msg){

		// Any mode other than MORE clears the old rows before the reply is added; MORE keeps them
		// so the new page is appended.
		if(loadMode != ListLoadMode.MORE){
			// An exception while scrolling to the top is ignored, so the clear still runs.
			try{
				listView.setSelection(0);

			}catch (Exception e) {
			}
			//刷新的时候要清空
			fsItems.clear();
			listAdapter.notifyDataSetChanged();
		}
		// The content must be a Map whose "list" entry, if present, is an array of Maps; a missing
		// entry is handled as an empty result.
		Map data= (Map)msg.getContent();
		
		Map[] list= (Map[])data.get("list");
		if(DEPART_TARGET_TYPE == msg.getType()){
			// 解析出发地目的地
			if(list != null && list.length >= 1){
				departTargetLabels = new String[list.length];
				departTargetKeys = new String[list.length];
				for(int i = 0; i < list.length;i++){
					// Each label is the two city names looked up from the numeric codes and joined
					// by a hyphen; a code that is not an integer string throws
					// NumberFormatException.
					departTargetLabels[i] = CityProvider.getCityName(Integer.parseInt(list[i].get("departCt").toString())) + "-" + CityProvider.getCityName(Integer.parseInt(list[i].get("targetCt").toString()));
					// Key形式：450010-120000
					departTargetKeys[i] = list[i].get("departCt") + "-" + list[i].get("targetCt");
				}
				
			}else{
				departTargetLabels = null;
				departTargetKeys = null;
			}
			
		}
		if(list != null){  
			for(int i= 0; i < list.length; i++){
				ShipOrder item= new ShipOrder();
				// Each entry must carry values of exactly these boxed types or the cast throws
				// ClassCastException, and contact and mobile must be non-null because toString is
				// called on them.
				item.setOrderId((Long)list[i].get("fsid"));// 发货单ID
				item.setRemark(list[i].get("contact").toString());//发货人
				item.setDepartCode((Integer)list[i].get("depart"));// 出发地代码
				item.setContact(list[i].get("mobile").toString());// 联系人电话
				item.setFreight((Double)list[i].get("tklength"));    //货车长度
				item.setCharge((Double)list[i].get("tklength1"));
				item.setInsurance((Double)list[i].get("tklength2"));
				item.setTargetCode((Integer)list[i].get("target"));//目的地代码
				item.setWeight((Double)list[i].get("weight"));//重量
				item.setVolume((Double)list[i].get("volume"));//体积
				item.setShippingNote((String)list[i].get("fsType"));//货物描述
				item.setDepartName((String)list[i].get("tktype"));//车辆类型描述
				item.setPieceCount((Integer)list[i].get("totalOrderFs"));
				item.setState((Integer)list[i].get("totalFs"));
				item.setContactPhone((String)list[i].get("headPortrait"));
				item.setQuantity((Integer)list[i].get("level"));
				item.setAddress((String)list[i].get("publishtime"));
				item.setFlag((Integer)list[i].get("evaluateGood"));
				item.setNote((String)list[i].get("evaluateRate"));//好评率
				item.setBatchId((Long)list[i].get("createtime"));
				fsItems.add(item);
			}
		// Load-more is enabled only when the total is a non-zero multiple of 20: 40 rows enable
		// it, while 37 rows mean the last page was short and disable it.
		listView.setPullLoadEnable((fsItems.size() % 20 == 0 && fsItems != null && fsItems.size() != 0) ? true : false);
		}else{ //没有数据显示
			// An empty reply turns load-more off and shows the same no-data toast on the first
			// page and on later ones.
			listView.setPullLoadEnable(false);
			if(pageIndex > 1){
				CommonUtil.showToast(getApplicationContext(), this.getResources().getString(R.string.no_related_data));
			}else{
				CommonUtil.showToast(getApplicationContext(), this.getResources().getString(R.string.no_related_data));
			}
		}
		// 处理界面
		if(fsItems != null && fsItems.size()!=0){
			listView.setBackgroundDrawable(null);
			listView.setPadding(0, 0, 0, 0);
		}else{
			listView.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_list_null));
		}
		// Both spinners are stopped, whichever mode started the request.
		listView.stopRefresh();
		listView.stopLoadMore();
		//up date Time
		listView.setRefreshTime(this.getResources().getString(R.string.refresh_time));
		listAdapter.notifyDataSetChanged();
	}
	@Override
	protected void openTitleBarAction(View v) {
		//设置显示View
		Window window= popupDialog.getWindow();
		// The shared dialog is moved to the bottom and given the dialog_filter layout, and
		// ListFilterDialog is built from filterMinWeight through filterSortIndex; bindViews must
		// follow the construction.
		window.setGravity(Gravity.BOTTOM);
		popupDialog.show();
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		//设置显示view
		popupDialog.setContentView(R.layout.dialog_filter);
		//初始化Dialog对象
		filterPanel= new ListFilterDialog(this, popupDialog, filterMinWeight, filterMaxWeight, filterKeyword, 
				filterTypeIndex, filterLevelIndex, filterSortIndex);
		//绑定dilog界面的布局
		filterPanel.bindViews();
	
	}
	/**
	 * Turns the shared dialog into a full-width panel below the title area, fills its list from
	 * keys and values through ListFilterAdapter, attaches the four button listeners and shows the
	 * dialog if it is hidden. btnFlg names the calling tab (2 or 3) and decides whether the
	 * previous selectedIndex is highlighted.
	 */
	private void showChooser(final String[] keys, final Object[] values, final TextView tView, final String key, final int btnFlg){
		//设置显示View
		Window window= popupDialog.getWindow();
		WindowManager.LayoutParams lp= window.getAttributes();
		window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		lp.x= 0;
		//设置弹出框距顶部的位置
		lp.y= CommonUtil.dip2px(getApplicationContext(), 50);
		// The height set below fills the rest of the screen: a 1920px screen with a 72px status
		// bar and a 150px offset gives 1698px.
		lp.width= WindowManager.LayoutParams.MATCH_PARENT;
		// 高度为屏幕高度-状态栏高度-顶部偏移
		lp.height= CommonUtil.getScreenHeight(this)-CommonUtil.getStatusBarHeight(this)-lp.y;
		window.setAttributes(lp);
		window.setBackgroundDrawableResource(R.color.transparent);
		//设置显示view
		popupDialog.setContentView(R.layout.dialog_choose);
		//赋值
		ListView dlv = (ListView)popupDialog.findViewById(R.id.dlv);
		TextView dcancel = (TextView)popupDialog.findViewById(R.id.d_cancel);
		TextView d1 = (TextView)popupDialog.findViewById(R.id.d_1);
		TextView d2 = (TextView)popupDialog.findViewById(R.id.d_2);
		TextView d3 = (TextView)popupDialog.findViewById(R.id.d_3);
		//创建适配器，将数据加载到列表中
		/* 选中的idx*/
		int idx  = selectedIndex;
		// The previous highlight is kept only for the same tab: with selectedTab 2, opening tab 3
		// resets idx to -1, and after the nearby tab (selectedTab 1) idx is always -1.
		if(selectedTab != -1 && selectedTab != btnFlg){
			idx = -1;
		}
		if(selectedTab == 1){idx  = -1;}
		MessageAdapter2 adapter = new ListFilterAdapter(this, getApplicationContext(), keys, btnFlg,idx,values);
		dlv.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		//按钮事件
		dcancel.setOnClickListener(new ListDismissClick(this));
		d1.setOnClickListener(new ListNearbyTabClick(this));
		d2.setOnClickListener(new ListDistanceTabClick(this));
		d3.setOnClickListener(new ListHeightTabClick(this));
		// The dialog may already be visible when the user switches between choosers; in that case
		// only its content is replaced.
		if(!popupDialog.isShowing()){
			popupDialog.show();
			
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The same page name is used here and in onResume so that the start and end events pair
		// up.
		CommonUtil.trackPageEnd(this, "附近货源", true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every return to this screen reloads page 1 before page tracking starts.
		onDataRefresh();
		CommonUtil.trackPageStart(this, "附近货源", true);
	}

}
