/*
 * Shows two invoice totals and a paged list of Invoice rows loaded from the server. onResume,
 * pull-down refresh and load-more each set page and loadMode, and requestInvoices sends request
 * type 2100074 with that page. onMessage handles replies of the same type: it clears the list
 * unless loadMode is MORE, fills both totals, appends rows and toggles load-more. page and
 * loadMode are the state shared between the sending side and the receiving side.
 */
package tdh.ifm.android.imatch.app.activity.account;

import android.annotation.SuppressLint;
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
import tdh.ifm.android.imatch.app.adapter.InvoiceAdapter;
import tdh.ifm.android.imatch.app.entity.Invoice;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;

/**
 * Description：可开发票明细
 * 
 */
@EActivity(R.layout.activity_billing_details)
public class BillingDetailsActivity extends BaseActivity implements XListViewListener {

	/**
	 * These view fields are assigned by BillingDetailsActivity_.onViewChanged just before it calls
	 * initTitleBar.
	 */
	@ViewById(R.id.tv_yinvoice_money)
	TextView yInvoiceMoney;

	@ViewById(R.id.tv_noinvoice_money)
	TextView noInvoiceMoney;

	@ViewById(R.id.lv_list_invoice)
	XListView listView;
	
	private boolean showEmpty = true;// 是否显示了空列表背景

	private int pageCount = 0;

	/**
	 * Reset to 1 on resume and refresh and raised by load-more. It goes into the request map boxed
	 * as a Short.
	 */
	private short page = 1;// 页码
	
	private BillingLoadType loadMode;

	private InvoiceAdapter adapter;
	
	private List items;// 列表数据
	
	@AfterViews
	void initTitleBar() {		
		MyApplication.getInstance().addActivity(this, 1);
		setTitle2(getResources().getString(R.string.title_make_invoice));
		
		items = new ArrayList();
		adapter = new BillingDetailsAdapter(this, this, items);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
	}
	
	@Override
    public void onBackPressed() {
        if (getParent() != null) {
            getParent().onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        CommonUtil.trackPageEnd(this, "开票明细", true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume requests the invoice list again, from page 1.
        page = 1;
        loadMode = BillingLoadType.REFRESH;
        requestInvoices();

        CommonUtil.trackPageStart(this, "开票明细", true);
    }

	@SuppressLint("NewApi")
    @Override
	public void onMessage(DataMessage message) {
		if(2100074 == message.getType()){
			// Clearing happens before the reply code is checked, so a refresh drops the old rows
			// even when the reply is not code 1.
			if(loadMode != BillingLoadType.MORE){
				items.clear();
			}
			if(1 == message.getReplyCode()){
				Map map = (Map) message.getContent();
				// Both keys must hold Double values; a missing key fails unboxing with a
				// NullPointerException.
				double yInvoice = (Double) map.get("Invoiced");
				double noInvoice = (Double) map.get("noInvoiced");
				
				yInvoiceMoney.setText(CommonUtil.fenToYuan(map.get("Invoiced") + ""));
				noInvoiceMoney.setText(CommonUtil.fenToYuan(map.get("noInvoiced") + ""));
				
				Map[] data = (Map[]) map.get("InvoiceList");
				int length = (data != null) ? data.length : 0;
				// An empty or absent InvoiceList turns load-more off. The toast says no more data
				// past page 1 and no related data on the first page.
				if (length < 1) {
					listView.setPullLoadEnable(false);
					if (page > 1) {
						CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.no_more_data));
					} else {
						CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.no_related_data));
					}
				} else {
					addItems(data);
					// Load-more stays on only while the row count is a multiple of 20. Pages of 20
					// and 20 give 40 and keep it on; a further page of 7 gives 47 and turns it
					// off.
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
			}else if(0 == message.getReplyCode()){
				CommonUtil.showToastIfNotNull(this, (String) message.getContent());
			}
		}
	}

	private void addItems(Map[] data) {
		for (Map entry : data) {
			items.add(Invoice.fromMap(entry));
		}
	}

	private void requestInvoices(){
		Map paramMap = new HashMap();
		paramMap.put("page", page);
		sendRequest(2100074, paramMap);
	}
	
	@Override
	public void onDataRefresh() {
		page = 1;
		requestInvoices();
		loadMode = BillingLoadType.REFRESH;
	}

	/**
	 * page is raised before the request map is built, so the reply is for the next page, and MORE
	 * makes it append.
	 */
	@Override
	public void onLoadMore() {
		page++;
		requestInvoices();
		loadMode = BillingLoadType.MORE;
	}

}
