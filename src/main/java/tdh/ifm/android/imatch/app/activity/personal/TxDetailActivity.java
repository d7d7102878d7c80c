/*
 * Shows one transaction record passed in by the starting Intent. initTitleBar runs once the
 * annotated views are bound: it registers the activity with the application, sets the title, reads
 * the record and hands it to fillDetails. fillDetails copies each field into its TextView, and
 * labels the amount row as income or expense according to the sign of the fee.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.widget.TextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.TransactionRecord;
import tdh.ifm.android.imatch.app.ui.BaseActivity;

/**
 * 交易明细
 * 
 */
@EActivity(R.layout.activity_fin_tx_detail)
public class TxDetailActivity extends BaseActivity {

	@ViewById(R.id.mc_tv_orderno)
	TextView orderNoText;
	@ViewById(R.id.mc_tv_orderinfo)
	TextView orderInfoText;
	@ViewById(R.id.mc_tv_createdtime)
	TextView createdTimeText;
	@ViewById(R.id.mc_tv_txbalance)
	TextView balanceText;
	@ViewById(R.id.mc_tv_txtype_cd)
	TextView txTypeText;
	@ViewById(R.id.mc_tv_txstatecd)
	TextView stateText;
	@ViewById(R.id.mc_tv_txcomments)
	TextView commentsText;
	@ViewById(R.id.mc_tv_amount)
	TextView amountText;
	@ViewById(R.id.mc_tv_inout)
	TextView inOutText;

	private TransactionRecord transaction;

	private void fillDetails() {
		// Concatenating with an empty string turns the id into text before it goes to setText.
		this.orderNoText.setText(transaction.getTxId() + "");
		orderInfoText.setText(transaction.getTxNo());
		this.createdTimeText.setText(transaction.getTxTimeText());
		this.balanceText.setText(transaction.getAmountText());
		this.txTypeText.setText(transaction.getTxTypeName());
		this.stateText.setText(transaction.getTxStateName());
		this.commentsText.setText(transaction.getMemo());
		// A positive fee is income, shown in green; a zero or negative fee is expense, shown in
		// orange.
		if (transaction.getFee() > 0) {
			inOutText.setText("收入");
			amountText.setTextColor(0xff009900);
			amountText.setText(transaction.getFeeText());
		}
		else {
			inOutText.setText("支出");
			amountText.setTextColor(0xffff9900);
			String feeText = transaction.getFeeText();
			if (transaction.getFee() == 0) {
				amountText.setText(feeText);
			}
			else {
				// For a negative fee the first character of the fee text is dropped, so a text of
				// "-5.00" would show as "5.00" next to the expense label.
				amountText.setText(feeText.substring(1, feeText.length()));
			}
		}
	}

	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		this.setTitle2("交易明细");
		// Precondition: the Intent must carry a TransactionRecord under the key "transaction",
		// because fillDetails reads its fields directly.
		transaction = (TransactionRecord) this.getIntent().getSerializableExtra("transaction");
		fillDetails();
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
