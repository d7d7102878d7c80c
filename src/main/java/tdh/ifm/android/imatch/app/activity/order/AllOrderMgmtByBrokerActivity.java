/*
 * Shows a broker's orders in a paged pull-to-refresh list, filtered by five tabs, with a
 * date-range dialog opened from the title bar. Every reload and tab sends the same request code
 * with the shared requestParams map, and each reply goes through onMessage. There, refreshMode
 * decides whether the rows replace the list or are appended to it. onLoadMore raises page,
 * onTimeout undoes that raise, and onDataRefresh, the tabs and onResume reset it to 1.
 * onActivityResult marks a returned order in place, and the adapter is told to redraw.
 */
package tdh.ifm.android.imatch.app.activity.order;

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

@EActivity(R.layout.activity_order_manage)
public class AllOrderMgmtByBrokerActivity extends BaseActivity implements XListViewListener {
	
	@ViewById(R.id.lv_order_manage)
	XListView listView;
	
	@ViewById(R.id.ll_select)
	LinearLayout selectLayout;
	
	@ViewById(R.id.tv_sp_tabulation1)
	TextView tab1;
	
	@ViewById(R.id.tv_sp_tabulation2)
	TextView tab2;
	
	@ViewById(R.id.tv_sp_tabulation3)
	TextView tab3;
	
	@ViewById(R.id.tv_sp_tabulation4)
	TextView tab4;
	
	@ViewById(R.id.tv_sp_tabulation5)
	TextView tab5;

	/**
	 * Set by onMessage to whether the last reply left the list empty; nothing in this class reads
	 * it.
	 */
	private boolean empty = true;
	
	/**
	 * The list handed to the adapter in initTitleBar; onMessage and onActivityResult change it in
	 * place and then call notifyDataSetChanged, so it must not be replaced with a new list.
	 */
	private List orders;
	/**
	 * 1-based page number sent under the "page" key; a short, so it is boxed as a Short, like the
	 * (short) 1 the tabs put.
	 */
	private short page = 1;
	
	FreightAdapter adapter;
	
	/**
	 * REFRESH or MORE; onMessage appends only for MORE, and onTimeout rolls the page back only for
	 * MORE.
	 */
	private BrokerOrderListLoadType refreshMode;
	
	Dialog dateDialog;
	private Button confirmButton;
	
	ImageButton clearStartButton;		//清除起始时间按钮
	ImageButton clearEndButton;			//清除结束时间按钮
	TextView startTimeView;					//起始时间View
	TextView endTimeView;					//结束时间View
	LinearLayout clearEndLayout;		//清除结束数据按钮父级
	LinearLayout clearStartLayout;		//清除起始数据按钮父级
	private DatePickerPopup datePopup;	//弹出日期
	private RelativeLayout startLayout;	//选择时间父级
	private RelativeLayout endLayout;	//选择时间父级
	private RelativeLayout blankLayout;	//空白区域
	private PopupWindow popupWindow;
	String startTime;
	String endTime;
    int pickerTarget = 0;	// 0:都不显示，1:显示起始时间，2:显示结束时间
	long startTimestamp = 0;
	long endTimestamp = 0;
	
	/**
	 * Shared by requestOrders and the tabs, so the "type" a tab puts stays in the map and is sent
	 * again by later refreshes and load-mores until another tab replaces it.
	 */
	Map requestParams = new HashMap();
	
	/**
	 * 将map数据填充到list
	 * @param list
	 */
	@SuppressWarnings("unchecked")
	private void addOrders(Map[] list) {
		for(Map map:list) {
			orders.add(FreightSource.fromMap(map));
		}
	}
	
	/**
	 * 加载订单数据
	 */
	private void requestOrders() {
		// The page number is rewritten before each send, because the same map is reused for every
		// request.
		requestParams.put("page", page);
		sendRequestWithMessage(2100072, requestParams, "");
	}
	
	private void initDateDialog(){
		// Builds the date-range dialog once; onClick only shows it, so the text views and
		// timestamps keep their values between openings.
		dateDialog = new Dialog(this, R.style.NoBorderDialog);
		View dialogLayout = LayoutInflater.from(this).inflate(R.layout.dialong_date_query, null);
		dateDialog.setContentView(dialogLayout);
		confirmButton = (Button) dialogLayout.findViewById(R.id.btn_date_confirm);
		clearStartButton = (ImageButton) dialogLayout.findViewById(R.id.clear_start);
		clearEndButton = (ImageButton) dialogLayout.findViewById(R.id.clear_end);
		clearStartLayout = (LinearLayout) dialogLayout.findViewById(R.id.ll_clear_start);
		clearEndLayout = (LinearLayout) dialogLayout.findViewById(R.id.ll_clear_end);
		startTimeView = (TextView) dialogLayout.findViewById(R.id.et_start_date);
		endTimeView = (TextView) dialogLayout.findViewById(R.id.et_end_date);
		startLayout = (RelativeLayout) dialogLayout.findViewById(R.id.rl_start);
		endLayout = (RelativeLayout) dialogLayout.findViewById(R.id.rl_end);
		blankLayout = (RelativeLayout) dialogLayout.findViewById(R.id.rl_blank);
		
		startLayout.setOnClickListener(new BrokerOrderStartDateClickListener(this) );
		endLayout.setOnClickListener(new BrokerOrderResetClickListener(this) );
		confirmButton.setOnClickListener(new BrokerOrderConfirmClickListener(this));
		blankLayout.setOnClickListener(new BrokerOrderDismissClickListener(this));
		// Each clear button and its parent layout are routed to this activity's onClick, where
		// both clear the same field.
		clearStartButton.setOnClickListener(this);
		clearEndButton.setOnClickListener(this);
		clearStartLayout.setOnClickListener(this);
		clearEndLayout.setOnClickListener(this);
		
		  //  Get window
		Window window = dateDialog.getWindow();
		WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
		wl.x = 0;
		wl.y = CommonUtil.dip2px(getApplicationContext(), CommonUtil.getStatusBarHeight(this) + 50);		//去除状态栏距离
		wl.y = CommonUtil.dip2px(getApplicationContext(), 80);
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;		//宽度
		// The height is the screen height minus the status bar minus the top offset, so the dialog
		// reaches from its offset down to the bottom edge.
		wl.height = CommonUtil.getScreenHeight(this) - CommonUtil.getStatusBarHeight(this) - wl.y;		//高度
		window.setAttributes(wl);
		window.setGravity(Gravity.TOP);	//从上向下设置
		// A BitmapDrawable without a bitmap draws nothing, so the window's default dialog
		// background is not shown.
		window.setBackgroundDrawable(new BitmapDrawable());
	}
	
	
	/**
	 * Starts again at the first page; onMessage then replaces the list instead of appending.
	 */
	@Override
	public void onDataRefresh() {
		page = 1;
		requestOrders();
		refreshMode = BrokerOrderListLoadType.REFRESH;
	}
	
	@SuppressLint("NewApi")
	@SuppressWarnings("unchecked")
	@Override
	public void onMessage(DataMessage msg) {
		// Runs for every reply, including those from the tab clicks and onResume; the list is
		// replaced unless the last refresh, tab or load-more was a load-more.
		CommonUtil.dismissProgressDialog();
		CommonDialog.dismissProgress();
		// For a load-more the old rows are kept and the new page is added after them.
		if(BrokerOrderListLoadType.MORE != refreshMode) {
			orders.clear();
		}
		// The reply content is a map whose "list" entry is an array of maps; a missing entry gives
		// null.
		Map[] lst = (Map[]) ((Map)msg.getContent()).get("list");
		// With no array, load-more is turned off; the toast says no more data after page 1, and no
		// related data on the first page.
		if(lst == null) {
			listView.setPullLoadEnable(false);
			if(page > 1)
				CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.no_more_data));
			else
				CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.no_related_data));
		} else {
			addOrders(lst);
			// Load-more stays on only while the count is a multiple of 20. For example, 40 rows
			// after two pages keeps it on, while 35 rows means the last page was short, so it goes
			// off.
			listView.setPullLoadEnable((orders.size() % 20 == 0));
		}
		// An empty list shows a placeholder image as the list background; a filled list drops the
		// image and its padding.
		if(orders == null || orders.size() == 0){
			//              Display default image
			listView.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_list_null));
			empty = true;
		} else {
			listView.setBackgroundDrawable(null);
			//              Remove the padding resources
			listView.setPadding(0, 0, 0, 0);
			empty = false;
		}
		// Both header and footer states are ended, since the reply may answer either a refresh or
		// a load-more.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(getResources().getString(R.string.refresh_time));
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onLoadMore() {
		// page is a short; onDataRefresh and the tabs reset it to 1.
		page ++;
		requestOrders();
		refreshMode = BrokerOrderListLoadType.MORE;
	}
	
	@Override
	public void onTimeout(DataMessage msg) {
		super.onTimeout(msg);
		CommonUtil.dismissProgressDialog();
		CommonDialog.dismissProgress();
		listView.stopRefresh();
		listView.stopLoadMore();
		// Undoes the raise made by onLoadMore, so the next load-more asks for the same page again.
		// For example, a timed-out request for page 3 sets page back to 2, and the retry asks for
		// 3.
		if (BrokerOrderListLoadType.MORE == refreshMode && page > 1)
			page--;
	}
	
	/**
	 * Runs once the views are injected. It creates orders and the adapter before any reply can
	 * arrive, and shows a progress dialog that onMessage or onTimeout dismisses. The first request
	 * comes from onResume.
	 */
	@AfterViews
	void initTitleBar() {
		// 添加的页面需要加的（每个Activity）
		MyApplication.getInstance().addActivity(this);
		
		setTitle2("我的任务");
		
		initImageLoader(this);
		initDateDialog();
		
		selectLayout.setVisibility(View.VISIBLE);
		
		orders = new ArrayList();
		adapter = new FreightAdapter(this, orders, imageLoader,defaultImageOptions);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new BrokerOrderDetailClickListener(this));
		// Replaces the map built by the field initializer, so no "type" is sent until a tab is
		// clicked.
		requestParams = new HashMap();
		CommonDialog.showProgress(this, "正在查询数据...", true);
		
		/**
		 * 获取年月日时分秒
		 */
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The same popup object serves both date fields; the format is handed to its listener.
        datePopup = new BrokerOrderDatePickedListener(this, this, dateFormat);
        
	}
	
	/**
	 * 选择起始时间
	 */
	void showStartDatePicker() {

    	// pickerTarget is set before the popup opens; it is the only value here that tells the
    	// start and end pickers apart.
    	pickerTarget = 1;
    	popupWindow = datePopup.createDatePopup(12);
    	popupWindow.showAtLocation(startTimeView,Gravity.BOTTOM, 0, 0);

	}
	
    /**
     * 选择结束时间
     */
    void showEndDatePicker() {
    	pickerTarget = 2;
    	popupWindow = datePopup.createDatePopup(12);
    	popupWindow.showAtLocation(endTimeView,Gravity.BOTTOM, 0, 0);
    }
	
	@Click(R.id.tv_sp_tabulation1)
	public void loadTab1() {
		tab1.setTextColor(getResources().getColor(R.color.txt_blue));
		tab2.setTextColor(getResources().getColor(R.color.black));
		tab3.setTextColor(getResources().getColor(R.color.black));
		tab4.setTextColor(getResources().getColor(R.color.black));
		tab5.setTextColor(getResources().getColor(R.color.black));
		
		// A tab starts a fresh first page, as the pull-down refresh does.
		page = 1;
		refreshMode = BrokerOrderListLoadType.REFRESH;
		requestParams.put("page", (short) 1);
		// Each tab overwrites "type"; the values are 0, 3, 4, 2 and 5 for tabs one to five, so
		// they do not follow tab order.
		requestParams.put("type", 0);
		// Sent through sendRequest with the same code that requestOrders uses; refreshMode was set
		// just above, so onMessage replaces the list.
		sendRequest(2100072, requestParams);
	}
	
	@Click(R.id.tv_sp_tabulation2)
	public void loadTab2() {
		tab1.setTextColor(getResources().getColor(R.color.black));
		tab2.setTextColor(getResources().getColor(R.color.txt_blue));
		tab3.setTextColor(getResources().getColor(R.color.black));
		tab4.setTextColor(getResources().getColor(R.color.black));
		tab5.setTextColor(getResources().getColor(R.color.black));
		
		page = 1;
		refreshMode = BrokerOrderListLoadType.REFRESH;
		requestParams.put("page", (short) 1);
		requestParams.put("type", 3);
		sendRequest(2100072, requestParams);
	}
	
	@Click(R.id.tv_sp_tabulation3)
	public void loadTab3() {
		tab1.setTextColor(getResources().getColor(R.color.black));
		tab2.setTextColor(getResources().getColor(R.color.black));
		tab3.setTextColor(getResources().getColor(R.color.txt_blue));
		tab4.setTextColor(getResources().getColor(R.color.black));
		tab5.setTextColor(getResources().getColor(R.color.black));
		
		page = 1;
		refreshMode = BrokerOrderListLoadType.REFRESH;
		requestParams.put("page", (short) 1);
		requestParams.put("type", 4);
		sendRequest(2100072, requestParams);
	}
	
	@Click(R.id.tv_sp_tabulation4)
	public void loadTab4() {
		tab1.setTextColor(getResources().getColor(R.color.black));
		tab2.setTextColor(getResources().getColor(R.color.black));
		tab3.setTextColor(getResources().getColor(R.color.black));
		tab4.setTextColor(getResources().getColor(R.color.txt_blue));
		tab5.setTextColor(getResources().getColor(R.color.black));
		
		page = 1;
		refreshMode = BrokerOrderListLoadType.REFRESH;
		requestParams.put("page", (short) 1);
		requestParams.put("type", 2);
		sendRequest(2100072, requestParams);
	}
	
	@Click(R.id.tv_sp_tabulation5)
	public void loadTab5() {
		tab1.setTextColor(getResources().getColor(R.color.black));
		tab2.setTextColor(getResources().getColor(R.color.black));
		tab3.setTextColor(getResources().getColor(R.color.black));
		tab4.setTextColor(getResources().getColor(R.color.black));
		tab5.setTextColor(getResources().getColor(R.color.txt_blue));
		
		page = 1;
		refreshMode = BrokerOrderListLoadType.REFRESH;
		requestParams.put("page", (short) 1);
		requestParams.put("type", 5);
		sendRequest(2100072, requestParams);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result of 200 for request 100 is handled. A missing "orderId" extra reads as 0,
		// which skips the update.
		if(100 == requestCode && 200 == resultCode) {
			// 获取子Activity返回数据
			long orderId = data.getLongExtra("orderId", 0);
			if(0 != orderId) {
				// Only the first order with a matching id is marked "S"; then the loop stops.
				for(int i = 0; i < orders.size();i++) {
					if(orderId == ((FreightSource)orders.get(i)).getOrderId().longValue()) {
						((FreightSource)orders.get(i)).setSoStateCd("S");
						break;
					}
				}
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// When this activity is hosted inside a parent activity, Back goes to the parent rather
		// than finishing this child alone.
		if(null != this.getParent()) {
			this.getParent().onBackPressed();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_title_back:
			finish();
			break;
		case R.id.title_btn_right:
			dateDialog.show();
			break;
		// Clearing a field also zeroes its timestamp, so the text and the timestamp stay in step.
		case R.id.ll_clear_start:
    		startTimeView.setText("");
    		startTimestamp = 0;
			break;
		case R.id.clear_start:
    		startTimeView.setText("");
    		startTimestamp = 0;
			break;
		case R.id.ll_clear_end:
    		endTimeView.setText("");
    		endTimestamp = 0;
			break;
		case R.id.clear_end:
    		endTimeView.setText("");
    		endTimestamp = 0;
			break;	
		case R.id.confirm:
			startTime = startTimeView.getText().toString();
			endTime = endTimeView.getText().toString();
			// An empty start or end field shows a toast and leaves the dialog open; the start
			// field is checked first.
			if("".equals(startTime)){
				CommonUtil.showToastIfNotNull(getApplicationContext(), "请输入起始时间");

			}else if("".equals(endTime)){
				CommonUtil.showToastIfNotNull(getApplicationContext(), "请输入结束时间");	
			}else{
				//地址起点路途规划
				PlanNode stNode = PlanNode.withCityNameAndPlaceName(startTime, startTime);
				PlanNode enNode = PlanNode.withCityNameAndPlaceName(endTime, endTime);
				DrivingRoutePlanOption drivingRoutePlanOption =new DrivingRoutePlanOption();
				DrivingRoutePlanOption.DrivingPolicy routePolicy = DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST;
				drivingRoutePlanOption.policy(routePolicy);

				// The dialog closes only when both fields hold text.
				dateDialog.dismiss();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();		
		// Every resume reloads from the first page and replaces the list.
		page = 1;
		// refreshMode is set to REFRESH even when the last action was a load-more, so the reply
		// replaces the list instead of adding to it.
		refreshMode = BrokerOrderListLoadType.REFRESH;
		requestOrders();
	}
}
