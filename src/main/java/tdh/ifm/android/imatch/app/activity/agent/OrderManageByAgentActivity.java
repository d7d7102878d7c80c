/*
 * Shows the agent's order list, fetched page by page with request type 3400000 using a shared
 * params map that holds "page" and "type". The five tabs pick a type value (1, 3, 4, 2, 5 in tab
 * order), reset paging and send a fresh query. Pull-to-refresh, load-more and every resume go
 * through loadOrders. onMessage clears or extends the orders list depending on loadMode, and that
 * list is the one FreightAdapter was built with. A date-query dialog built in showDateDialog is
 * opened by the title_btn_right id and handled in onClick.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption.DrivingPolicy;
import com.baidu.mapapi.search.route.PlanNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.common.widget.XListView;
import tdh.ifm.android.common.widget.XListViewListener;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.adapter.FreightAdapter;
import tdh.ifm.android.imatch.app.entity.FreightSource;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.ui.widget.DatePickerPopup;
import tdh.thunder.network.DataMessage;

@EActivity(R.layout.activity_order_manage_byagent)
public class OrderManageByAgentActivity extends BaseActivity implements XListViewListener {

	/**
	 * REFRESH (or still unset) makes the next onMessage clear orders before adding rows; MORE
	 * keeps them and lets onTimeout roll page back.
	 */
	private LoadMode loadMode;
	/**
	 * Kept as a short so the value boxed into params is a Short, the same type as the (short) 1
	 * the tab handlers put.
	 */
	private short page = 1;
	/**
	 * Set by onMessage to true when no orders are shown and false otherwise.
	 */
	private boolean isEmpty = true;
	/**
	 * Raw list of FreightSource rows, created once in initTitleBar, handed to the adapter and then
	 * changed only in place.
	 */
	private List orders;
	
	@ViewById(R.id.lv_order_manage)
	XListView orderList;
	
	@ViewById(R.id.ll_select)
	LinearLayout selectLayout;
	
	@ViewById(R.id.tv_sp_tabulation1)
	TextView tabFirst;
	@ViewById(R.id.tv_sp_tabulation2)
	TextView tabSecond;
	@ViewById(R.id.tv_sp_tabulation3)
	TextView tabThird;
	@ViewById(R.id.tv_sp_tabulation4)
	TextView tabFourth;
	@ViewById(R.id.tv_sp_tabulation5)
    TextView tabFifth;
		
	FreightAdapter adapter;
	/**
	 * 查询条件参数
	 */
	Map params = new HashMap();

	/**
	 * Handles the order-query reply: closes both progress indicators, replaces or extends the
	 * rows, sets load-more, swaps the empty-list background and refreshes the adapter.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onMessage(DataMessage message) {
		
		CommonUtil.dismissProgressDialog();
		CommonDialog.dismissProgress();

		// Any mode other than MORE, including a null loadMode, replaces the list instead of
		// appending to it.
		if (LoadMode.MORE != loadMode)
			orders.clear();

		Map resultMap = (Map) message.getContent();
		// The rows come back as an array of maps under "list"; null means the server sent no rows.
		Map[] list = (Map[]) resultMap.get("list");
		/*
		 * 返回结果没有更多数据 没有相关数据
		 */
		if (list == null) {
			orderList.setPullLoadEnable(false);
			// A page above 1 means paging ran past the end ("no more data"); on page 1 there is
			// simply nothing to show.
			if (page > 1)
				CommonUtil.showToast(getApplicationContext(),
						getResources().getString(R.string.no_more_data));
			else
				CommonUtil.showToast(getApplicationContext(),
						getResources().getString(R.string.no_related_data));

		} else {// 返回结果有数据
			addOrders(list);
			// Load-more stays on only when the total row count is a whole multiple of 20, for
			// example 40 rows keep it on and 47 turn it off.
			orderList.setPullLoadEnable(orders.size() % 20 == 0);
		}

		if (orders == null || orders.size() == 0) {
			// An empty list shows the img_list_null picture as the list background instead of
			// rows.
			orderList.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.img_list_null));
			isEmpty = true;
		} else {
			orderList.setBackgroundDrawable(null);
			orderList.setPadding(0, 0, 0, 0);
			isEmpty = false;
		}
		
		// Both indicators are stopped because the reply may answer either a pull-down or a
		// load-more.
		orderList.stopRefresh();
		orderList.stopLoadMore();
		orderList.setRefreshTime(getResources().getString(R.string.refresh_time));

		adapter.notifyDataSetChanged();
	}

	/**
	 * Runs after the views are bound: registers the activity, sets the title and right button,
	 * builds the date dialog, creates the list and adapter, shows a progress dialog that onMessage
	 * or onTimeout dismiss, and creates the date picker listener.
	 */
	@AfterViews
	void initTitleBar() {
        //放入所有Activity管理
		
        MyApplication.getInstance().addActivity(this);

		setTitle2("运单管理");
		setRightButtonText("查询");
        initImageLoader(this);
        
        showDateDialog();

		// Created here, before onResume sends the first query, so the reply has a list to clear or
		// fill.
		orders = new ArrayList();
		adapter = new FreightAdapter(this, orders, imageLoader,
				defaultImageOptions);
		orderList.setAdapter(adapter);
		orderList.setPullLoadEnable(false);
		orderList.setXListViewListener(this);

		orderList
				.setOnItemClickListener(new OrderManageItemClickListener(this));

		// Replaces the map from the field initializer, so the queries start with an empty set of
		// conditions.
		params = new HashMap();
		CommonDialog.showProgress(this, "正在查询数据...", true);

        // Pattern handed to the date picker listener for formatting picked times.
        SimpleDateFormat dateFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        datePicker = new OrderManageDateSetListener(this,this, dateFmt);
         
	}

	/**
	 * Each tab handler colors its own tab txt_blue and the other four black, sets orderType,
	 * restarts at page 1 in REFRESH mode and sends the query. This first tab uses type 1.
	 */
	@Click(R.id.tv_sp_tabulation1)
	public void onTabFirstClick() {
		loadMode = LoadMode.REFRESH;
 		
		tabFirst.setTextColor(getResources().getColor(R.color.txt_blue));
		tabSecond.setTextColor(getResources().getColor(R.color.black));
		tabThird.setTextColor(getResources().getColor(R.color.black));
		tabFourth.setTextColor(getResources().getColor(R.color.black));
		tabFifth.setTextColor(getResources().getColor(R.color.black));
 		orderType = 1;
 		 
		// A tab switch always restarts at page 1, both in the page field and in the request
		// parameters, so a later load-more continues from the new tab's first page.
		page = 1;
		params.put("page", (short) 1);
		
		params.put("type",orderType);
		// Tabs call sendRequest directly; refresh, load-more and resume go through loadOrders,
		// which uses sendRequestWithMessage.
		sendRequest(3400000, params);
	}

	/**
	 * Second tab: type 3.
	 */
	@Click(R.id.tv_sp_tabulation2)
	public void onTabSecondClick() {
		loadMode = LoadMode.REFRESH;

 
		tabFirst.setTextColor(getResources().getColor(R.color.black));
		tabSecond.setTextColor(getResources().getColor(R.color.txt_blue));
		tabThird.setTextColor(getResources().getColor(R.color.black));
		tabFourth.setTextColor(getResources().getColor(R.color.black));
		tabFifth.setTextColor(getResources().getColor(R.color.black));
		orderType = 3;
		page = 1;
		
		params.put("page", (short) 1);

		params.put("type",orderType);
		
		sendRequest(3400000, params);
	}

	/**
	 * Third tab: type 4.
	 */
	@Click(R.id.tv_sp_tabulation3)
	public void onTabThirdClick() {
		loadMode = LoadMode.REFRESH;

 		tabFirst.setTextColor(getResources().getColor(R.color.black));
		tabSecond.setTextColor(getResources().getColor(R.color.black));
		tabThird.setTextColor(getResources().getColor(R.color.txt_blue));
		tabFourth.setTextColor(getResources().getColor(R.color.black));
		tabFifth.setTextColor(getResources().getColor(R.color.black));
		orderType = 4;
		page = 1;
		
		params.put("page", (short) 1);

		params.put("type",orderType);
		
		sendRequest(3400000, params);
	}
	
	/**
	 * Fourth tab: type 2.
	 */
	@Click(R.id.tv_sp_tabulation4)
	public void onTabFourthClick() {
		loadMode = LoadMode.REFRESH;
		
		tabFirst.setTextColor(getResources().getColor(R.color.black));
		tabSecond.setTextColor(getResources().getColor(R.color.black));
		tabThird.setTextColor(getResources().getColor(R.color.black));
		tabFourth.setTextColor(getResources().getColor(R.color.txt_blue));
		tabFifth.setTextColor(getResources().getColor(R.color.black));
		orderType = 2;
		page = 1;
		
		params.put("page", (short) 1);

		params.put("type",orderType);
		
		sendRequest(3400000, params);
	}
	
	/**
	 * Fifth tab: type 5.
	 */
	@Click(R.id.tv_sp_tabulation5)
	public void onTabFifthClick() {
		loadMode = LoadMode.REFRESH;
		
		tabFirst.setTextColor(getResources().getColor(R.color.black));
		tabSecond.setTextColor(getResources().getColor(R.color.black));
		tabThird.setTextColor(getResources().getColor(R.color.black));
		tabFourth.setTextColor(getResources().getColor(R.color.black));
		tabFifth.setTextColor(getResources().getColor(R.color.txt_blue));
		orderType = 5;
		page = 1;
		

		params.put("page", (short) 1);
		
		params.put("type",orderType);
		
		sendRequest(3400000, params);
	}
	
 
	/**
	 * A pull-down asks for page 1 again with the current type and sets REFRESH, so onMessage
	 * replaces the rows.
	 */
	@Override
	public void onDataRefresh() {
		page = 1;
		loadOrders();
		loadMode = LoadMode.REFRESH;
	}

	/**
	 * Sets MORE, so onMessage appends the next page to the rows already shown.
	 */
	@Override
	public void onLoadMore() {
		// The page counter goes up here and is rolled back on timeout. Because it is a short, it
		// would overflow after 32767 loads.
		page++;
		loadOrders();
		loadMode = LoadMode.MORE;
	}

	/**
	 * Turns each returned map into a FreightSource with fromMap and appends the rows in server
	 * order.
	 */
	private void addOrders(Map[] list) {
		for (Map source : list) {
			orders.add(FreightSource.fromMap(source));
		}
	}

	/**
	 * Writes the current page and orderType into the shared params, overwriting earlier values,
	 * then sends the order query.
	 */
	private void loadOrders() {
		params.put("page", page);

		params.put("type",orderType);
		
		sendRequestWithMessage(3400000, params, "");

	}

	/**
	 * On timeout it closes both progress indicators and undoes the page++ from onLoadMore. For
	 * example, a failed request for page 3 puts page back to 2, so the next load-more asks for 3
	 * again.
	 */
	@Override
	public void onTimeout(DataMessage message) {
		super.onTimeout(message);
		CommonUtil.dismissProgressDialog();
		CommonDialog.dismissProgress();
		if (LoadMode.MORE == loadMode)
			page--;
		orderList.stopRefresh();
		orderList.stopLoadMore();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume reloads from page 1 using the current type. This includes the first resume
		// right after the views are set up.
		page = 1;
		loadMode = LoadMode.REFRESH;
		loadOrders();
	}

	/**
	 * A result with request code 100, result code 200 and a non-zero "orderId" sets state "S" on
	 * the first order with that id. The change is made locally with no reload; 0, the default when
	 * the extra is missing, is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (100 == requestCode && 200 == resultCode) {
			long orderId = data.getLongExtra("orderId", 0L);
			if (0L != orderId) {
				for (int i = 0; i < orders.size(); i++) {
					if (orderId == ((FreightSource) orders.get(i)).getOrderId().longValue()) {
						((FreightSource) orders.get(i)).setSoStateCd("S");
						break;
					}
				}

				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// When the activity is embedded in a parent activity, back is handed to the parent instead
		// of closing this one.
		if (getParent() != null)
			getParent().onBackPressed();
		else
			super.onBackPressed();
	}
	
	/**
	 * Starts at 1, the same type the first tab uses.
	 */
	private int orderType = 1;
	
	/**
	 * 0 means the matching date field has been cleared.
	 */
	long startTime = 0, endTime = 0;
		
	/**
	 * Texts read from the two date fields when the query is confirmed.
	 */
	String startDate, endDate;
	
	private Button confirmButton;
	private RelativeLayout startLayout,endLayout,blankLayout;
	private DatePickerPopup datePicker;
	private PopupWindow datePopup;
	LinearLayout clearStartLayout,clearEndLayout;
	ImageButton clearEndButton,clearStartButton;
	TextView startDateView,endDateView;
	Dialog dateDialog;
	
	/**
	 * Builds the date-query dialog but does not show it. It wires the start and end rows, confirm,
	 * the blank area and the clear controls, then places the window at the top.
	 */
	private void showDateDialog() {
		/*
	    * 时间选择
	    */
	   dateDialog = new Dialog(this, R.style.NoBorderDialog);

	
	  View view  = LayoutInflater.from(this).inflate(R.layout.dialong_date_query, null);
	  dateDialog.setContentView(view); 
	  
	  confirmButton = (Button) view.findViewById(R.id.btn_date_confirm);
	  clearStartButton = (ImageButton) view.findViewById(R.id.clear_start);
	  clearEndButton = (ImageButton) view.findViewById(R.id.clear_end);
	  clearStartLayout = (LinearLayout) view.findViewById(R.id.ll_clear_start);
	  clearEndLayout = (LinearLayout) view.findViewById(R.id.ll_clear_end);
	  
	  startDateView = (TextView) view.findViewById(R.id.et_start_date);
	  endDateView = (TextView) view.findViewById(R.id.et_end_date);
	  
	  startLayout = (RelativeLayout) view.findViewById(R.id.rl_start);
	  endLayout = (RelativeLayout) view.findViewById(R.id.rl_end);
	  blankLayout = (RelativeLayout) view.findViewById(R.id.rl_blank);
	  
	  startLayout.setOnClickListener(new OrderManageFirstClickListener(this));
	  endLayout.setOnClickListener(new OrderManageSecondClickListener(this));
	  
	  confirmButton.setOnClickListener(new OrderManageSearchClickListener(this));
	  blankLayout.setOnClickListener(new OrderManageDismissClickListener(this));
	  
	  // Both the clear icons and the layouts around them go to onClick below, so a tap on either
	  // area clears the field.
	  clearStartButton.setOnClickListener(this);
	  clearEndButton.setOnClickListener(this);
	  clearStartLayout.setOnClickListener(this);
	  clearEndLayout.setOnClickListener(this);
	    
	    Window window = dateDialog.getWindow();
	    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
	    int statusHeight = CommonUtil.getStatusBarHeight(this);
	    lp.x = 0;
	    lp.y = CommonUtil.dip2px(getApplicationContext(), statusHeight + 50);
	    lp.y = CommonUtil.dip2px(getApplicationContext(), 80.0F);
	    lp.width =  WindowManager.LayoutParams.FILL_PARENT;
	    // The height fills the screen below the offset, for example a 1920 px screen, a 75 px
	    // status bar and an lp.y of 240 give 1605.
	    lp.height =  CommonUtil.getScreenHeight(this) - statusHeight - lp.y;

	    window.setAttributes(lp);
	    
	    window.setGravity(Gravity.TOP);//设置Dialog出现的位置 
	    window.setBackgroundDrawable(new BitmapDrawable());//添加透明背景
	}
	
	/**
	 * Records 1 in pickTarget for the start field and opens a new date popup at the bottom,
	 * anchored on the start text view.
	 */
	void showStartPicker() {
		pickTarget = 1;
		datePopup = datePicker.createDatePopup(12);
		datePopup.showAtLocation(startDateView, Gravity.BOTTOM, 0, 0);
	}
	
	/**
	 * Same as showStartPicker, but records 2 in pickTarget for the end field.
	 */
	void showEndPicker() {
		pickTarget = 2;
		datePopup = datePicker.createDatePopup(12);
		datePopup.showAtLocation(endDateView, Gravity.BOTTOM, 0, 0);
	}
	
	/**
	 * 0 until a picker has been opened.
	 */
	int pickTarget = 0;
	
	/**
	 * Handles the clear controls, the back and right title buttons, and confirm in the date
	 * dialog.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.clear_start:
			startDateView.setText("");
			startTime = 0;
			break;

		case R.id.ll_clear_start:
			startDateView.setText("");
			startTime = 0;
			break;
			
		case R.id.clear_end:
			endDateView.setText("");
			endTime = 0;
			break;
		case R.id.ll_clear_end:
			endDateView.setText("");
			endTime = 0;
			break;
			
		case R.id.btn_title_back:
			finish();
			break;
			
			/****查询****/
		case R.id.confirm:
			// Both dates are required, and the start date is checked first, so only one toast
			// appears. The dialog closes only when both are filled.
			startDate = startDateView.getText().toString();
	    	endDate = endDateView.getText().toString();
	    	if("".equals(startDate))
	    	{
	    		CommonUtil.showToastIfNotNull(getApplicationContext(), "请输入起始时间");
	    		return ;
	    	}
	    	else if("".equals(endDate))
	    	{
	    		CommonUtil.showToastIfNotNull(getApplicationContext(), "请输入结束时间");
	    		return ;
	    	}
	    	
	    	PlanNode.withCityNameAndPlaceName(startDate, startDate);
  		  	PlanNode.withCityNameAndPlaceName(endDate, endDate);
			
			DrivingRoutePlanOption option = new DrivingRoutePlanOption();
			option.policy(DrivingPolicy.ECAR_DIS_FIRST);//里程最短优先
		    dateDialog.dismiss();
		    
			break;
		// The title's right button, labeled "查询", opens the dialog that showDateDialog built.
		case R.id.title_btn_right:
			dateDialog.show();
			break;
		default:
			break;
		}
	}
}
