/*
 * Shows a paged, pull-to-refresh list of freight orders for a carrier and keeps it in step with
 * network replies. initViews builds the adapter over the shared orders list and sends the first
 * page request. onDataRefresh and onLoadMore set page and loadMode before requestList sends
 * params, and onMessage later reads loadMode to decide whether a reply replaces or extends orders.
 * Three tabs open one option dialog over distance, vehicle type or route choices, and a title-bar
 * action reuses the same Dialog for a filter panel. Cancel and confirm acknowledgements trigger a
 * reload from page 1.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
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
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.adapter.AbstractFreightAdapter;
import tdh.ifm.android.imatch.app.adapter.MessageAdapter2;
import tdh.ifm.android.imatch.app.entity.ShipOrder;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.ui.widget.CargoFilterDialog;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

/***
 * Paged list of searched freight sources for carriers
 */
@EActivity(R.layout.activity_search_fslist)
public class SearchFsToCarrierListActivity extends BaseActivity implements
		XListViewListener {
	/**
	 * Message type codes. listType is what requestList sends. A routeType reply is handled as a
	 * list reply that also rebuilds the route arrays. A cancelType reply takes the branch that
	 * reloads after a cancellation message.
	 */
	static int listType = 2000201;
	private static int routeType = 600001;
	private static int cancelType = 2102010;

	@ViewById(R.id.lv_fs)
	XListView listView;

	@ViewById(R.id.rg)
	RadioGroup radioGroup;
	@ViewById(R.id.sp_tabulation1)
	TextView tabulation1;
	@ViewById(R.id.sp_tabulation2)
	TextView tabulation2;
	@ViewById(R.id.sp_tabulation3)
	TextView tabulation3;
	@ViewById(R.id.ll_select)
	LinearLayout selectLayout;

	/**
	 * Backing list shared with the adapter built in initViews. onMessage changes it in place and
	 * then calls notifyDataSetChanged, so the field must keep pointing at the same list.
	 */
	List orders = new ArrayList();
	/**
	 * Current filter state, passed to the filter dialog each time it opens so the panel starts
	 * from the last values.
	 */
	double weight=0d;
	double length=0d;
	String typeValue="";
	int lengthId = 0;
	int loadId = 0;
	int typeId = 0;
	
	/**
	 * Page number written into params. It is 1 after a refresh and is raised by one on each
	 * load-more.
	 */
	short page = 1;
	/**
	 * One Dialog is shared by the option tabs and the filter action. Each use overwrites its
	 * gravity, size and content view.
	 */
	Dialog dialog;
	private int tabIndex = 0;
	/**
	 * Parallel arrays: the label at index i goes with the value at the same index. Each pair is
	 * passed to the option dialog as values and titles.
	 */
	public static String[] distanceNames = { "距离5km", "距离10km","距离30km","距离100km" };
	public static Double[] distanceValues = { 0.05, 0.1,0.3,1d};
	public static String[] typeNames = { "高栏", "低栏", "平板", "厢式" };
	public static String[] typeCodes = { "GL", "DL", "PB", "XS" };
	/**
	 * Static, so these are shared by all instances and rebuilt from every route reply. They are
	 * null until a route reply with at least one row arrives, and the route tab receives them as
	 * they stand.
	 */
	public static String[] routeNames = null;
	public static String[] routeCodes = null;
	private CargoFilterDialog filterDialog;
	private AbstractFreightAdapter adapter;
	private CarrierListLoadMode loadMode;
	private int depart;
	private int target;
	private int number;
	private double lnum;
	private String title = "待承运";

	/***
	 * initialization property
	 */
	Map params = new HashMap();
	String keyword = null;
	/**
	 * -1 means nothing has been chosen. selectedTab records which tab selectedValue belongs to.
	 */
	public int selectedValue = -1;
	public int selectedTab = -1;

	private void showOptionDialog(String[] values, Object[] titles,
			TextView views, String str, int lst) {
		// The dialog is created on first use and reused afterwards.
		if (dialog == null) {
			dialog = new Dialog(this, R.style.NoBorderDialog);
		}
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The dialog is pinned 60dp below the top and fills the rest of the screen height below
		// the status bar.
		dialogWindow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		lp.x = 0;
		lp.y = CommonUtil.dip2px(getApplicationContext(), 60);
		lp.width = LayoutParams.MATCH_PARENT;
		// The height is the screen height minus the status bar and the top offset, so the dialog
		// ends at the bottom edge. Example: a 1920px screen, a 60px status bar and lp.y of 180px
		// give 1680px.
		lp.height = CommonUtil.getScreenHeight(this)
				- CommonUtil.getStatusBarHeight(this) - lp.y;
		dialogWindow.setAttributes(lp);
		dialogWindow.setBackgroundDrawableResource(R.color.transparent);
		dialog.setContentView(R.layout.dialog_choose);

		ListView listView = (ListView) dialog.findViewById(R.id.dlv);
		TextView cancel = (TextView) dialog.findViewById(R.id.d_cancel);
		TextView cancelToCarrier = (TextView) dialog.findViewById(R.id.d_1);
		TextView acceptToCarrier = (TextView) dialog.findViewById(R.id.d_2);
		TextView evaluate = (TextView) dialog.findViewById(R.id.d_3);

		// The remembered selection only applies to the tab it was made on
		int selectValue = 0;
		// Example: with selectedTab 1 and selectedValue 2, opening tab 1 passes 2, while opening
		// tab 3 passes -1 so no row starts marked.
		if (selectedTab == -1 || selectedTab == lst)
			selectValue = selectedValue;
		else
			selectValue = -1;

		MessageAdapter2 adapter = new ToCarrierFilterAdapter(this,
				getApplicationContext(), values, lst, selectValue, titles);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		cancel.setOnClickListener(new CancelClickListener(this));
		cancelToCarrier.setOnClickListener(new CarrierListDistanceClickListener(this));
		acceptToCarrier.setOnClickListener(new CarrierListTypeClickListener(this));
		evaluate.setOnClickListener(new CarrierListRouteClickListener(this));
		// Showing only when not yet visible means that reopening while the dialog is open just
		// swaps in the new adapter.
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	/***
	 * Dynamic data request
	 */
	final void requestList() {
		// page must already hold the wanted value. onDataRefresh and onLoadMore set it, together
		// with the loadMode that onMessage reads when the reply comes back.
		params.put("page", page);
		sendRequest(listType, params);
	}

	@Override
	public void onDataRefresh() {
		// Returning to page 1 with REFRESH makes onMessage clear orders before it adds the new
		// rows.
		page = 1;
		loadMode = CarrierListLoadMode.REFRESH;
		requestList();
	}

	@Override
	protected void openTitleBarAction(View v) {
		// Opens the shared Dialog at the bottom, full width and as tall as its content, and fills
		// it with the filter layout. The current weight, length, type and id fields are handed to
		// the panel.
		if (dialog == null) {
			dialog = new Dialog(this, R.style.NoBorderDialog);
		}
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialog.show();
		dialogWindow.setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		dialog.setContentView(R.layout.dialog_filter);
		filterDialog = new CarrierListFilterDialog(this, dialog, weight,length,typeValue,lengthId,loadId,typeId);
		filterDialog.bindViews();
	}

	@SuppressLint("NewApi")
	@Override
	public void onMessage(DataMessage msg) {
		// Cancellation result
		if (cancelType == msg.getType()) {
			Ack ack = (Ack) msg.getContent();
			CommonUtil.showToastIfNotNull(this, ack.getMsg());
			// After a successful cancellation the list is reloaded from page 1.
			if (ack.getMsg().contains("取消")) {
				onDataRefresh();
			}
			// Cancel order result
		} else if (210012 == msg.getType()) {
			Ack ack = (Ack) msg.getContent();
			if (1 == ack.getCode()) {
				CommonUtil.showToastIfNotNull(this, "取消接单成功");
				// Reloads from page 1, resetting the page field and loadMode.
				onDataRefresh();
			} else {
				CommonUtil.showToastIfNotNull(this, "操作失败");
			}

			// Confirm order result
		} else if (210013 == msg.getType()) {
			Ack ack = (Ack) msg.getContent();
			if (1 == ack.getCode()) {
				CommonUtil.showToastIfNotNull(this, "确认接单成功");
				onDataRefresh();
			} else {
				CommonUtil.showToastIfNotNull(this, "操作失败");
			}
			// Gets the list or route
		} else {
			// Only a load-more reply appends. Every other list or route reply clears the list
			// before it is handled.
			if (loadMode != CarrierListLoadMode.MORE) {
				orders.clear();
			}
			// Any type not matched above is read as a map whose "list" entry is an array of row
			// maps. A missing entry leaves list null, which takes the no-data branch below.
			Map map = (Map) msg.getContent();
			Map[] list = (Map[]) map.get("list");

			// processing routing
			if (routeType == msg.getType()) {
				// Each route row gives a display name made of two CityProvider city names joined
				// by "-", and a code made of the raw departCt and targetCt joined the same way.
				// For departCt 1 and targetCt 2 the code is "1-2".
				if (list == null || list.length < 1) {
					routeNames = null;
					routeCodes = null;
				} else {
					routeNames = new String[list.length];
					routeCodes = new String[list.length];
					for (int i = 0; i < list.length; i++) {
						routeNames[i] = CityProvider.getCityName(Integer
								.parseInt(list[i].get("departCt").toString()))
								+ "-"
								+ CityProvider.getCityName(Integer.parseInt(list[i].get(
										"targetCt").toString()));
						routeCodes[i] = list[i].get("departCt") + "-"
								+ list[i].get("targetCt");
					}
				}
			}

			// Route replies also reach this step, so their rows become orders too. Each value is
			// cast to the boxed type shown, so a value of any other type throws
			// ClassCastException. contact and mobile are read with toString and must be present.
			if (list != null) {
				for (int i = 0; i < list.length; i++) {
					ShipOrder fs = new ShipOrder();
					fs.setOrderId((Long) list[i].get("fsid"));
					fs.setRemark(list[i].get("contact").toString());
					fs.setDepartCode((Integer) list[i].get("depart"));
					fs.setContact(list[i].get("mobile").toString());// Phone
					fs.setFreight((Double) list[i].get("tklength"));
					fs.setCharge((Double) list[i].get("tklength1"));
					fs.setInsurance((Double) list[i].get("tklength2"));
					fs.setTargetCode((Integer) list[i].get("target"));
					fs.setWeight((Double) list[i].get("weight"));
					fs.setVolume((Double) list[i].get("volume"));
					fs.setShippingNote((String) list[i].get("fsType"));
					fs.setPieceCount((Integer) list[i].get("totalOrderFs"));
					fs.setState((Integer) list[i].get("totalFs"));
					fs.setContactPhone((String) list[i].get("headPortrait"));
					fs.setQuantity((Integer) list[i].get("level"));
					fs.setAddress((String) list[i].get("publishtime"));
					fs.setFlag((Integer) list[i].get("evaluateGood"));//positive rate
					fs.setRoute((String) list[i].get("quotation"));
					fs.setDepartName((String) list[i].get("tktype"));//type
					fs.setDeadline((Long) list[i].get("orderid"));
					fs.setBatchId((Long) list[i].get("createtime"));
					orders.add(fs);
				}

				// Load-more stays enabled only when the running total is a multiple of 20, and any
				// other count is treated as the last page. Example: 40 orders enables it and 35
				// disables it.
				listView.setPullLoadEnable(orders.size() % 20 == 0);
			} else {
				listView.setPullLoadEnable(false);
				// A null list after page 1 reports that there is no more data. On page 1 it
				// reports that there is no related data.
				if (page > 1)
					CommonUtil.showToast(getApplicationContext(),
							getResources().getString(R.string.no_more_data));
				else
					CommonUtil
							.showToast(getApplicationContext(), getResources()
									.getString(R.string.no_related_data));
			}

			// When the list is empty, a placeholder image becomes the list background. Otherwise
			// the background is removed and the padding is zeroed.
			if (orders == null || orders.size() == 0) {
				listView.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.img_list_null));
			} else {
				listView.setBackgroundDrawable(null);
				listView.setPadding(0, 0, 0, 0);
			}
			// Ends whichever refresh or load-more animation led to this reply.
			listView.stopRefresh();
			listView.stopLoadMore();
			listView.setRefreshTime(getResources().getString(
					R.string.refresh_time));
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onLoadMore() {
		// The page advances before the request is sent. MORE makes onMessage append the reply
		// instead of clearing orders.
		++page;
		loadMode = CarrierListLoadMode.MORE;
		requestList();
	}

	@Click(R.id.sp_tabulation1)
	public void onDistanceClick() {
		// Each tab passes its own number as lst, which showOptionDialog compares with selectedTab.
		this.tabIndex = 1;
		showOptionDialog(distanceNames, distanceValues, null, "1", 1);
	}

	// 车辆类型
	@Click(R.id.sp_tabulation2)
	void onTypeClick() {
		this.tabIndex = 2;
		showOptionDialog(typeNames, typeCodes, null, "1", 2);
	}

	@Click(R.id.sp_tabulation3)
	void onRouteClick() {
		this.tabIndex = 3;
		showOptionDialog(routeNames, routeCodes, null, "1", 3);
	}

	@AfterViews
	void initViews() {
		MyApplication.getInstance().addActivity(this, 0);
		setTitle2(title);
		// Missing extras default to 0.
		depart = this.getIntent().getIntExtra("depart", 0);
		target = this.getIntent().getIntExtra("target", 0);
		number = this.getIntent().getIntExtra("number", 0);
		lnum = this.getIntent().getDoubleExtra("lnum", 0);
		title = this.getIntent().getStringExtra("title");
		// Only number 2 adds the filter button to the title bar.
		if (2 == number) {
			this.setRightButton(R.drawable.ifm_btn_filter,"");
		}
		initImageLoader(this);
		// The adapter is given the same orders list that onMessage fills.
		adapter = new CarrierListAdapter(this, this, orders, imageLoader,
				defaultImageOptions, 3);
		listView.setAdapter(adapter);
		// Load-more stays off until the first reply decides whether more pages exist.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		// This sends a page-1 request. onResume then calls onDataRefresh, which sends another
		// page-1 request on first start.
		requestList();
		selectLayout.setVisibility(View.GONE);
	}
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		// Request code 100 returning result code 100 closes this screen as well.
		if (arg0 == 100 && arg1 == 100) {
			this.finish();
		}
		super.onActivityResult(arg0, arg1, arg2);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads from page 1 each time the screen comes back to the foreground.
		onDataRefresh();
	}
}
