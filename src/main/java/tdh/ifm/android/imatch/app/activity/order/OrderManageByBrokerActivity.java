/*
 * Lists freight orders for a broker in a pull-to-refresh XListView, paging through server request
 * 2100072, and offers a date-range dialog behind the right title button. Every load path sets page
 * and refreshMode and sends requestParams. onMessage then clears or appends rows according to
 * refreshMode, sets load-more, and swaps in an empty-list background, while onTimeout stops the
 * list indicators and rolls back a failed load-more page. The dialog's rows open a
 * DatePickerPopup, recording the field in pickTarget, and its confirm button checks both date
 * texts before handing off to BrokerOrderSearchListener.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

@EActivity(R.layout.activity_order_manage)
public class OrderManageByBrokerActivity extends BaseActivity implements XListViewListener {

	@ViewById(R.id.lv_order_manage)
	XListView listView;

	@ViewById(R.id.ll_select)
	LinearLayout selectLayout;
	
	@ViewById(R.id.tv_sp_tabulation1)
	TextView tabText1;
	
	@ViewById(R.id.tv_sp_tabulation2)
	TextView tabText2;
	
	@ViewById(R.id.tv_sp_tabulation3)
	TextView tabText3;
	
	@ViewById(R.id.tv_sp_tabulation4)
	TextView tabText4;
	
	@ViewById(R.id.tv_sp_tabulation5)
	TextView tabText5;
	
	@ViewById(R.id.ll_tabulation)
	LinearLayout tabLayout;

	/**
	 * Rows shown by the list, as FreightSource items; created in initTitleBar and handed to the
	 * adapter, then cleared and filled in place by onMessage.
	 */
	private List orders;

	FreightAdapter adapter;
	
	/**
	 * Kind of load last started; onMessage keeps existing rows only for MORE, and onTimeout rolls
	 * back page only for MORE.
	 */
	private BrokerOrderLoadMode refreshMode;
	/**
	 * 1-based page sent under "page"; it is a short, so every put of "page" stores a boxed Short,
	 * which is why the tab handlers cast 1 to short.
	 */
	private short page = 1;

	/**
	 * Set only in onMessage, true when the last reply left no rows.
	 */
	private boolean listEmpty = true;
	
	Dialog dateDialog ;
	private PopupWindow popupWindow;
	private DatePickerPopup datePopup;
	private RelativeLayout startRow, endRow, blankRow;
	private Button confirmButton;
	TextView startDateText, endDateText;
	ImageButton startClearButton, endClearButton;
	LinearLayout startClearLayout, endClearLayout;

	/**
	 * Which date field the next popup serves: 1 for start, 2 for end, set just before the popup
	 * opens; 0 until one is opened.
	 */
	int pickTarget = 0;

	/**
	 * Reset to 0 when the matching date field is cleared through onClick.
	 */
	long startTime = 0,endTime = 0;

	String startDate, endDate;


	/**
	 * Request body reused across loads; a "type" written by a tab handler stays for later
	 * refreshes and load-mores until another tab replaces it.
	 */
	Map requestParams = new HashMap();

	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		setTitle2("共享任务");
		setRightButtonText("查询");

		initImageLoader(this);

		initDateDialog();
		// The filter tabs start hidden; their click handlers still exist and write into
		// requestParams.
		tabLayout.setVisibility(View.GONE);

		orders = new ArrayList();
		
		// The adapter is given the same orders list that onMessage and onActivityResult change
		// before calling notifyDataSetChanged.
		adapter = new FreightAdapter(OrderManageByBrokerActivity.this,orders,imageLoader, defaultImageOptions);
		
		listView.setAdapter(adapter);
		// Load-more starts off; onMessage turns it on only when a reply leaves a multiple of 20
		// rows.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new BrokerOrderItemClickListener(this));
		
		
	    // Replaces the map from the declaration, so no "type" filter is sent until a tab is
	    // tapped.
	    requestParams = new HashMap();
		// Dismissed by the first onMessage or onTimeout.
		CommonDialog.showProgress(this,"正在查询数据...",true);
		
		
		
		//时间选择对话框
		final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Built once and reused by both date rows, with the formatter passed along.
		datePopup = new OrderDateRangePickerListener(this, this, format);
	}
	
	
	
	void showStartDatePicker() {
		pickTarget =1;
		// A new popup is created on each tap and replaces the previous popupWindow reference;
		// startDateText only supplies the window, while BOTTOM with zero offsets puts the popup at
		// the screen bottom.
		popupWindow = datePopup.createDatePopup(12);
		popupWindow.showAtLocation(startDateText, Gravity.BOTTOM, 0, 0);
	}

	void showEndDatePicker() {
		pickTarget = 2;
		popupWindow = datePopup.createDatePopup(12);
		popupWindow.showAtLocation(endDateText, Gravity.BOTTOM, 0, 0);
	}

	
	private void initDateDialog() {
		
		// Builds a borderless dialog and keeps its date texts, clear controls and rows for the
		// listeners below and for onClick.
		dateDialog = new Dialog(this, R.style.NoBorderDialog);
		View dialogView = LayoutInflater.from(this).inflate(R.layout.dialong_date_query, null);
		dateDialog.setContentView(dialogView);
		confirmButton = (Button) dialogView.findViewById(R.id.btn_date_confirm);
		startClearButton = (ImageButton)dialogView.findViewById(R.id.clear_start);
		endClearButton = (ImageButton)dialogView.findViewById(R.id.clear_end);
		startClearLayout = (LinearLayout)dialogView.findViewById(R.id.ll_clear_start);
		endClearLayout = (LinearLayout)dialogView.findViewById(R.id.ll_clear_end);
		startDateText = (TextView) dialogView.findViewById(R.id.et_start_date);
		endDateText = (TextView) dialogView.findViewById(R.id.et_end_date);
		
		
		startRow = (RelativeLayout)dialogView.findViewById(R.id.rl_start);
		endRow = (RelativeLayout)dialogView.findViewById(R.id.rl_end);
		blankRow = (RelativeLayout)dialogView.findViewById(R.id.rl_blank);

		startRow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showStartDatePicker();
			}
		});

		endRow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showEndDatePicker();
			}
		});

		confirmButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Texts are read at tap time and start is checked before end, so with both empty
				// only the start toast appears.
				startDate = startDateText.getText().toString();
				endDate = endDateText.getText().toString();


				if("".equals(startDate)){
					CommonUtil.showToastIfNotNull(getApplicationContext(), "请输入起始时间");
				}else if ("".equals(endDate)) {
					CommonUtil.showToastIfNotNull(getApplicationContext(), "请输入结束时间");
				}else{
					
					PlanNode.withCityNameAndPlaceName(startDate, startDate);
					PlanNode.withCityNameAndPlaceName(endDate, endDate);
					
					DrivingRoutePlanOption option = new DrivingRoutePlanOption();
					option.policy(DrivingPolicy.ECAR_DIS_FIRST);
					
					// Only when both dates are present is the search delegated with the clicked
					// view and the dialog closed; a failed check leaves the dialog open for
					// correction.
					new BrokerOrderSearchListener(OrderManageByBrokerActivity.this).onClick(v);
					dateDialog.dismiss();
				}
			}
		});

		// Taps on the blank area close the dialog without searching.
		blankRow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dateDialog.dismiss();
			}
		});
		
		// Both the clear icons and their surrounding layouts route to onClick, where each pair of
		// ids shares one case.
		startClearButton.setOnClickListener(this);
		endClearButton.setOnClickListener(this);
		startClearLayout.setOnClickListener(this);
		endClearLayout.setOnClickListener(this);

		//设置弹出框的大小
		Window win = dateDialog.getWindow();
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.x = 0;
		params.y = CommonUtil.dip2px(getApplicationContext(), (CommonUtil.getStatusBarHeight(OrderManageByBrokerActivity.this) + 50));
		params.y = CommonUtil.dip2px(getApplicationContext(),80 );
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		// Height fills what is left below the status bar and the y offset; for a screen height of
		// 1920, a status bar of 50 and y of 160 the dialog gets 1710.
		params.height = CommonUtil.getScreenHeight(OrderManageByBrokerActivity.this) -CommonUtil.getStatusBarHeight(OrderManageByBrokerActivity.this) -params.y;
		win.setAttributes(params);
		// TOP gravity makes y an offset from the top edge, and the empty BitmapDrawable replaces
		// the dialog's default background.
		win.setGravity(Gravity.TOP);
		win.setBackgroundDrawable(new BitmapDrawable());
	}
	/**
	 * 下拉刷新
	 */
	@Override
	public void onDataRefresh() {
		// Resetting page to 1 also makes onMessage choose the no-related-data toast rather than
		// no-more-data when a reply has no list.
		this.page = 1;
		requestOrders();
		refreshMode = BrokerOrderLoadMode.REFRESH;
	}

	@SuppressLint("NewApi")
	@Override
	public void onMessage(DataMessage msg) {
		CommonUtil.dismissProgressDialog();
		CommonDialog.dismissProgress();
				
		// Rows are kept only when the last load was a load-more. refreshMode is set by
		// onDataRefresh and onLoadMore, after they send their request, and by the tabs and
		// onResume before theirs.
		if (BrokerOrderLoadMode.MORE != this.refreshMode) {
			orders.clear();
		}
		
		// Content is read as a map whose "list" entry is an array of maps; a missing entry counts
		// as no rows.
		Map[] value = (Map[]) ((Map) msg.getContent()).get("list");
		if(value == null){
			listView.setPullLoadEnable(false);
			// page above 1 means a load-more found nothing further.
			if(page>1){
				CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.no_more_data));
			}else{
				CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.no_related_data));
			}
		}else{
			addOrders(value);
			// A full page is taken as 20 rows: 40 rows enables load-more, 35 disables it.
			listView.setPullLoadEnable(this.orders.size()%20 == 0);
		}
		
		

		// No rows shows the placeholder image as the list background and sets listEmpty; any rows
		// remove the background and padding.
		if(orders == null || orders.size() == 0){
			listView.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_list_null));
			listEmpty = true;
		}else{
			listView.setBackgroundDrawable(null);
			listView.setPadding(0, 0, 0, 0); 
			listEmpty = false;
		}
	
		
		// Both indicators stop whatever kind of load this reply answers, then the adapter redraws
		// from orders.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(getResources().getString(R.string.refresh_time));
		adapter.notifyDataSetChanged();
	}


	/**
	 * 上拉加载更多
	 */
	@Override
	public void onLoadMore() {
		// page is advanced before the request so requestOrders sends the next page; onTimeout
		// undoes this on a timeout.
		page++;
		requestOrders();
		refreshMode = BrokerOrderLoadMode.MORE;
	}


	@Override
	public void onTimeout(DataMessage msg) {
		super.onTimeout(msg);
		CommonUtil.dismissProgressDialog();
		CommonDialog.dismissProgress();
		listView.stopRefresh();
		listView.stopLoadMore();
		// Only a failed load-more rolls back: a timeout on page 3 sets page to 2, so the next pull
		// asks for 3 again.
		if (BrokerOrderLoadMode.MORE == refreshMode && page > 1)
			page--;
	}
	
	@Click(R.id.tv_sp_tabulation1)
	public void onFilterTab1Click(){
		tabText1.setTextColor(getResources().getColor(R.color.txt_blue));
		tabText2.setTextColor(getResources().getColor(R.color.black));
		tabText3.setTextColor(getResources().getColor(R.color.black));
		tabText4.setTextColor(getResources().getColor(R.color.black));
		tabText5.setTextColor(getResources().getColor(R.color.black));
		
		// Each tab resets to page 1 in REFRESH mode so onMessage replaces the rows, stores its
		// type code and sends with sendRequest; the five handlers differ only in highlighted tab
		// and type value.
		page = 1;
		refreshMode = BrokerOrderLoadMode.REFRESH;
		requestParams.put("page", (short) 1);
		requestParams.put("type", 0);
		sendRequest(2100072, requestParams);
	}
	
	@Click(R.id.tv_sp_tabulation2)
	public void onFilterTab2Click(){
		tabText1.setTextColor(getResources().getColor(R.color.black));
		tabText2.setTextColor(getResources().getColor(R.color.txt_blue));
		tabText3.setTextColor(getResources().getColor(R.color.black));
		tabText4.setTextColor(getResources().getColor(R.color.black));
		tabText5.setTextColor(getResources().getColor(R.color.black));
		
		page = 1;
		refreshMode = BrokerOrderLoadMode.REFRESH;
		requestParams.put("page", (short) 1);
		requestParams.put("type", 3);
		sendRequest(2100072, requestParams);
	}
	
	@Click(R.id.tv_sp_tabulation3)
	public void onFilterTab3Click(){
		tabText1.setTextColor(getResources().getColor(R.color.black));
		tabText2.setTextColor(getResources().getColor(R.color.black));
		tabText3.setTextColor(getResources().getColor(R.color.txt_blue));
		tabText4.setTextColor(getResources().getColor(R.color.black));
		tabText5.setTextColor(getResources().getColor(R.color.black));
		
		page = 1;
		refreshMode = BrokerOrderLoadMode.REFRESH;
		requestParams.put("page", (short) 1);
		requestParams.put("type", 4);
		sendRequest(2100072, requestParams);
	}
	
	@Click(R.id.tv_sp_tabulation4)
	public void onFilterTab4Click(){
		tabText1.setTextColor(getResources().getColor(R.color.black));
		tabText2.setTextColor(getResources().getColor(R.color.black));
		tabText3.setTextColor(getResources().getColor(R.color.black));
		tabText4.setTextColor(getResources().getColor(R.color.txt_blue));
		tabText5.setTextColor(getResources().getColor(R.color.black));
		
		page = 1;
		refreshMode = BrokerOrderLoadMode.REFRESH;
		requestParams.put("page", (short) 1);
		requestParams.put("type", 2);
		sendRequest(2100072, requestParams);
	}
	
	@Click(R.id.tv_sp_tabulation5)
	public void onFilterTab5Click(){
		tabText1.setTextColor(getResources().getColor(R.color.black));
		tabText2.setTextColor(getResources().getColor(R.color.black));
		tabText3.setTextColor(getResources().getColor(R.color.black));
		tabText4.setTextColor(getResources().getColor(R.color.black));
		tabText5.setTextColor(getResources().getColor(R.color.txt_blue));
		
		page = 1;
		refreshMode = BrokerOrderLoadMode.REFRESH;
		requestParams.put("page", (short) 1);
		requestParams.put("type", 5);
		sendRequest(2100072, requestParams);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An orderId of 0, which getLongExtra returns when the extra is absent, skips the update.
		if(100 == requestCode && 200 == resultCode){//修改运单状态
			long orderId = data.getLongExtra("orderId", 0);
			if(0 != orderId){
				for (int i = 0; i < orders.size(); i++) {
					// The first row with the matching id gets state code "S" and the loop stops;
					// with no match the list is still redrawn.
					if(orderId == ((FreightSource)orders.get(i)).getOrderId()){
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
		if(null != getParent()){
			getParent().onBackPressed();//交给父Activity处理返回键
		}else{
			super.onBackPressed();			
		}
	}
	
	private void addOrders(Map[] arr) {
		// Appends one FreightSource per map in reply order, after any rows kept for a load-more.
		for (Map order : arr) {
			orders.add(FreightSource.fromMap(order));
		}
	}

	private void requestOrders() {
		requestParams.put("page", page);
		
		// onDataRefresh, onLoadMore and onResume all send through here; the reply arrives in
		// onMessage or onTimeout.
		sendRequestWithMessage(2100072, requestParams, "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_back:
			finish();
			break;
		case R.id.title_btn_right:
			dateDialog.show();
			break;
		case R.id.ll_clear_start:
		case R.id.clear_start:
			// An emptied text is treated as missing by the confirm checks, and the matching time
			// resets to 0.
			startDateText.setText( "");
			startTime = 0;
			break;
		case R.id.ll_clear_end:
		case R.id.clear_end:
			endDateText.setText( "");
			endTime = 0;
			break;
		case R.id.confirm:
			startDate = startDateText.getText().toString();
			endDate = endDateText.getText().toString();
			if("".equals(startDate)){
				CommonUtil.showToastIfNotNull(getApplicationContext(), "请输入起始时间");
				break;
			}
			if("".equals(endDate)){
				CommonUtil.showToastIfNotNull(getApplicationContext(), "请输入结束时间");
				break;
			}
			PlanNode.withCityNameAndPlaceName(startDate, startDate);
			PlanNode.withCityNameAndPlaceName(endDate, endDate);
			new DrivingRoutePlanOption().policy(DrivingPolicy.ECAR_DIS_FIRST);
			dateDialog.dismiss();
			break;
		}
		
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Paired with trackPageStart in onResume under the same page name.
		CommonUtil.trackPageEnd(this, "共享任务", true);

	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the first page on every resume, replacing the current rows.
		this.page = 1;
		refreshMode = BrokerOrderLoadMode.REFRESH;
		requestOrders();
		CommonUtil.trackPageStart(this, "共享任务", true);
	}
}
