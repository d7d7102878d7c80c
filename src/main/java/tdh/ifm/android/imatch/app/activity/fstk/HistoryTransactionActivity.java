/*
 * Shows a carrier's past transactions in a paged list that supports pull-to-refresh and load-more.
 * initTitleBar sends the first page request. onDataRefresh and onLoadMore change page and loadMode
 * before sending again. onMessage turns each reply into ShipSummary rows in the transactions list
 * that the adapter was given. loadMode, set before each request, decides on the reply whether old
 * rows are cleared or kept.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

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
import tdh.ifm.android.imatch.app.adapter.HistoryTransactionAdapter;
import tdh.ifm.android.imatch.app.entity.ShipSummary;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;

/**  
 * 历史交易
 */
@EActivity(R.layout.activity_historytransationlist)
public class HistoryTransactionActivity extends BaseActivity implements XListViewListener {
	@ViewById(R.id.lv_historylist)
	XListView listView;

	// 历史交易列表
	private List transactions = new ArrayList();
	// 历史交易列表适配器
	private HistoryTransactionAdapter adapter;
	/**
	 * One-based page number sent with each request; refresh resets it to 1 and load-more raises
	 * it.
	 */
	private short page = 1;
	/**
	 * Null until the first refresh or load-more, so the reply to the initial request is handled
	 * like a refresh.
	 */
	private PublishFsLoadMode loadMode;
	// 物流商id
	private int carrierId;
	private static int requestType = 210006;

	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		setTitle2(getResources().getString(R.string.title_history_transaction));
		// onMessage changes this list in place rather than replacing it, so notifyDataSetChanged
		// is the only redraw step.
		adapter = new HistoryTransactionAdapter(this, transactions);
		listView.setAdapter(adapter);
		// Load-more stays off until a reply brings the total row count to a multiple of 20.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		// A missing extra gives carrierId 0, which is still sent.
		carrierId = getIntent().getIntExtra("carrierId", 0);
		requestTransactions();
	}

	/**
	 * 请求当前页的历史交易列表
	 */
	private void requestTransactions() {
		// Sends the page request; the reply arrives asynchronously in onMessage.
		Map webmsg = new HashMap();
		webmsg.put("page", page);
		webmsg.put("carrierId", carrierId);
		sendRequest(requestType, webmsg);
	}

	@Override
	public void onDataRefresh() {
		page = 1;
		loadMode = PublishFsLoadMode.REFRESH;
		requestTransactions();
	}

	@Override
	public void onMessage(DataMessage msg) {
		// Both REFRESH and the initial null mode drop old rows; only MORE appends.
		if (loadMode != PublishFsLoadMode.MORE) {
			transactions.clear();
		}
		Map act = (Map) msg.getContent();
		Map[] list = (Map[]) act.get("list");
		if (list != null) {
			for (int i = 0; i < list.length; i++) {
				ShipSummary ss = new ShipSummary();
				ss.setDepartCode((Integer) list[i].get("departCt"));
				ss.setTargetCode((Integer) list[i].get("targetCt"));
				// Every entry must hold these keys with exactly these boxed types. A missing
				// contact throws NullPointerException, and another type throws ClassCastException.
				ss.setShippingNo(list[i].get("contact").toString());
				ss.setRating((Byte) list[i].get("evalType"));
				ss.setWeight((Double) list[i].get("tkLength"));
				ss.setVolume((Double) list[i].get("tkLength1"));
				ss.setCharge((Double) list[i].get("tkLength2"));
				ss.setFee((Double) list[i].get("weight"));
				ss.setTolls((Double) list[i].get("volume"));
				ss.setShipTime((Long) list[i].get("createTime"));
				transactions.add(ss);
			}
			// For example, 40 rows in total (40 % 20 == 0) keep load-more on, while 37 rows turn
			// it off.
			listView.setPullLoadEnable(transactions.size() % 20 == 0 ? true : false);
		} else {
			listView.setPullLoadEnable(false);
			// onLoadMore has already raised page, so an empty reply on page 2 or later reports no
			// more data.
			if (page > 1) {
				CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.no_more_data));
			} else {
				CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.no_related_data));
			}
		}
		// Both indicators are stopped, whichever one started the request.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(getResources().getString(R.string.refresh_time));
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onLoadMore() {
		page++;
		loadMode = PublishFsLoadMode.MORE;
		requestTransactions();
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
