/*
 * Lists transaction history in three swipeable tabs (all, expense, income) that share one adapter
 * over a single entries list. requestList sends a query with the current page, tab and filter
 * values. Replies reach onMessage, which clears or appends entries according to loadMode and
 * toggles pull-to-load-more. Pull refresh, load more, tab clicks and the advanced filter dialog
 * all set these fields before calling requestList. initTitleBar must run first, because it builds
 * the list views, the adapter and the filter dialog that the other methods use.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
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
import tdh.ifm.android.imatch.app.adapter.TransactionAdapter;
import tdh.ifm.android.imatch.app.entity.TransactionRecord;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.ui.widget.DatePickerPopup;
import tdh.thunder.network.DataMessage;

@EActivity(R.layout.activity_fin_tx_hist)
public class TxHistoryActivity extends BaseActivity implements XListViewListener {

	/** 带类型查询入口按钮 */
	@ViewById(R.id.rg)
	RadioGroup typeGroup;
	@ViewById(R.id.mc_btn_all)
	RadioButton allBtn;
	@ViewById(R.id.mc_btn_expend)
	RadioButton expendBtn;
	@ViewById(R.id.mc_btn_income)
	RadioButton incomeBtn;

	/** 列表适配器 */
	private TransactionAdapter adapter;
	/** 数据加载方式, 刷新或者载入更多 */
	private OrderListLoadType loadMode;

	/** 高级查询框中的控件 */
	private View typeBtn, stateBtn, quickSearchBtn, startBtn, endBtn;
	private Button queryBtn;
	TextView startTimeText, endTimeText, typeText, stateText, quickSearchText;

	/** ViewPager各页视图 */
	private View listPageOne, listPageTwo, listPageThree;
	List pageViews;
	ViewPager pager;
	PopupWindow popupWindow;

	DatePickerPopup filterWidget;

	/**
	 * One list per tab, indexed by tabType (0 all, 1 expense, 2 income); all three share the same
	 * adapter.
	 */
	XListView[] listViews;

	Dialog advanceDialog;

	int pageCount = 1;
	/** 查询参数 */
	private Map queryParams = new HashMap();
	/** 列表数据翻页, 初始不翻页 */
	private short page = 1;
	/** 待显示项目列表 */
	private List entries = new ArrayList();

	/** 交易类型：全部，支出，收入 */
	Byte tabType = 0;
	/** 查询起止日期 */
	Date startDate = null, endDate = null;
	/** 查询起止时间 */
	long startTime = 0, endTime = 0;
	/** 交易记录筛选条件 */
	String txType = "", txState = "";

	/** 将查询结果转换为交易记录并加入列表 */
	private List toEntities(Map[] list) {
		// Values are cast straight to Long or String, so a reply field of another type throws
		// ClassCastException. Two fields change names: reply "amount" becomes the fee and
		// "txbalance" becomes the amount.
		for (Map map : list) {
			TransactionRecord entry = new TransactionRecord();
			entry.setTxId((Long) map.get("orderno"));
			entry.setFee((Long) map.get("amount"));
			entry.setMemo((String) map.get("comments"));
			entry.setTxTime((Long) map.get("createdtime"));
			entry.setTxNo((String) map.get("orderinfo"));
			entry.setAmount((Long) map.get("txbalance"));
			entry.setTxState((String) map.get("txstatecd"));
			entry.setTxType((String) map.get("txtype_cd"));

			entries.add(entry);
		}
		return entries;
	}

	/** 显示筛选项选择对话框 */
	@SuppressLint("SimpleDateFormat")
	final void showChooseDialog(String[] items, String[] vals, String title, TextView label, int type) {
		// items are the labels shown in the dialog; vals, label and type are passed to
		// TxHistoryFilterChoiceListener to handle the choice.
		new AlertDialog.Builder(this).setTitle(title).setItems(items,
				new TxHistoryFilterChoiceListener(this, label, items, vals, type)).create().show();
	}

	boolean checkDateRange(Date start, Date end) {
		// A range is rejected only when both ends are set and start is strictly after end; equal
		// dates or a missing end pass.
		if (null != start && null != end) {
			if (start.after(end)) {
				CommonUtil.showToast(this, "开始时间不能晚于结束时间");
				return false;
			}
		}
		return true;
	}

	private void createAdvanceDialog() {
		// Must run before resetFilters is first called, because resetFilters writes to the text
		// views found here.
		advanceDialog = new Dialog(this,R.style.dialogNormal);

		LayoutInflater factory = LayoutInflater.from(this);
		View view = factory.inflate(R.layout.dialog_tx_search_advance, null);
		advanceDialog.setContentView(view);

		typeText = (TextView) view.findViewById(R.id.tv_choose_type);
		stateText = (TextView) view.findViewById(R.id.tv_choose_state);
		quickSearchText = (TextView) view.findViewById(R.id.tv_quick_search);
		startTimeText = (TextView) view.findViewById(R.id.tv_start_time);
		endTimeText = (TextView) view.findViewById(R.id.tv_end_time);
		TxHistoryClickListener listener = new TxHistoryClickListener(this);
		typeBtn = view.findViewById(R.id.btn_choose_type);
		typeBtn.setOnClickListener(listener);
		stateBtn = view.findViewById(R.id.btn_choose_state);
		stateBtn.setOnClickListener(listener);
		quickSearchBtn = view.findViewById(R.id.btn_quick_search);
		quickSearchBtn.setOnClickListener(listener);
		startBtn = view.findViewById(R.id.btn_choose_start);
		startBtn.setOnClickListener(listener);
		endBtn = view.findViewById(R.id.btn_choose_end);
		endBtn.setOnClickListener(listener);
		queryBtn = (Button) view.findViewById(R.id.btn_mycard_query);
		queryBtn.setOnClickListener(listener);
	}

	/** 查询交易记录 */
	final void requestList() {
		// The same map is reused for every query, and all six keys are overwritten, so no value
		// from an earlier query survives; tabType goes out as "txcheckinout".
		queryParams.put("page", page);
		queryParams.put("txcheckinout", tabType);
		queryParams.put("start_time", startTime);
		queryParams.put("end_time", endTime);
		queryParams.put("txtype_cd", txType);
		queryParams.put("txstatecd", txState);

		sendRequest(800100, queryParams);
	}

	/** 恢复列表 */
	final void resetList() {
		// Empties the shared list and returns to page 1; pull-load is switched off only on the
		// current tab's list.
		entries.clear();
		page = 1;
		listViews[tabType].setPullLoadEnable(false);
		adapter.notifyDataSetChanged();
	}

	final void resetFilters() {
		typeText.setText("");
		stateText.setText("");
		quickSearchText.setText("");
		endTimeText.setText("");
		startTimeText.setText("");
		startTime = 0;
		endTime = 0;
		startDate = null;
		endDate = null;
		txState = "";
		txType = "";
	}

	@Override
	public void onDataRefresh() {
		// A pull refresh drops every filter and starts again from page 1 of the current tab.
		page = 1;
		resetFilters();
		requestList();
		loadMode = OrderListLoadType.REFRESH;
	}

	@Override
	protected void openTitleBarAction(View v) {
		super.openTitleBarAction(v);
		// Filters are cleared each time the advanced dialog opens.
		resetFilters();
		advanceDialog.show();
	}

	@Override
	@SuppressLint("NewApi")
	public void onMessage(DataMessage msg) {
		// loadMode is still null before the first refresh or load-more, so the reply to the
		// initial query also clears the list.
		if (OrderListLoadType.MORE != loadMode) { // 如果不是加载更多, 则清空列表
			entries.clear();
		}
		Map content = (Map) msg.getContent();
		Map[] list = (Map[]) content.get("list");
		// A reply without a list: on a page above 1 the toast reads "no more data", on page 1 it
		// reads "no related data".
		if (null == list) {
			listViews[tabType].setPullLoadEnable(false);
			if (page > 1) {
				CommonUtil.showToast(this.getApplicationContext(), getResources().getString(R.string.no_more_data));
			}
			else {
				CommonUtil.showToast(this.getApplicationContext(), getResources().getString(R.string.no_related_data));
			}
		}
		else {
			toEntities(list);
			// Pull-load stays on only while the total count is a multiple of 20; for example, 40
			// rows keep it on and 37 turn it off.
			listViews[tabType].setPullLoadEnable(entries.size() % 20 == 0 ? true : false);
		}
		if (null == entries || 0 == entries.size()) {
			listViews[tabType].setBackgroundDrawable(getResources().getDrawable(R.drawable.img_list_null));
		}
		else {
			listViews[tabType].setBackgroundDrawable(null);
			listViews[tabType].setPadding(0, 0, 0, 0);
		}
		listViews[tabType].stopRefresh();
		listViews[tabType].stopLoadMore();
		listViews[tabType].setRefreshTime(getResources().getString(R.string.refresh_time));
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onLoadMore() {
		// Page 1 is already loaded, so this asks for page 2, 3 and so on, and onMessage appends
		// the reply instead of clearing.
		page += 1;
		requestList();
		// Same ordering as onDataRefresh: the mode must be in place before the reply is handled.
		loadMode = OrderListLoadType.MORE;
	}

	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		setTitle2("交易历史");

		setRightButton(R.drawable.title_btn_right, "高级");
		filterWidget = new TxHistoryDatePickerCallback(this, this);

		typeGroup.check(R.id.mc_btn_all);

		adapter = new TxHistoryItemAdapter(this, getApplicationContext(), entries);

		pager = (ViewPager) findViewById(R.id.id_tx_hist_viewpager);
		listPageOne = getLayoutInflater().inflate(R.layout.xlist_view, null);
		listPageTwo = getLayoutInflater().inflate(R.layout.xlist_view, null);
		listPageThree = getLayoutInflater().inflate(R.layout.xlist_view, null);

		// Each page inflates the same layout, so each page holds its own XListView under the same
		// id.
		listViews = new XListView[] { (XListView) listPageOne.findViewById(R.id.lv_route),
			(XListView) listPageTwo.findViewById(R.id.lv_route), (XListView) listPageThree.findViewById(R.id.lv_route) };

		for (int i = 0; i < listViews.length; i++) {
			listViews[i].setAdapter(adapter);
			listViews[i].setPullLoadEnable(false);
			listViews[i].setXListViewListener(this);
		}
		// The first query asks for page 1 of tab 0 with no filters, and it is sent before the
		// advanced dialog exists.
		requestList();

		createAdvanceDialog();

		pageViews = new ArrayList();
		pageViews.add(listPageOne);
		pageViews.add(listPageTwo);
		pageViews.add(listPageThree);

		TxHistoryPagerAdapter mPagerAdapter = new TxHistoryPagerAdapter(this);
		pager.setAdapter(mPagerAdapter);

		// The page change listener is attached after the initial page is set, so this
		// setCurrentItem call does not reach it.
		pager.setCurrentItem(tabType);
		pager.setOnPageChangeListener(new TxHistoryPageChangeListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/** 根据选项卡显示 */
	public void search(View v) {
		// Each tab click clears the advanced filters.
		resetFilters();

		byte previous = tabType;
		// Ids other than the three tab buttons leave tabType unchanged.
		switch (v.getId()) {
			case R.id.mc_btn_all:
				tabType = 0;
				break;
			case R.id.mc_btn_expend:
				tabType = 1;
				break;
			case R.id.mc_btn_income:
				tabType = 2;
				break;
			default:
				break;
		}
		typeGroup.check(v.getId());
		pager.setCurrentItem(tabType);
		// If the clicked tab was already current, the list is reloaded from page 1 here. On a real
		// tab change, this method sends no request itself.
		if (previous == tabType) {
			page = 1;
			loadMode = OrderListLoadType.REFRESH;
			requestList();
		}
	}
}
