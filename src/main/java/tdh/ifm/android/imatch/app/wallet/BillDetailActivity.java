/*
 * Shows the details of one withdrawal. It reads "orderNo" from the launching Intent, sends it as
 * request type 8322, and fills in the amount, a status label and a list of dated comments from the
 * reply. The request goes out in initTitleBar, after the views are bound, and onMessage handles
 * only replies of type 8322.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.util.Log;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.adapter.BillDetailAdapter;
import tdh.ifm.android.imatch.app.entity.WithdrawDetail;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.view.MyListview;
import tdh.thunder.network.DataMessage;

/**
 * 钱包明细-提取-详情
 */
@EActivity(R.layout.activity_bill_detail)
public class BillDetailActivity extends BaseActivity {
	@ViewById(R.id.listview)
	MyListview listView;
	@ViewById(R.id.tv_money)
	TextView moneyTextView;
	@ViewById(R.id.tv_state)
	TextView stateTextView;
	
	private BillDetailAdapter adapter;
	private String orderNo;
	
	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		this.setTitle2(this.getResources().getString(R.string.txt_tixian_detail));
		// Null when the Intent carries no "orderNo" extra; the value is sent as it is.
		orderNo = getIntent().getStringExtra("orderNo");
		sendRequest(8322, (Object) orderNo);
	}
	
	@Override
	public void onMessage(DataMessage message) {
		super.onMessage(message);
		if (8322 == message.getType()) {
			CommonUtil.dismissProgressDialog();
			CommonDialog.dismissProgress();
			Map content = (Map)message.getContent();
			String amount = (String)content.get("amount");
			moneyTextView.setText(amount);
			
			String withdrawStatus = (String)content.get("withdrawStatusCd");
			// Status mapping: "001" shows the processing label, "002" the failure label, and any
			// other non-null code the success label; a null code clears the text.
			if (withdrawStatus != null) {
				if ("001".equals(withdrawStatus)) {
					stateTextView.setText("处理中");
				} else if ("002".equals(withdrawStatus)) {
					stateTextView.setText("提现失败");
				} else {
					stateTextView.setText("提现成功");
				}
			} else {
				stateTextView.setText("");
			}
			
			Map[] array = (Map[]) content.get("list");
			// When the reply has no list, the amount and status are still shown and the list keeps
			// whatever adapter it had, which is none on the first reply.
			if (array == null) {
				return;
			}
			List withdrawDetails = new ArrayList();
			for (Map map : array) {
				// Each item takes its comment and creation time as strings from keys "commemts"
				// and "createTime".
				WithdrawDetail withdrawDetail = new WithdrawDetail();
				withdrawDetail.setComment((String)map.get("commemts"));
				withdrawDetail.setCreatedTime((String)map.get("createTime"));
				withdrawDetails.add(withdrawDetail);
			}
			Log.e("tag", "=====" + withdrawDetails.toString());
			// A new adapter is built for each reply instead of updating the previous one.
			adapter = new BillDetailAdapter(getApplicationContext(), withdrawDetails);
			listView.setAdapter(adapter);
		}
	}
}
