/*
 * Shows a paged list of OrderSettlement rows. onResume, pull-down refresh and load-more set page
 * and loadMode and send request type 2100073 with the page. onMessage rebuilds or extends the list
 * from the reply's "list" array, toggles load-more and swaps the empty-list background. Unlike the
 * invoice screens, onMessage checks neither the message type nor the reply code.
 */
package tdh.ifm.android.imatch.app.activity.account;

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
import tdh.ifm.android.imatch.app.adapter.SettlementDetailAdapter;
import tdh.ifm.android.imatch.app.entity.OrderSettlement;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;

/**
 * Description：结算明细
 */
@EActivity(R.layout.activity_settlement_details)
public class SettlementDetailsActivity extends BaseActivity implements XListViewListener {

	@ViewById(R.id.lv_list_set)
	XListView listView;

	private boolean showEmpty = true;// 是否显示了空列表背景

	private int pageCount = 0;

	private short page = 1;// 页码

	private SettlementLoadType loadMode;

	SettlementDetailAdapter adapter;
	
	private List items;// 列表数据
	
	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this, 1);
		setTitle2(getResources().getString(R.string.title_settlement_details));
		
		items = new ArrayList();
		adapter = new SettlementDetailAdapter(this, items);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new SettlementItemClickListener(this));
	}
	
	/**
	 * Acts only for request code 100 with result code 200 and a nonzero "orderId" extra, and then
	 * redraws the list.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(100 == requestCode && 200 == resultCode){
			long orderNumber = data.getLongExtra("orderId", 0);
			if(0 != orderNumber){
				for(int i=0;i<items.size();i++){
					if(orderNumber == ((OrderSettlement)items.get(i)).getOrderNumber()){				
						break;
					}
				}
				adapter.notifyDataSetChanged();
			}		
		}
	}
	
	@Override
    public void onBackPressed() {
        if (getParent() != null) {
            getParent().onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
    
	@SuppressLint("NewApi")
    @Override
	public void onMessage(DataMessage message) {
		// Any open progress dialogs are closed before the reply is read.
		CommonUtil.dismissProgressDialog();
		CommonDialog.dismissProgress();		

		// For anything but MORE the rows are dropped first, so a refresh replaces the list.
		if(SettlementLoadType.MORE != loadMode){
			items.clear();
		}
		
		// The content of every message is cast to Map. Only a null "list" counts as empty, so an
		// empty array skips the toasts.
		Map map = (Map) message.getContent();
		Map[] data = (Map[]) map.get("list");
		if (data == null) {
			listView.setPullLoadEnable(false);			
			if (page > 1) {
				CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.no_more_data));
			} else {
				CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.no_related_data));
			}
		} else {
			addItems(data);			
			// After one page of 20 the count is a multiple of 20 and load-more is on; 27 rows turn
			// it off. An empty array after a refresh gives 0 rows, which also keeps it on.
			listView.setPullLoadEnable(items.size() % 20 == 0);				
		}
		if ((items == null) || (items.size() == 0)) {
			listView.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_list_null));
			showEmpty = true;
		} else {
			listView.setBackgroundDrawable(null);
			listView.setPadding(0, 0, 0, 0);
			showEmpty = false;
		}
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(getResources().getString(R.string.refresh_time));
		adapter.notifyDataSetChanged();
	}

	private void addItems(Map[] data) {
		for (Map entry : data) {
			items.add(OrderSettlement.fromMap(entry));
		}
	}
	
	/**
	 * Only the page number is sent; the reply is handled in onMessage.
	 */
	private void requestSettlements(){
		Map paramMap = new HashMap();
		paramMap.put("page", page);
		sendRequest(2100073, paramMap);
	}
	
	@Override
	protected void onPause() {
	    super.onPause();
	}

	@Override
	protected void onResume() {
	    super.onResume();
	    // Each resume reloads the list from page 1.
	    page = 1;
	    loadMode = SettlementLoadType.REFRESH;
	    requestSettlements();	
	}

	@Override
	public void onDataRefresh() {
		page = 1;
		requestSettlements();
		loadMode = SettlementLoadType.REFRESH;
	}

	@Override
	public void onLoadMore() {
		// page is raised before the request is built, so the reply is for the next page, and MORE
		// makes it append.
		page++;
		requestSettlements();
		loadMode = SettlementLoadType.MORE;
	}

}
