/*
 * Shows a paged order list in a pull-to-refresh XListView, filled by server request 87000220
 * through OrderItemAdapter. Refresh, load-more and onResume set page and refreshMode and call
 * requestOrders. onMessage clears rows unless the last load was MORE, then appends what
 * OrderParser.parseShipments returns for a reply of that type with code 1. onTimeout stops the
 * indicators and rolls back a failed load-more page; the selection bar is hidden and load-more
 * starts off.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;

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
import tdh.ifm.android.imatch.app.adapter.OrderItemAdapter;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;

@EActivity(R.layout.activity_order_manage)
public class OrderManageKHActivity extends BaseActivity implements XListViewListener {

	
	@ViewById(R.id.lv_order_manage)
	XListView listView;

	@ViewById(R.id.ll_select)
	LinearLayout selectLayout;

	/**
	 * Handed to the adapter; onMessage clears and fills it in place.
	 */
	List orders;

	OrderItemAdapter adapter;
	
	private ShipperOrderLoadMode refreshMode;
	private short page = 1;

	private boolean listEmpty = true;
	
	/**
	 * Carries only "page", updated by requestOrders before each send.
	 */
	private Map requestParams = new HashMap();

	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		setTitle2("运单管理");

		initImageLoader(this);

		selectLayout.setVisibility(View.GONE);

		orders = new ArrayList();
		
		adapter = new OrderItemAdapter(OrderManageKHActivity.this,orders);
		
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
			}
		});		
		
		// Dismissed by the first onMessage or onTimeout.
		CommonDialog.showProgress(this,"正在查询数据...",true);
	}
	
	void requestOrders() {
		requestParams.put("page", page);
		// The reply comes back through onMessage, or onTimeout if none arrives.
		sendRequestWithMessage(87000220, requestParams, "");
	}

	
	/**
	 * 下拉刷新
	 */
	@Override
	public void onDataRefresh() {
		this.page = 1;
		requestOrders();
		refreshMode = ShipperOrderLoadMode.REFRESH;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onMessage(DataMessage msg) {
		CommonUtil.dismissProgressDialog();
		CommonDialog.dismissProgress();
				
		// Rows survive only when the last load was MORE; onDataRefresh and onLoadMore set
		// refreshMode after requestOrders, onResume before it.
		if (ShipperOrderLoadMode.MORE != this.refreshMode) {
			orders.clear();
		}
		
		// Starts empty, so a reply of another type or with a failure code adds nothing and a
		// refresh then ends with no rows.
		List retList = new ArrayList();
		if (87000220 == msg.getType()) {
			final int errorCode = msg.getReplyCode();
			if (errorCode == 1) {
				final Map[] shipmentList = (Map[]) ((Map) msg.getContent()).get("list");
				
				if (shipmentList != null && shipmentList.length > 0) {
					retList = OrderParser.parseShipments(shipmentList);
				}
			}else{
				// A reply code of 0 has its content cast to a string and shown as a toast; other
				// failure codes show nothing.
				if(msg.getReplyCode() == 0){
					CommonUtil.showToastIfNotNull(getApplicationContext(), (String)msg.getContent());
				}
			}
		}
		orders.addAll(retList);;
		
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
		page++;
		requestOrders();
		refreshMode = ShipperOrderLoadMode.MORE;
	}


	@Override
	public void onTimeout(DataMessage msg) {
		super.onTimeout(msg);
		CommonUtil.dismissProgressDialog();
		CommonDialog.dismissProgress();
		listView.stopRefresh();
		listView.stopLoadMore();
		// A timed-out load-more on page 2 returns page to 1, so the next pull requests page 2
		// again.
		if (ShipperOrderLoadMode.MORE == refreshMode && page > 1)
			page--;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(100 == requestCode && 200 == resultCode){
			long orderId = data.getLongExtra("orderId", 0);
			// No row is changed here; a non-zero orderId only triggers a redraw.
			if(0 != orderId){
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
	
	
	@Override
	protected void onPause() {
		super.onPause();
		// Paired with trackPageStart in onResume under the same page name.
		CommonUtil.trackPageEnd(this, "卡航运单管理", true);

	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the first page on every resume, replacing the current rows.
		page = 1;
		refreshMode = ShipperOrderLoadMode.REFRESH;
		requestOrders();
		CommonUtil.trackPageStart(this, "卡航运单管理", true);
	}
}
