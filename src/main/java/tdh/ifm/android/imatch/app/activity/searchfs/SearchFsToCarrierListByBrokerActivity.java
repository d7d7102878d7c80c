/*
 * Shows a paged, pull-to-refresh list of freight orders on the broker side and keeps it in step
 * with network replies. initViews builds the adapter over the shared orders list and sends the
 * first page. onDataRefresh and onLoadMore set page and loadMode before requestList sends params,
 * and onMessage later reads loadMode to replace or extend orders. A title-bar action shows a
 * filter panel in a reused Dialog. Cancel and confirm acknowledgements reload from page 1.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.widget.XListView;
import tdh.ifm.android.common.widget.XListViewListener;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.adapter.FreightSourceAdapter;
import tdh.ifm.android.imatch.app.entity.ShipOrder;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.ui.widget.CargoFilterDialog;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

/***
 * Paged list of searched freight sources for carriers, broker side
 */
@EActivity(R.layout.activity_search_fslist)
public class SearchFsToCarrierListByBrokerActivity extends BaseActivity
		implements XListViewListener {

	/**
	 * listRequest is the type sent for each page. A cancelRequest reply takes the branch that
	 * reloads after a cancellation message.
	 */
	private static int listRequest = 3300000;
	private static int cancelRequest = 2102010;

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
	 * Backing list shared with the adapter. onMessage changes it in place before
	 * notifyDataSetChanged, so the field must keep pointing at the same list.
	 */
	List orders = new ArrayList();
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
	Dialog dialog;
	private int tabIndex = 0;
	private CargoFilterDialog filterDialog;
	private FreightSourceAdapter adapter;
	private BrokerCarrierListLoadMode loadMode;
	private int depart;
	private int target;
	private int number;
	private double lnum;
	private String title = "待接单";

	/***
	 * initialization property
	 */
	Map params = new HashMap();
	String keyword = null;

	/***
	 * dynamic data request
	 */
	final void requestList() {
		// page must already hold the wanted value, set together with the loadMode that onMessage
		// reads when the reply arrives.
		params.put("page", page);
		sendRequest(listRequest, params);
	}

	@Override
	public void onDataRefresh() {
		// REFRESH makes onMessage clear orders before it adds the reply's rows.
		page = 1;
		loadMode = BrokerCarrierListLoadMode.REFRESH;
		requestList();
	}

	@Override
	protected void openTitleBarAction(View v) {
		// Opens the shared Dialog at the bottom, full width and as tall as its content, and fills
		// it with the filter layout. The current filter fields are handed in as the panel's
		// starting values.
		if (dialog == null) {
			dialog = new Dialog(this, R.style.NoBorderDialog);
		}
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialog.show();
		dialogWindow.setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		dialog.setContentView(R.layout.dialog_filter);
		filterDialog = new BrokerCarrierListFilterDialog(this, dialog, weight,length,typeValue,lengthId,loadId,typeId);
		filterDialog.bindViews();
	}

	@SuppressLint("NewApi")
	@Override
	public void onMessage(DataMessage msg) {
		// Cancellation result
		if (cancelRequest == msg.getType()) {
			Ack ack = (Ack) msg.getContent();
			CommonUtil.showToastIfNotNull(this, ack.getMsg());
			// A message containing "取消" triggers a reload from page 1.
			if (ack.getMsg().contains("取消")) {
				onDataRefresh();
			}
			// Cancel order result
		} else if (210012 == msg.getType()) {
			Ack ack = (Ack) msg.getContent();
			if (1 == ack.getCode()) {
				CommonUtil.showToastIfNotNull(this, "取消接单成功");
				// The page and loadMode fields are reset so the list reloads from page 1.
				page = 1;
				loadMode = BrokerCarrierListLoadMode.REFRESH;
				// The page entry is written as a short 1, the same type requestList puts, and the
				// list request is sent directly.
				params.put("page", (short) 1);
				sendRequest(listRequest, params);
			} else {
				CommonUtil.showToastIfNotNull(this, "操作失败");
			}

			// Confirm order result
		} else if (210013 == msg.getType()) {
			Ack ack = (Ack) msg.getContent();
			if (1 == ack.getCode()) {
				CommonUtil.showToastIfNotNull(this, "确认接单成功");
				page = 1;
				loadMode = BrokerCarrierListLoadMode.REFRESH;
				params.put("page", (short) 1);
				sendRequest(listRequest, params);
			} else {
				CommonUtil.showToastIfNotNull(this, "操作失败");
			}
			// Gets the list
		} else {
			// Only a load-more reply appends. Every other list reply empties orders before it
			// is handled.
			if (loadMode != BrokerCarrierListLoadMode.MORE) {
				orders.clear();
			}
			// Any type not matched above is read as a map whose "list" entry is an array of row
			// maps. A missing entry leaves list null and takes the no-data branch.
			Map map = (Map) msg.getContent();
			Map[] list = (Map[]) map.get("list");

			// Each value is cast to the boxed type shown, so a value of any other type throws
			// ClassCastException. contact and mobile are read with toString and must be present.
			if (list != null) {
				for (int i = 0; i < list.length; i++) {
					ShipOrder fs = new ShipOrder();
					fs.setOrderId((Long) list[i].get("fsid"));
					fs.setRemark(list[i].get("contact").toString());
					fs.setDepartCode((Integer) list[i].get("depart"));
					fs.setContact(list[i].get("mobile").toString());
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

				// Load-more stays enabled only while the running total is a multiple of 20.
				// Example: 60 orders enables it and 47 disables it.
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

			// An empty list shows a placeholder image as the background. Otherwise the background
			// is removed and the padding is zeroed.
			if (orders == null || orders.size() == 0) {
				listView.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.img_list_null));
			} else {
				listView.setBackgroundDrawable(null);
				listView.setPadding(0, 0, 0, 0);
			}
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
		loadMode = BrokerCarrierListLoadMode.MORE;
		requestList();
	}

	@AfterViews
	void initViews() {
		MyApplication.getInstance().addActivity(this, 0);
		setTitle2(title);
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
		adapter = new BrokerCarrierListAdapter(this, this, orders, imageLoader,
				defaultImageOptions, 5);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		// This sends a page-1 request, and onResume sends another through onDataRefresh on first
		// start.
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
		// Reloads from page 1 each time the screen returns to the foreground.
		onDataRefresh();
	}
}
