/*
 * Shows a paged pull-to-refresh list of FreightSource orders, filtered by five type tabs and by a
 * date-range dialog opened from the title bar's right button. Requests go out through loadOrders
 * or the tab handlers with one shared parameter map holding the page and the type. Every reply
 * arrives in onMessage, which reads loadMode and pageNo to decide whether to replace or extend the
 * orders list. Each trigger (refresh, load more, tab click, resume) sets pageNo and loadMode for
 * that reply. onTimeout undoes a failed load-more page step, and onActivityResult updates one
 * order's state in place after the detail screen returns.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption.DrivingPolicy;
import com.baidu.mapapi.search.route.PlanNode;

import java.io.Serializable;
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

/**
 * 运单管理界面
 */
@EActivity(R.layout.activity_order_manage)
public class OrderManageActivity extends BaseActivity implements XListViewListener{
	/**
	 * 当前加载模式（下拉刷新或到底加载更多）
	 * 
	 * @see OrderManageLoadMode
	 */
	private OrderManageLoadMode loadMode;
	/**
	 * Raw list of FreightSource items handed to the adapter; it is changed in place, and each
	 * change is followed by adapter.notifyDataSetChanged so the list view redraws.
	 */
	private List orders;
	FreightAdapter adapter;
	
	@ViewById(R.id.lv_order_manage)
	XListView listView;
	Dialog dateDialog;
	private Button confirmButton;
	@ViewById(R.id.tv_sp_tabulation1)
	TextView tabulationLabel1;
	@ViewById(R.id.tv_sp_tabulation2)
	TextView tabulationLabel2;
	@ViewById(R.id.tv_sp_tabulation3)
	TextView tabulationLabel3;
	@ViewById(R.id.tv_sp_tabulation4)
	TextView tabulationLabel4;
	@ViewById(R.id.tv_sp_tabulation5)
	TextView tabulationLabel5;
	ImageButton clearStartButton, clearEndButton;
	TextView startDateText, endDateText;
	LinearLayout clearStartLayout, clearEndLayout;
	String startDate , endDate ;
	private DatePickerPopup datePicker;
	private PopupWindow popupWindow;
	private RelativeLayout startRow, endRow, blankRow;
	/** 表示页码值 **/
	private short pageNo = 1;
	/** 列表是否为空 **/
	private boolean showEmpty = true;
	/**
	 * Which date field the picker popup is editing: 0 before any popup, 1 for the start date, 2
	 * for the end date.
	 */
	int dateTarget = 0;
	/**
	 * Chosen start and end times in milliseconds, where 0 means no date; the clear controls
	 * restore 0, and the confirm check treats a start of 0 as no lower bound.
	 */
	long startTimeMillis = 0;
	long endTimeMillis = 0;
	/**
	 * 将响应的货源添加到数据视图中
	 * 
	 * @param pageData
	 *            数据内容
	 */
	private void addOrders(Map[] pageData) {
		// Each raw map of the page is converted to a FreightSource and appended, so a caller that
		// wants to replace the list rather than extend it must clear it first.
		for(Map data : pageData) {
			orders.add(FreightSource.fromMap(data));
		}
	}
	/**
	 * Parameters shared by every list request; a tab click stores its type here, so later refresh,
	 * load-more and resume requests keep filtering by the last chosen tab.
	 */
	Map requestParams = new HashMap();
	/**
	 * 按当前页码发送查询运单的请求
	 */
	private void loadOrders() {
		// Only the page entry is rewritten, so any type already in the map is sent unchanged.
		requestParams.put("page", pageNo);
		sendRequestWithMessage(21000711, requestParams, "");
	}
	/**
	 * <p>
	 * 描述: initDateDialog 初始化dateDialog
	 * </p>
	 * <p>
	 * 参数: 无参
	 * </p>
	 * <p>
	 * 返回值:void无返回值
	 * </p>
	 */
	private void initDateDialog() {
		dateDialog = new Dialog(this,R.style.NoBorderDialog);
		View dialogView = LayoutInflater.from(this).inflate(R.layout.dialong_date_query, null);
		dateDialog.setContentView(dialogView);
		confirmButton = (Button)dialogView.findViewById(R.id.btn_date_confirm);
		clearStartButton = (ImageButton) dialogView.findViewById(R.id.clear_start);
		clearEndButton = (ImageButton) dialogView.findViewById(R.id.clear_end);
		clearStartLayout = (LinearLayout) dialogView.findViewById(R.id.ll_clear_start);
		clearEndLayout = (LinearLayout) dialogView.findViewById(R.id.ll_clear_end);
		startDateText = (TextView)dialogView.findViewById(R.id.et_start_date);
		endDateText = (TextView)dialogView.findViewById(R.id.et_end_date);
		startRow = (RelativeLayout) dialogView.findViewById(R.id.rl_start);
		endRow = (RelativeLayout) dialogView.findViewById(R.id.rl_end);
		blankRow = (RelativeLayout) dialogView.findViewById(R.id.rl_blank); 
		startRow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				//点击开始时间之后，弹出选择日期的窗口
				showStartDatePopup();
			}
		});
		endRow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				//点击结束时间之后，弹出选择日期的窗口
				showEndDatePopup();
			}
		});
		// Confirm is blocked with a toast when a start date is set and the end time is earlier
		// than it; with no start date (0), any end time passes on to the search listener.
		confirmButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if(startTimeMillis != 0 && (endTimeMillis - startTimeMillis) < 0){
					Toast.makeText(OrderManageActivity.this, "结束日期早于开始日期",
							Toast.LENGTH_SHORT).show();
				}else
                    new OrderManageSearchListener(OrderManageActivity.this).onClick(view);
			}
		});
		// Tapping the blank area below the dialog content closes the dialog without searching.
		blankRow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
                dateDialog.dismiss();
			}
		});
		// The activity's own onClick handles these four clear controls by emptying the matching
		// text and resetting its time.
		clearStartButton.setOnClickListener(this);
		clearEndButton.setOnClickListener(this);
		clearStartLayout.setOnClickListener(this);
		clearEndLayout.setOnClickListener(this);
		Window window = dateDialog.getWindow();
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.x = 0;// MM值越大，Window越往右边靠。
		layoutParams.y = CommonUtil.dip2px(getApplicationContext(),
				(CommonUtil.getStatusBarHeight(this)+50));
		// 使用下面的方法来修正y的坐标。
		layoutParams.y = CommonUtil.dip2px(getApplicationContext(), 80);
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		// The dialog runs from y down to the bottom of the screen: for example, a 1920 px screen
		// with a 60 px status bar and a y of 240 px gives a height of 1620 px.
		layoutParams.height = CommonUtil.getScreenHeight(this)
				- CommonUtil.getStatusBarHeight(this)
				- layoutParams.y;
		window.setAttributes(layoutParams);
		window.setGravity(Gravity.TOP); // 从顶部显示
		window.setBackgroundDrawable(new BitmapDrawable());
	}

	@Override
	public void onDataRefresh() {
		// Pull-down refresh restarts at page 1, and REFRESH mode makes onMessage clear the old
		// rows when this reply is handled.
		pageNo = 1;
		loadOrders();
		loadMode = OrderManageLoadMode.REFRESH;

	}
	
	
	/**
	 * 获取到消息，添加到数据源，通知UI刷新
	 * 
	 * @param message
	 *            客户端接收的消息封装对象
	 */
	@SuppressLint("NewApi")
	@Override
	public void onMessage(DataMessage message) {
		CommonUtil.dismissProgressDialog();
		CommonDialog.dismissProgress();
		// Any reply not from load-more replaces the list, so a refresh, a tab click or a resume
		// never appends to the previous rows.
		if(OrderManageLoadMode.MORE != loadMode){
			orders.clear();
		}
		Map dataContent = (Map) message.getContent();
		Map[] pageData = (Map[]) dataContent.get("list");
		// A null list means the page is empty, so load-more is switched off. pageNo then decides
		// the toast: a later page gets "no more data", the first page gets "no matching data".
		if(pageData == null) {
			// 下拉刷新、初始加载模式(参数)、条件查询时，暂无数据
			// 到底加载更多，暂无更多数据
			listView.setPullLoadEnable(false);
			if (pageNo>1){
				CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.no_more_data));
		        // 没有更多数据
		      }else{
		    	  //没有相关数据
		    	  CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.no_related_data));
		      }
		} else {
			// Load-more stays enabled only while the total row count is a multiple of 20, so a
			// short last page ends paging: 40 rows keep it on, 37 rows turn it off.
			addOrders(pageData);
			// 起作用时：下拉刷新、
			// 加载更多数据成功
			listView.setPullLoadEnable(orders.size() % 20 == 0 ? true
					: false);
		}
		// An empty list shows the empty-list image as the list background, and showEmpty records
		// which case applied.
		if(orders == null || orders.size() == 0){
			listView.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_list_null));
			showEmpty  = true;
		}else{
			listView.setBackgroundDrawable(null);
			listView.setPadding(0, 0, 0, 0);
			showEmpty  = false;
		}
		// Both pull indicators are stopped whichever mode started the request.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(getResources().getString(
				R.string.refresh_time));
		
		adapter.notifyDataSetChanged();
		
	}


	/**
	 * 在上拉到低部时进行加载更多的操作，包括发送请求和设置模式
	 * 
	 * @see tdh.ifm.android.common.widget.XListViewListener#onLoadMore()
	 */
	@Override
	public void onLoadMore() {
		// pageNo is raised before the request so the request carries the next page; onTimeout
		// lowers it again if this request times out.
		pageNo++;
		loadOrders();
		loadMode = OrderManageLoadMode.MORE;
	}

	@Override
	public void onTimeout(DataMessage message) {
		super.onTimeout(message);
		CommonUtil.dismissProgressDialog();
		CommonDialog.dismissProgress();
		listView.stopRefresh();
		listView.stopLoadMore();
		// A timed-out load-more restores the previous page number, so pulling up again asks for
		// the same page: a pageNo of 3 after the step goes back to 2, and the next load-more sends
		// 3 again.
		if (OrderManageLoadMode.MORE == loadMode && pageNo > 1)
			pageNo--;
	}


	/*
	 * 初始化标题栏、日期对话框和运单列表
	 */
	@AfterViews
	void initTitleBar(){
		
		MyApplication.getInstance().addActivity(this);
		setTitle2("运单管理");
		setRightButtonText("查询");
		initImageLoader(this);
		//初始化dateDialog
		initDateDialog();
		// The orders list must exist before the adapter is built around it. Pull-up loading starts
		// disabled, and onMessage enables it once a full page arrives.
		orders = new ArrayList<FreightSource>();
		adapter = new FreightAdapter(this,
				orders, imageLoader, defaultImageOptions);
		listView.setAdapter(adapter);
		// 关闭上拉加载更多的设置
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		//点击条目进入运单详情界面
		listView.setOnItemClickListener(new OrderManageItemClickListener(this));
		// A fresh parameter map replaces the field's initial one, so no type filter is sent until
		// a tab is clicked.
		requestParams = new HashMap();
		// The progress dialog shown here is dismissed by onMessage or onTimeout.
		CommonDialog.showProgress(this, "正在查询数据...", true);
		//初始化datePickerPopup
		 SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		 datePicker = new OrderManageDateSetListener(this, this, formater);
	}
	
	void showStartDatePopup(){
		dateTarget = 1;
		popupWindow = datePicker.createDatePopup(12);
		popupWindow.showAtLocation(startDateText, Gravity.BOTTOM, 0, 0);
	}
	
	void showEndDatePopup(){
		dateTarget = 2;
		popupWindow = datePicker.createDatePopup(12);
		popupWindow.showAtLocation(endDateText, Gravity.BOTTOM, 0, 0);
	}
	
	/**
	 * 选中第一个标签，查询类型0的运单
	 */
	@Click(R.id.tv_sp_tabulation1)
	public void onTabulation1Click() {
		// Each tab resets paging to page 1 in REFRESH mode, highlights only its own label and
		// stores its type in the shared parameters. Tabs 1 to 5 send types 0, 3, 4, 2 and 5.
		loadMode = OrderManageLoadMode.REFRESH;
		pageNo = 1;
		this.tabulationLabel1.setTextColor(getResources().getColor(
				R.color.txt_blue));
		tabulationLabel2.setTextColor(getResources().getColor(R.color.black));
		tabulationLabel3.setTextColor(getResources().getColor(R.color.black));
		tabulationLabel4.setTextColor(getResources().getColor(R.color.black));
		tabulationLabel5.setTextColor(getResources().getColor(R.color.black));
		requestParams.put("page", (short) 1);
		requestParams.put("type", 0);
		sendRequest(21000711, requestParams);
	}

	
	/**
	 * 选中第二个标签，查询类型3的运单
	 */
	@Click(R.id.tv_sp_tabulation2)
	public void onTabulation2Click() {
		// Same steps as the first tab, with type 3.
		loadMode = OrderManageLoadMode.REFRESH;
		pageNo = 1;
		this.tabulationLabel1.setTextColor(getResources().getColor(
				R.color.black));
		tabulationLabel2.setTextColor(getResources().getColor(R.color.txt_blue));
		tabulationLabel3.setTextColor(getResources().getColor(R.color.black));
		tabulationLabel4.setTextColor(getResources().getColor(R.color.black));
		tabulationLabel5.setTextColor(getResources().getColor(R.color.black));
		requestParams.put("page", (short) 1);
		requestParams.put("type", 3);
		sendRequest(21000711, requestParams);
	}

	
	/**
	 * 选中第三个标签，查询类型4的运单
	 */
	@Click(R.id.tv_sp_tabulation3)
	public void onTabulation3Click() {
		loadMode = OrderManageLoadMode.REFRESH;
		pageNo = 1;
		this.tabulationLabel1.setTextColor(getResources().getColor(
				R.color.black));
		tabulationLabel2.setTextColor(getResources().getColor(R.color.black));
		tabulationLabel3.setTextColor(getResources().getColor(R.color.txt_blue));
		tabulationLabel4.setTextColor(getResources().getColor(R.color.black));
		tabulationLabel5.setTextColor(getResources().getColor(R.color.black));
		requestParams.put("page", (short) 1);
		requestParams.put("type", 4);
		sendRequest(21000711, requestParams);
	}
	
	/**
	 * 选中第四个标签，查询类型2的运单
	 */
	@Click(R.id.tv_sp_tabulation4)
	public void onTabulation4Click() {
		loadMode = OrderManageLoadMode.REFRESH;
		pageNo = 1;
		this.tabulationLabel1.setTextColor(getResources().getColor(
				R.color.black));
		tabulationLabel2.setTextColor(getResources().getColor(R.color.black));
		tabulationLabel3.setTextColor(getResources().getColor(R.color.black));
		tabulationLabel4.setTextColor(getResources().getColor(R.color.txt_blue));
		tabulationLabel5.setTextColor(getResources().getColor(R.color.black));
		requestParams.put("page", (short) 1);
		requestParams.put("type", 2);
		sendRequest(21000711, requestParams);
	}

	
	/**
	 * 选中第五个标签，查询类型5的运单
	 */
	@Click(R.id.tv_sp_tabulation5)
	public void onTabulation5Click() {
		loadMode = OrderManageLoadMode.REFRESH;
		pageNo = 1;
		this.tabulationLabel1.setTextColor(getResources().getColor(R.color.black));
		tabulationLabel2.setTextColor(getResources().getColor(R.color.black));
		tabulationLabel3.setTextColor(getResources().getColor(R.color.black));
		tabulationLabel4.setTextColor(getResources().getColor(R.color.black));
		tabulationLabel5.setTextColor(getResources().getColor(R.color.txt_blue));
		requestParams.put("page", (short) 1);
		requestParams.put("type", 5);
		sendRequest(21000711, requestParams);
	}
	
	/**
	 * 从详细返回到列表界面时候发生
	 * 
	 * @see android.app.Activity#onActivityResult(int, int,
	 *      android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result of 200 for request 100 updates an order. An orderId of 0, the default when
		// the extra is missing, is ignored.
		if (100 == requestCode && 200 == resultCode) {
			// 将列表中对应运单的状态标记为"S"
			long or = data.getLongExtra("orderId", 0);
			if (0 != or) {
				for (int i = 0; i < orders.size(); i++) {
					if (or == ((FreightSource) orders.get(i)).getOrderId()) {
						((FreightSource) orders.get(i)).setSoStateCd("S");
						// Stops at the first matching order, so only one row is updated.
						break;
					}
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// When this activity is hosted inside a parent activity, the back press is passed to the
		// parent instead of finishing only this child.
		if (getParent() != null) {
			getParent().onBackPressed();
		} else {
			super.onBackPressed();
		}

	}
	
	/* (非 Javadoc)
	 * 处理日期对话框和标题栏按钮的点击
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		// The clear icon and the layout around it clear the same field. Resetting the time to 0
		// also drops that bound from the confirm check.
		case R.id.ll_clear_start:
			startDateText.setText("");
			startTimeMillis = 0;
			break;
		case R.id.clear_start:
			startDateText.setText("");
			startTimeMillis = 0;
			break;	
		case R.id.ll_clear_end:
			endDateText.setText("");
			endTimeMillis = 0;
			break;
		case R.id.clear_end:
			endDateText.setText("");
			endTimeMillis = 0;
			break;
		case R.id.btn_title_back:

			finish();

			break;
		// The title bar's right button opens the date dialog built in initDateDialog.
		case R.id.title_btn_right:

			// 显示包含选择起始日期等内容的对话框
			dateDialog.show();
			break;
		case R.id.confirm:
			
			startDate = startDateText.getText().toString();
			endDate = endDateText.getText().toString();
			
			// An empty start or end text stops here with a toast and leaves the dialog open.
			if ("".equals(startDate)) {
				CommonUtil.showToastIfNotNull(getApplicationContext(),
						"请输入起始时间");
				return;
			}

			if ("".equals(endDate)) {
				CommonUtil.showToastIfNotNull(getApplicationContext(),
						"请输入结束时间");
				return;
			}
			
		
			PlanNode stNode = PlanNode.withCityNameAndPlaceName(startDate, startDate);
			PlanNode enNode = PlanNode.withCityNameAndPlaceName(endDate, endDate);
			DrivingRoutePlanOption drpO = new DrivingRoutePlanOption();
			drpO.policy(DrivingPolicy.ECAR_DIS_FIRST);
			
			
			dateDialog.dismiss();	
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
		// This runs on every resume, including the first one after creation, so returning from
		// detail also reloads the list from the first page with the current type.
		pageNo = 1;
		loadMode = OrderManageLoadMode.REFRESH;
		loadOrders();
	}
	
}
