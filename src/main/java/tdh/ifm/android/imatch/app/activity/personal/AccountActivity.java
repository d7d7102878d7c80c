/*
 * Account screen that shows the balance and opens the history, top-up, redemption and
 * password-change screens. At start it shows the balance cached in preferences, then sends request
 * 800200. A reply with code 1 is formatted, displayed and cached again, so the next visit opens
 * with the last known figure. A returning activity with result code 1 raises a confirmation dialog
 * about the payment.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.common.utils.CurrencyUtils;
import tdh.thunder.network.DataMessage;

@EActivity(R.layout.activity_fin_account)
public class AccountActivity extends BaseActivity {
	@ViewById(R.id.mycard_tv_balance)
	TextView balanceView;
	private short pageNo = 1;
	/**
	 * Null until the first successful balance reply; openRedeem passes whatever it holds at the
	 * moment of the click.
	 */
	private Long balance;

	final void loadBalance() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", 0L);
		sendRequestWithMessage(800200, params, "");
	}

	@Override
	protected void openTitleBarAction(View view) {
		super.openTitleBarAction(view);
		// Reloads the balance each time the title bar action is used, after the base class has
		// handled it.
		loadBalance();
	}

	@Override
	public void onMessage(DataMessage data) {
		if(800200 == data.getType()){
			if(data.getReplyCode() == 1){
				balance = (Long) data.getContent();
				String currency = CurrencyUtils.getCurrency(balance)+" 元";
				balanceView.setText(currency);
				PreferenceUtil.putString("PREF_KEY_FA_BALANCE", currency);
			}
		}
	}

	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		setTitle2("我的账户");
		// Shows the cached text at once, or 0.00 on first use, until the reply to loadBalance
		// replaces it.
		String balance = PreferenceUtil.getString("PREF_KEY_FA_BALANCE", "0.00");
		balanceView.setText(balance);
		loadBalance();
	}

	@Click(R.id.show_mycard_list)
	void openTxHistory() {
		startActivity(new Intent(this, ClassResolver.resolveGeneratedClass(TxHistoryActivity.class)));
	}
	
	@Click(R.id.recharge_mycard)
	void openPayment(){
		Intent intent = new Intent(this, ClassResolver.resolveGeneratedClass(PaymentActivity.class));
		// Started for a result so that onActivityResult can react to how the payment screen
		// finished.
		startActivityForResult(intent, 88);
	}
	
	@Click(R.id.redeem_mycard)
	void openRedeem(){
		Intent intent = new Intent(this, ClassResolver.resolveGeneratedClass(RedeemActivity.class));
		intent.putExtra("balance", balance);
		startActivity(intent);
	}
	
	@Click(R.id.mc_update_paypwd)
	void openChangePassword(){
		Intent intent = new Intent(this, ClassResolver.resolveGeneratedClass(ChangePwdActivity.class));
		// Type 2 is sent along with ChangePwdActivity's request and also selects its title there.
		intent.putExtra("updatepwd", (byte) 2);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(1 == resultCode){
			CommonDialog dialog = new AccountConfirmDialog(this, this);
			dialog.showDialog(dialog.createDialog(true), null, "支付是否成功完成？", null, "支付遇到问题", true);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		// When this activity is embedded in a parent activity, the back press is handed to the
		// parent instead.
		if (getParent() != null) {
			getParent().onBackPressed();
		} else {
			super.onBackPressed();
		}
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
