/*
 * Shows the wallet: the available balance, the bank-card opening state, and entry points to
 * recharge, withdraw, payment password and bills. onResume requests the balance (8202), the
 * card-binding info (81038200) and the payment-password flag (8402). onMessage stores the replies
 * in memberName, state, unboundCard, bankCards and hasPayPassword, and enables or greys out the
 * buttons. The click handlers read those fields, so until the replies arrive state is null and
 * hasPayPassword is false.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.BankCard;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.view.NumberAnimator;
import tdh.thunder.network.DataMessage;

/***
 * 我的钱包Activity
 */
@EActivity(R.layout.activity_my_wallet)
public class MyWalletActivity extends BaseActivity {

	// 可用余额
	@ViewById(R.id.tv_account_balance)
	TextView balanceText;
	// 银行卡列表文本
	@ViewById(R.id.tv_bank_card)
	TextView bankCardText;

	/**
	 * Visible until a binding reply with haveCardList 1 hides it; no branch shows it again.
	 */
	@ViewById(R.id.ll_open_account)
	LinearLayout openAccountLayout;

	@ViewById(R.id.ll_bank_card_one)
	LinearLayout bankCardOneLayout;
	@ViewById(R.id.img_bank_card_one)
	ImageView bankCardOneImage;
	@ViewById(R.id.tv_bank_card_one)
	TextView bankCardOneText;

	@ViewById(R.id.ll_recharge_mycard)
	LinearLayout rechargeLayout; // 充值

	@ViewById(R.id.ll_withdraw)
	LinearLayout withdrawLayout; // 提现
	@ViewById(R.id.ll_password)
	LinearLayout passwordLayout; // 密码
	@ViewById(R.id.ll_bill_detail)
	LinearLayout billDetailLayout; // 账单

	@ViewById(R.id.iv_recharge_mycard)
	ImageView rechargeImage; // 充值
	@ViewById(R.id.iv_withdraw)
	ImageView withdrawImage; // 提现
	@ViewById(R.id.iv_password)
	ImageView passwordImage; // 密码
	@ViewById(R.id.iv_bill_detail)
	ImageView billDetailImage; // 账单

	/**
	 * Null until a 81038200 reply. haveCardList 2 gives UNFINISH and 0 gives UNSTART. COMPLETE is
	 * set only when haveCardList is 1 and total is above 0.
	 */
	private RechargeProgress state; // 银行卡开通状态
	/**
	 * Set only from an 8402 reply with code 1. While false, recharge and withdraw are blocked and
	 * the password entry opens FindPayPwdActivity.
	 */
	private boolean hasPayPassword; // 是否已有支付密码
	/**
	 * The card from "notTiedUpCard" in a haveCardList 2 reply; onBankCardSetupClick hands it to
	 * BankCardDetailActivity for the check step.
	 */
	private BankCard unboundCard;
	private List bankCards;
	/**
	 * Taken from the balance reply and sent as the member name extra for users whose type is not
	 * "AGENT".
	 */
	private String memberName;

	@Override
	public void onMessage(DataMessage msg) {

		// 获取余额信息
		if (8202 == msg.getType()) {

			if (1 == msg.getReplyCode()) {
				Map data = (Map) msg.getContent();
				memberName = (String) data.get("memberName");
				
				String amount = (String) data.get("availableAmount");

				// The shown balance may carry grouping commas from an earlier format, so they are
				// stripped before parsing. A reading of zero takes the first-display path below.
				double curAmount = Double.parseDouble(getTextViewValue(balanceText).replace(",", ""));
				if (curAmount == 0) {
				
					// On first display, amounts below 1 are set as received, and larger ones count
					// up over 500 ms.
					if (Double.parseDouble(amount) < 1) {
						balanceText.setText(amount);
					} else
						NumberAnimator.animateNumber(balanceText, Float.parseFloat(amount), 500L);
				} else {
			
					double sum = Double.parseDouble(amount);
					// The pattern has no required integer digit, so 0.5 would print as ".50";
					// amounts below 1 therefore keep the raw string. For example, "12345.6"
					// becomes "12,345.60".
					DecimalFormat df = new DecimalFormat("###,###,###.00");
					String str = df.format(sum);

					if (Double.parseDouble(amount) < 1)
						balanceText.setText(amount);
					else
						balanceText.setText(str);
				}
			}
		}

		// 获取到存管信息才确定显示？开通账户还是取现
		if (81038200 == msg.getType()) {

			// 是否存在银行卡信息
			if (1 == msg.getReplyCode()) {

				Map data = (Map) msg.getContent();
				// 1 means the account is open, 2 that opening was started but not finished, and 0
				// that it was not started. Other values change nothing.
				int haveBankCard = (Integer) data.get("haveCardList");

				// 已经开通银行卡账户
				if (1 == haveBankCard) {
					openAccountLayout.setVisibility(View.GONE); // 隐藏开户

					// 恢复按钮状态与背景
					rechargeLayout.setClickable(true);
					withdrawLayout.setClickable(true);
					bankCardOneLayout.setClickable(true);
					passwordLayout.setClickable(true);
					billDetailLayout.setClickable(true);
					rechargeImage.setBackgroundResource(R.drawable.img_recharge_mycard);
					withdrawImage.setBackgroundResource(R.drawable.img_redeem_mycard);
					bankCardOneImage.setBackgroundResource(R.drawable.img_bank_card);
					passwordImage.setBackgroundResource(R.drawable.img_payment_password);
					billDetailImage.setBackgroundResource(R.drawable.img_money_detail);
					bankCardText.setText("我的银行卡");

					// Re-reads the same content map; a total above 0 means "list" holds card maps.
					Map _data = (Map) msg.getContent();
					int total = (Integer) _data.get("total");

					if (total > 0) {
						Map[] cards = (Map[]) _data.get("list");

						state = RechargeProgress.COMPLETE;
						// The same list object is refilled on every qualifying reply and is the
						// one handed to other screens, so it is cleared first to avoid keeping
						// earlier entries.
						bankCards.clear();

						for (int i = 0; i < cards.length; i++) {
							bankCards.add(BankCard.fromMap(cards[i]));
						}
						
						Log.e("tag", "====" + bankCards.size());
					}

				}
				// 银行卡账户开通未完成
				else if (2 == haveBankCard) {
					// 置灰背景，不可点击，状置未进行充值检验
					rechargeLayout.setClickable(false);
					withdrawLayout.setClickable(false);
					bankCardOneLayout.setClickable(false);
					passwordLayout.setClickable(false);
					billDetailLayout.setClickable(false);
					rechargeImage.setBackgroundResource(R.drawable.img_recharge_mycard_grey);
					withdrawImage.setBackgroundResource(R.drawable.img_redeem_mycard_grey);
					bankCardOneImage.setBackgroundResource(R.drawable.img_mybank_grey);
					passwordImage.setBackgroundResource(R.drawable.img_payment_password_grey);
					billDetailImage.setBackgroundResource(R.drawable.img_money_detail_grey);
					bankCardText.setText("开通易宝账户");
					state = RechargeProgress.UNFINISH;
					Map data1 = (Map) msg.getContent();
					// The unfinished card comes from the "notTiedUpCard" map of the reply.
					unboundCard = BankCard.fromMap((Map) data1.get("notTiedUpCard"));
				} 
				// 未开通银行卡账户
				else if (0 == haveBankCard) {
					// 置灰背景，不可点击，状置未进行充值检验
					rechargeLayout.setClickable(false);
					withdrawLayout.setClickable(false);
					bankCardOneImage.setClickable(false);
					passwordLayout.setClickable(false);
					billDetailLayout.setClickable(false);
					rechargeImage.setBackgroundResource(R.drawable.img_recharge_mycard_grey);
					withdrawImage.setBackgroundResource(R.drawable.img_redeem_mycard_grey);
					bankCardOneImage.setBackgroundResource(R.drawable.img_mybank_grey);
					passwordImage.setBackgroundResource(R.drawable.img_payment_password_grey);
					billDetailImage.setBackgroundResource(R.drawable.img_money_detail_grey);
					bankCardText.setText("开通易宝账户");
					state = RechargeProgress.UNSTART;
				}

			} else if (0 == msg.getReplyCode()) {

				CommonUtil.showToastIfNotNull(getApplicationContext(), (String) msg.getContent());
			}
		}

		if (8402 == msg.getType() && msg.getReplyCode() == 1) {

			// The content must be a Boolean; it decides whether recharge and withdraw may go
			// ahead.
			hasPayPassword = (Boolean) msg.getContent();
		}
	}

	/** 初始化标题栏 */
	@AfterViews
	void initTitleBar() {

		MyApplication.getInstance().addActivity(this);
		setTitle2(getResources().getString(R.string.my_wallet));
		// Created once when the views are bound; later binding replies clear and refill this same
		// object.
		bankCards = new ArrayList(); // 重置
	}

	@Click(R.id.tv_bank_card)
	void onBankCardSetupClick() {
		Intent intent = new Intent();

		// 进行银行卡开通
		if (RechargeProgress.UNSTART == state) {

			// Users of type "S" go to AddBankcardActivity with the reply's member name. Others go
			// to AddBankcardPersonalActivity, where "AGENT" users pass their stored user.name
			// instead.
			if ("S".equals(PreferenceUtil.getString("user.type", ""))) {
				intent.setClass(getApplicationContext(), ClassResolver.resolveGeneratedClass(AddBankcardActivity.class));
				intent.putExtra("memberName", memberName);
				startActivity(intent);
			} else {
				intent.setClass(getApplicationContext(), ClassResolver.resolveGeneratedClass(AddBankcardPersonalActivity.class));

				if ("AGENT".equals(PreferenceUtil.getString("user.type", ""))) {
					intent.putExtra("memberName", PreferenceUtil.getString("user.name", ""));
				} else
					intent.putExtra("memberName", memberName);
				startActivity(intent);
			}

		} else if (RechargeProgress.UNFINISH == state) { // 进行银行卡开通检验
			intent.setClass(getApplicationContext(), ClassResolver.resolveGeneratedClass(BankCardDetailActivity.class));
			intent.putExtra("validate", true);
			Bundle bundle = new Bundle();
			bundle.putSerializable("bankCard", unboundCard);
			intent.putExtras(bundle);
			startActivity(intent);

		} else {
			CommonUtil.showToastIfNotNull(getApplicationContext(), "获取银行卡状态失败");
		}
	}

	@Click(R.id.tv_bank_card_one)
	void onBankCardListClick() {
		Intent intent = new Intent();

		// 银行卡状态为已开通
		if (RechargeProgress.COMPLETE == state) {

			intent.setClass(getApplicationContext(), ClassResolver.resolveGeneratedClass(MyBankcardActivity.class));
			Bundle bundle = new Bundle();
			// ArrayList is Serializable, so this cast holds for the list made in initTitleBar.
			// MyBankcardActivity reads it back under the same "bankCard" key.
			bundle.putSerializable("bankCard", (Serializable) bankCards);
			intent.putExtras(bundle);
			startActivity(intent);
		}

	}

	@Click(R.id.ll_bill_detail)
	void onBillDetailClick() {
		Intent intent = new Intent(getApplicationContext(), ClassResolver.resolveGeneratedClass(BillActivity.class));
		startActivity(intent);

	}

	@Click(R.id.ll_withdraw)
	void onWithdrawClick() {

		// Without a payment password the user is asked to set one, and RechargeActivity is not
		// opened.
		if (!hasPayPassword) {
			CommonUtil.showToastIfNotNull(getApplicationContext(), "您还未设置支付密码，请先设置");
			return;
		}

		Intent intent = new Intent(getApplicationContext(), ClassResolver.resolveGeneratedClass(RechargeActivity.class));
		// RechargeActivity gets flag 2 here and flag 1 from onRechargeClick. The balance is passed
		// without commas, so "12,345.60" is sent as "12345.60".
		intent.putExtra("flag", 2); // 表明为提现操作
		intent.putExtra("usableMoney", getTextViewValue(balanceText).replace(",", ""));
		if ("AGENT".equals(PreferenceUtil.getString("user.type", ""))) {
			intent.putExtra("memberName", PreferenceUtil.getString("user.name", ""));
		} else
			intent.putExtra("memberName", memberName);

		intent.putExtra("bankcard", (Serializable) bankCards);
		startActivity(intent);
	}

	@Click(R.id.ll_recharge_mycard)
	void onRechargeClick() {
		if (!hasPayPassword) {
			CommonUtil.showToastIfNotNull(getApplicationContext(), "您还未设置支付密码，请先设置");
			return;
		}

		Intent intent = new Intent(getApplicationContext(), ClassResolver.resolveGeneratedClass(RechargeActivity.class));
		intent.putExtra("flag", 1); // 表明为充值操作
		if ("AGENT".equals(PreferenceUtil.getString("user.type", ""))) {
			intent.putExtra("memberName", PreferenceUtil.getString("user.name", ""));
		} else
			intent.putExtra("memberName", memberName);
		intent.putExtra("bankcard", (Serializable) bankCards);
		startActivity(intent);
	}

	/**
	 * 点击编辑支付密码
	 */
	@Click(R.id.ll_password)
	void onPasswordClick() {
		// Without a password the find-password screen opens; with one, the password menu opens.
		if (!hasPayPassword) {
			startActivity(new Intent(getApplicationContext(), ClassResolver.resolveGeneratedClass(FindPayPwdActivity.class)));
		} else {
			startActivity(new Intent(getApplicationContext(), ClassResolver.resolveGeneratedClass(PaymentPasswordActivity.class)));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sent on every resume, so balance, card state and password flag are refreshed after
		// returning from other screens. The replies are handled in onMessage.
		sendRequest(8202, (Object) "002"); // 获取余额信息
		
		// The request argument is 1 for "S" users and 0 for everyone else.
		if("S".equals(PreferenceUtil.getString("user.type", "")))
			sendRequest(81038200, Integer.valueOf(1)); // 获取绑卡信息,供出账户时确定显示按钮
		else 
			sendRequest(81038200, Integer.valueOf(0)); // 获取绑卡信息,供出账户时确定显示按钮
	
		sendRequestWithMessage(8402, null, "");
	}
}
