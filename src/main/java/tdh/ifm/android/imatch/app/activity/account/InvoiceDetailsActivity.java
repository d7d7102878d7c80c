/*
 * Shows the header fields of one invoice and a paged list of ShipRecord rows. initTitleBar reads
 * the "applyNo" intent extra, and every request sends it as "ApplyNo" together with the page,
 * under type 2100075. onResume, pull-down refresh and load-more set page and loadMode and send the
 * request. onMessage clears the list unless loadMode is MORE. On code 1 it fills the eight header
 * views from the reply map, appends rows from InvoiceShipList and toggles load-more.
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
import tdh.ifm.android.imatch.app.adapter.InvoiceDetailAdapter;
import tdh.ifm.android.imatch.app.entity.ShipRecord;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;

/**
 * Description：发票详情
 */
@EActivity(R.layout.activity_invoice_details)
public class InvoiceDetailsActivity extends BaseActivity implements XListViewListener{

	/**
	 * These fields are assigned by InvoiceDetailsActivity_.onViewChanged just before it calls
	 * initTitleBar.
	 */
	@ViewById(R.id.et_invoice_title)
	TextView invoiceTitle;

	@ViewById(R.id.et_invoice_number)
	TextView invoiceNumber;

	@ViewById(R.id.et_invoice_money)
	TextView invoiceMoney;

    @ViewById(R.id.et_invoice_time)
    TextView invoiceTime;

	@ViewById(R.id.et_paying_type)
	TextView payingType;

	@ViewById(R.id.et_bank_name)
	TextView bankName;

	@ViewById(R.id.et_bank_no)
	TextView bankNo;

	@ViewById(R.id.et_account)
	TextView accountName;

	@ViewById(R.id.lv_invoice_dateils)
	XListView listView;

	private boolean showEmpty = true;// 是否显示了空列表背景

	private int pageCount = 0;

	private short page = 1;// 页码

	private InvoiceLoadType loadMode;

	InvoiceDetailAdapter adapter;

	private List items;// 列表数据

	private String applyNo;

	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this, 1);
		setTitle2(getResources().getString(R.string.title_invoid_detail));

		// Read once here. A missing extra leaves applyNo null, and the null is still sent as
		// "ApplyNo" with every page.
		applyNo = getIntent().getStringExtra("applyNo");
		items = new ArrayList();
		adapter = new InvoiceDetailAdapter(this, items);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new InvoiceItemClickListener(this));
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
        CommonUtil.trackPageEnd(this, "发票详情", true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        loadMode = InvoiceLoadType.REFRESH;
        requestInvoiceDetail();

        CommonUtil.trackPageStart(this, "发票详情", true);
    }

    @SuppressLint("NewApi")
	@Override
	public void onMessage(DataMessage message) {
		if (2100075 == message.getType()) {
			// On refresh the list is emptied and redrawn and the refresh indicator stopped at
			// once, before the reply code is known.
			if (loadMode != InvoiceLoadType.MORE) {
				items.clear();
				adapter.notifyDataSetChanged();
				listView.stopRefresh();
			}
			if (1 == message.getReplyCode()) {
				Map map = (Map) message.getContent();
				// These casts require each key to hold the stated type. InvoiceTime must be
				// present, because unboxing a null Long throws a NullPointerException.
				String header  = (String) map.get("header");
				String InvoiceNo = (String) map.get("InvoiceNo");
				Double InvoiceAmount = (Double) map.get("InvoiceAmount");
				long InvoiceTime = (Long) map.get("InvoiceTime");
				String paymentMethod = (String) map.get("paymentMethod");
				String banckName = (String) map.get("banckName");
				String cardNo = (String) map.get("cardNo");
				String accountName = (String) map.get("accountName");
				invoiceTitle.setText(map.get("header") + "");
				invoiceNumber.setText(map.get("InvoiceNo") + "");
				invoiceMoney.setText(CommonUtil.fenToYuan(map.get("InvoiceAmount") + ""));
                // The time text comes from the unboxed long, while the other views use the raw map
                // values turned into strings.
                invoiceTime.setText(CommonUtil.formatDateOrUnlimited(InvoiceTime,"yyyy-MM-dd HH:mm","",1));
				payingType.setText(map.get("paymentMethod") + "");
				bankName.setText(map.get("banckName") + "");
				bankNo.setText(map.get("cardNo") + "");
				// this. is needed because the local accountName declared above shadows the field.
				this.accountName.setText(map.get("accountName") + "");

				Map[] data = (Map[]) map.get("InvoiceShipList");
				int length = (data != null) ? data.length : 0;
				if (length < 1) {
					listView.setPullLoadEnable(false);
					if (page > 1) {
						CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.no_more_data));
					} else {
						CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.no_related_data));
					}
				} else {
					addItems(data);
					// The total row count must be a multiple of 20 to keep load-more on: 20 rows
					// keep it on, 35 turn it off.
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
			} else if (0 == message.getReplyCode()) {
				CommonUtil.showToastIfNotNull(this, (String) message.getContent());
			}
		}
	}

	private void addItems(Map[] data) {
		for (Map entry : data) {
			items.add(ShipRecord.fromMap(entry));
		}
	}

	private void requestInvoiceDetail() {
		Map paramMap = new HashMap();
		paramMap.put("page", page);
		paramMap.put("ApplyNo", applyNo);
		sendRequest(2100075, paramMap);
	}

	@Override
	public void onDataRefresh() {
		page = 1;
		requestInvoiceDetail();
		loadMode = InvoiceLoadType.REFRESH;
	}

	@Override
	public void onLoadMore() {
		// page is raised before requestInvoiceDetail builds its map, so the reply is for the next
		// page and gets appended.
		page++;
		requestInvoiceDetail();
		loadMode = InvoiceLoadType.MORE;
	}

}
