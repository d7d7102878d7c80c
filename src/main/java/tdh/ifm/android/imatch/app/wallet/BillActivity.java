/*
 * Shows the wallet transaction list with four filter tabs and pull-to-refresh paging, all through
 * request type 8320. Tab clicks and pull-to-refresh reset page to 1, and load-more increments it.
 * Each of these paths records refreshMode, which onMessage reads to decide whether to clear bills
 * before appending the rows in the reply's "list" array. The request senders and the reply handler
 * share page, tradeType and refreshMode. The adapter is built over the same bills list, so replies
 * change that list in place and then call notifyDataSetChanged.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.util.Log;
import android.widget.TextView;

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
import tdh.ifm.android.imatch.app.adapter.BillAdapter;
import tdh.ifm.android.imatch.app.entity.Bill;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;

/**
 * 钱包明细
 */
@EActivity(R.layout.activity_bill_list)
public class BillActivity extends BaseActivity implements XListViewListener {
	@ViewById(R.id.lv_billList)
	XListView listView;
	@ViewById(R.id.tv_chongzhi)
	TextView rechargeTextView;
	@ViewById(R.id.tv_tixian)
	TextView withdrawTextView;
	@ViewById(R.id.tv_zhifu)
	TextView payTextView;
	@ViewById(R.id.tv_all)
	TextView allTextView;
	
	BillAdapter adapter;
	/**
	 * The same list object is handed to the adapter in initBillList and is only cleared and
	 * refilled afterwards, so the adapter always sees the current rows.
	 */
	private List bills;

	/**
	 * 1-based page of the most recent request; tab clicks and refresh reset it to 1, and only
	 * onLoadMore increases it.
	 */
	private int page = 1;
	
	/**
	 * 0 means all trade types and 1 to 3 match the recharge, withdraw and pay tabs; loadBills
	 * sends it as a string and only when it is non-zero.
	 */
	private int tradeType = 0;
	/**
	 * Stays null until the first tab click or refresh; onMessage treats anything other than MORE,
	 * including null after the initial load, as a replace.
	 */
	private LoadMode refreshMode;
	
	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		
		this.setTitle2(this.getResources().getString(R.string.txt_money_detail));
		this.initBillList();
	}

	
	/**
	 * Builds the list adapter and sends the first unfiltered page-1
	 * request. It must run after the views are bound, or listView is null.
	 */
	void initBillList() {
		bills = new ArrayList();
		adapter = new BillListAdapter(this,this, bills);
		listView.setAdapter(adapter);
		// Load-more starts disabled; onMessage turns it on only when the rows loaded so far fill
		// whole pages.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new BillItemClickListener(this));
		
		Map requestData = new HashMap();
		requestData.put("page", 1);
		sendRequest(8320, requestData);
	}
	
	@Click(R.id.tv_chongzhi)
	public void onRechargeClicked() {
		// Each tab handler highlights its tab, stores the filter, resets to page 1 and marks
		// REFRESH so the reply replaces the list instead of appending to it.
		this.updateTabColors(1);
		this.tradeType = 1;
		this.page = 1;
		this.refreshMode = LoadMode.REFRESH;
		Map requestData = new HashMap();
		requestData.put("page", 1);
		requestData.put("tradeType", "1");
		sendRequest(8320, requestData);
	}
	
	@Click(R.id.tv_tixian)
	public void onWithdrawClicked() {
		this.updateTabColors(2);
		this.tradeType = 2;
		this.page = 1;
		this.refreshMode = LoadMode.REFRESH;
		Map requestData = new HashMap();
		requestData.put("page", 1);
		requestData.put("tradeType", "2");
		sendRequest(8320, requestData);
	}
	
	@Click(R.id.tv_zhifu)
	public void onPayClicked() {
		this.updateTabColors(3);
		this.tradeType = 3;
		this.page = 1;
		this.refreshMode = LoadMode.REFRESH;
		Map requestData = new HashMap();
		requestData.put("page", 1);
		requestData.put("tradeType", "3");
		sendRequest(8320, requestData);
	}
	
	@Click(R.id.tv_all)
	public void onAllClicked() {
		this.updateTabColors(0);
		this.tradeType = 0;
		this.page = 1;
		this.refreshMode = LoadMode.REFRESH;
		Map requestData = new HashMap();
		// No tradeType key is sent here, which matches how loadBills handles tradeType 0.
		requestData.put("page", 1);
		sendRequest(8320, requestData);
	}
	
	/**
	 * Paints all four tabs black first and then the chosen one blue; an index outside 0 to 3
	 * leaves every tab black.
	 */
	private void updateTabColors(int index) {
		this.allTextView.setTextColor(this.getResources().getColor(R.color.black));
		this.rechargeTextView.setTextColor(this.getResources().getColor(R.color.black));
		this.withdrawTextView.setTextColor(this.getResources().getColor(R.color.black));
		this.payTextView.setTextColor(this.getResources().getColor(R.color.black));
		switch (index) {
		case 0:
			this.allTextView.setTextColor(this.getResources().getColor(R.color.txt_blue));
			break;
		case 1:
			this.rechargeTextView.setTextColor(this.getResources().getColor(R.color.txt_blue));
			break;
		case 2:
			this.withdrawTextView.setTextColor(this.getResources().getColor(R.color.txt_blue));
			break;
		case 3:
			this.payTextView.setTextColor(this.getResources().getColor(R.color.txt_blue));
			break;
		default:
			break;
		}
	}
	
	/**
	 * Converts each reply map with Bill.fromMap and appends it in order; onMessage has already
	 * cleared the list when the reply is not a load-more page.
	 */
	private void addBills(Map[] array) {
		for (Map map : array) {
			bills.add(Bill.fromMap(map));
		}
		Log.e("tag", bills.toString());
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Builds the request from the current fields; for example, tradeType 2 on page 3 gives
	 * {"page": 3, "tradeType": "2"}. Callers set page before calling.
	 */
	private void loadBills() {
		Map requestData = new HashMap();
		requestData.put("page", page);
		if (this.tradeType != 0) {
			requestData.put("tradeType", tradeType + "");
		}
		
		String token = "";
		sendRequestWithMessage(8320, requestData, token);
	}
	
	@Override
	public void onMessage(DataMessage message) {
		super.onMessage(message);
		if (8320 == message.getType()) {
			CommonUtil.dismissProgressDialog();
			CommonDialog.dismissProgress();
	
			// 清空数据
			if (LoadMode.MORE != refreshMode) {
				bills.clear();
			}
			
			Map content = (Map) message.getContent();
			Map[] array = (Map[]) content.get("list");
			// A missing list disables paging; the toast says there is no more data on later pages
			// and no related data on page 1.
			if (array == null) {
				listView.setPullLoadEnable(false);
				// 显示友好提示
				if (page > 1) {
					CommonUtil.showToast(getApplicationContext(),getResources().getString(R.string.no_more_data));
				} else {
					CommonUtil.showToast(getApplicationContext(),getResources().getString(R.string.no_related_data));
				}
			} else {
				// 添加数据
				addBills(array);
				// Load-more stays on only while the total is a multiple of 20. For example, 20 or
				// 40 rows enable it, while 35 rows mean the last page came back short and disable
				// it.
				listView.setPullLoadEnable(bills.size() % 20 == 0);
			}
			
			// An empty list shows the placeholder image as the background; otherwise the
			// background is removed and the padding is zeroed.
			if (bills != null && bills.size() != 0) {
				listView.setBackgroundDrawable(null);
				listView.setPadding(0, 0, 0, 0);
			} else {
				listView.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_list_null));
			}
			
			// Both stop calls are made so whichever pull gesture is running ends.
			listView.stopRefresh();
			listView.stopLoadMore();
			
			// 设置刷新时间
			listView.setRefreshTime(getResources().getString(R.string.refresh_time));

			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 松开刷新的时候
	 */
	@Override
	public void onDataRefresh() {
		super.onDataRefresh();
		// 刷新默认第一页
		page = 1;
		loadBills();
		// refreshMode is assigned after the request is sent; onMessage reads it when the reply
		// arrives, so it must be REFRESH by then.
		refreshMode = LoadMode.REFRESH;
	}
	
	/**
	 * 加载更多的时候
	 */
	@Override
	public void onLoadMore() {
		// Incremented before sending, so the request asks for the next page; after a full page 1
		// this requests page 2, and its rows are appended.
		page++;
		loadBills();
		refreshMode = LoadMode.MORE;
	}
}
