/*
 * Lists orders without a matched vehicle in a pull-to-refresh XListView. Requests of type 210008
 * send the shared requestParams map with the current page and type 1. onResume, refresh, and
 * load-more send those requests. onMessage closes the progress dialogs, then replaces the rows or
 * appends to them according to loadMode, and swaps the list background for an empty-state image
 * when no rows remain. A timeout during load-more rolls the page back so the same page can be
 * requested again.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.annotation.SuppressLint;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.common.widget.XListView;
import tdh.ifm.android.common.widget.XListViewListener;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.adapter.OrderListAdapter;
import tdh.ifm.android.imatch.app.entity.FreightSource;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;

/**
 *
 * @Description 未匹配车辆的运单列表
 * 
 */
@EActivity(R.layout.activity_order_mgmt)
public class NoCarrierOrderMgmtActivity extends BaseActivity implements
		XListViewListener {

	/**
	 * 运单列表视图
	 */
	@ViewById(R.id.list_orders)
	XListView orderList;
	/**
	 * 运单结果列表
	 */
	private List orders;
	/**
	 * 列表加载模式组件
	 */
	private NoCarrierLoadMode loadMode;
	/**
	 * 运单列表列表项适配器
	 */
	OrderListAdapter adapter;
	/**
	 * 当前页面页码
	 */
	private short page = 1;
	private boolean isEmpty = true;


	@Override
	protected void onPause() {
		super.onPause();
	}
	/**
	 * 请求参数Map
	 */
	Map requestParams = new HashMap();

	/**
	 * Runs once orderList is bound; the image loader must be set up before the adapter takes
	 * imageLoader and defaultImageOptions.
	 */
	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		// 初始化标题
		this.setTitle2("运输运单");
		initImageLoader(this);

		orders = new ArrayList();
		adapter = new OrderListAdapter(this, orders, imageLoader,
				defaultImageOptions);
		orderList.setAdapter(adapter);
		orderList.setPullLoadEnable(false);
		orderList.setXListViewListener(this);
		orderList.setOnItemClickListener(new NoCarrierOrderItemClickListener(this));

		// The progress dialog stays up until onMessage or onTimeout dismisses it.
		CommonDialog.showProgress(this, "正在查询数据...", true);
	}

	@Override
	public void onDataRefresh() {
		page = 1;
		// The page is reset before the request so the request asks for page 1.
		requestOrders();
		loadMode = NoCarrierLoadMode.REFRESH;
	}

	@Override
	public void onLoadMore() {
		page++;
		requestOrders();
		loadMode = NoCarrierLoadMode.MORE;
	}

	@Override
	@SuppressLint("NewApi")
	public void onMessage(DataMessage msg) {
		// Every incoming message is handled the same way, reading its content as a Map with a
		// "list" array of order maps.
		CommonUtil.dismissProgressDialog();
		CommonDialog.dismissProgress();
		// Only MORE mode keeps existing rows; REFRESH and the unset initial mode both clear them.
		if (NoCarrierLoadMode.MORE != loadMode) {
			orders.clear();
		}

		Map dataMap = (Map) msg.getContent();
		// A null "list" disables load-more and shows "no more data" after page 1, or "no related
		// data" on page 1.
		Map[] listMap = (Map[]) dataMap.get("list");
		if (null == listMap) {
			orderList.setPullLoadEnable(false);
			if (page > 1) {
				CommonUtil.showToast(getApplicationContext(), getResources()
						.getString(R.string.no_more_data));
			} else {
				CommonUtil.showToast(getApplicationContext(), getResources()
						.getString(R.string.no_related_data));
			}
		} else {
			addOrders(listMap);
			// Load-more is allowed only while the total row count is a multiple of 20, for example
			// 60 rows enables it and 55 disables it.
			orderList.setPullLoadEnable(orders.size() % 20 == 0);
		}

		// With no rows, the list shows the empty-state drawable as its background; otherwise the
		// background and padding are cleared.
		if (null == orders || 0 == orders.size()) {
			orderList.setBackgroundDrawable(this.getResources().getDrawable(
					R.drawable.img_list_null));
			isEmpty = true;
		} else {
			orderList.setBackgroundDrawable(null);
			orderList.setPadding(0, 0, 0, 0);
			isEmpty = false;
		}

		orderList.stopRefresh();
		orderList.stopLoadMore();
		// 设置时间
		orderList.setRefreshTime(getResources().getString(R.string.refresh_time));

		// 刷新数据

		adapter.notifyDataSetChanged();
	}

	/** 将请求到的运单信息转换成列表数据 */
	private void addOrders(Map[] orderMaps) {
		for (Map orderMap : orderMaps) {
			FreightSource order = FreightSource.fromMap(orderMap);
			orders.add(order);
		}
	}

	@Override
	public void onTimeout(DataMessage msg) {
		super.onTimeout(msg);
		CommonUtil.dismissProgressDialog();
		CommonDialog.dismissProgress();
		orderList.stopRefresh();
		orderList.stopLoadMore();
		// Undoes the page++ from onLoadMore, so a retry asks for the same page; page 1 is never
		// decremented.
		if (NoCarrierLoadMode.MORE == loadMode && page > 1)
			page--;
	}

	/**
	 * 请求当前页的运单列表
	 */
	private void requestOrders() {
		// The same map is reused for every request, so each call overwrites "page" and "type" with
		// the current values.
		requestParams.put("page", page);
		requestParams.put("type", 1);
		sendRequestWithMessage(210008,
				requestParams, "");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (100 == requestCode && 200 == resultCode) {
			long orderId = data.getLongExtra("orderId", 0);
			// An orderId of 0 (the default when the extra is missing) skips the search; otherwise
			// the first row with a matching id gets state "S".
			if (0L != orderId) {
				for (int i = 0; i < orders.size(); i++) {
					if (orderId == ((FreightSource) orders.get(i)).getOrderId()) {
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
		// When hosted inside a parent activity, the back key goes to the parent instead of closing
		// this screen alone.
		if (null != this.getParent()) {
			this.getParent().onBackPressed();
		} else {
			super.onBackPressed();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume reloads the list from the first page.
		page = 1;
		loadMode = NoCarrierLoadMode.REFRESH;
		requestOrders();
	}

}
