/*
 * Drives the wallet screens through AppDriver while seeding the wallet, order and account backends
 * under app.server with openAccount, trade and billFreight, and reading from them the SMS codes,
 * check amounts and balances the screens need or should produce. app.current is the screen that
 * tap, type and view act on; follow moves it to a newly started screen, and the helpers set it
 * back when control returns to an earlier one. returnTo hands a finished screen's result to its
 * caller by hand, as the pay pad, the region search and the pay password screens need. tapUntil
 * and several waits tap repeatedly because a screen may ignore a tap until a server reply has
 * arrived.
 */
package tdh.ifm.android.imatch.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.R;

/** The wallet from the personal tab: cards, pay password, recharge, withdraw, bills, freight payment. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
	/**
	 * The carrier logs in with member type C and the shipper with type S; the shipper tests bind a
	 * company card and pay freight.
	 */
	private static final String CARRIER = "13900011001";
	private static final String SHIPPER = "13900011002";
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	/** Opens the wallet from the personal tab and waits for its card state. */
	private Activity openWallet() {
		// Reset to the main screen, so the tab and the wallet entry are found there whichever
		// screen was followed last.
		app.current = app.main;
		app.openTab("personal");
		app.tap(R.id.uc_my_wallet);
		Activity wallet = app.follow("MyWalletActivity_");
		// The card label starts as the layout's default string; once it reads anything else the
		// server's reply about the card has been applied.
		app.waitUntil("the card state", () -> text(R.id.tv_bank_card).length() > 0
				&& !text(R.id.tv_bank_card).equals(app.current.getString(R.string.label_tv_bank_card)));
		return wallet;
	}

	private String text(int id) {
		return ((TextView) app.view(id)).getText().toString();
	}

	/** Taps until the screen opens (the screen may still be waiting for a reply that allows it). */
	private Activity tapUntil(int id, String screen) {
		// peekNextStartedActivity leaves the intent on the queue so follow can still take it; the
		// suffix match on "." plus the name avoids matching a longer class name.
		app.waitUntil(screen, () -> {
			app.tap(id);
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
			return next != null && next.getComponent().getClassName().endsWith("." + screen);
		});
		return app.follow(screen);
	}

	/** Finishes a screen started for a result and hands its result to the screen that started it. */
	private void returnTo(Activity caller, Activity finished) {
		// The finished screen's result code and intent are delivered to the caller by hand, then
		// app.current returns to the caller and idle lets it handle the result.
		assertTrue(finished.isFinishing());
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
				shadowOf(finished).getResultIntent());
		app.current = caller;
		app.idle();
	}

	/** Sets the pay password through the SMS code, from the screen that asks for the code. */
	private void setPayPassword(String mobile, String password) {
		Activity first = app.current;
		app.tap(R.id.btn_identify_code);
		app.waitForToast("验证码已发送至" + mobile);
		// The code is read from the wallet backend, which records the code it sent to each mobile.
		app.type(R.id.et_identify_code, app.server.wallet.smsCode(mobile));
		app.tap(R.id.btn_next);
		Activity second = app.follow("FindPayPwdTwoActivity_");
		app.type(R.id.et_new_password, password);
		app.type(R.id.et_new_password_two, password);
		app.tap(R.id.btn_bind);
		app.waitForToast("支付密码设置成功");
		returnTo(first, second);
		// The code screen finishes once the second screen has handed back its result.
		assertTrue(first.isFinishing());
	}

	/** Taps the row of a list dialog the screen shows. */
	private void pick(int row) {
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog);
		// The adapter builds a fresh row view, and the click on its text view is what the dialog
		// listens to.
		list.getAdapter().getView(row, null, list).findViewById(R.id.tv_item_dialog).performClick();
		app.idle();
	}

	/** The row of a list screen, as it is drawn. */
	private View row(int listId, int row) {
		ListView list = app.view(listId);
		// Offset by the header count, so row 0 is the first data row.
		return list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list);
	}

	@Test
	public void carrierBindsPersonalCardWithSmsCode() {
		app.logIn(CARRIER, "C", "王师傅");
		openWallet();
		app.tap(R.id.tv_bank_card);
		app.follow("AddBankcardPersonalActivity_");
		assertEquals("王师傅", text(R.id.et_account_name));
		app.waitUntil("the banks", () -> {
			app.tap(R.id.tv_bank);
			// The bank list arrives from the server; tapping again reopens the dialog until it has
			// rows.
			return ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog)).getAdapter().getCount() > 0;
		});
		pick(1);
		assertEquals("中国建设银行", text(R.id.tv_bank));
		app.type(R.id.et_user_bankno, "6217001234567890122");
		app.type(R.id.et_bank_mobile, CARRIER);
		app.type(R.id.et_id_number, "330102198001011234");
		app.tap(R.id.btn_identify_code);
		app.waitForToast("验证码已发送至" + CARRIER);
		app.type(R.id.et_identify_code, app.server.wallet.smsCode(CARRIER));
		Activity adding = app.current;
		app.tap(R.id.btn_bind);
		app.waitForToast("银行卡绑定成功");
		assertTrue(adding.isFinishing());

		openWallet();
		assertEquals("我的银行卡", text(R.id.tv_bank_card));
		app.tap(R.id.tv_bank_card_one);
		app.follow("MyBankcardActivity_");
		View card = row(R.id.lv_bankCardList, 0);
		assertEquals("中国建设银行", ((TextView) card.findViewById(R.id.tv_bankname)).getText().toString());
		// The 19-digit card number is shown as 15 asterisks followed by its last four digits,
		// 0122.
		assertEquals("***************0122", ((TextView) card.findViewById(R.id.tv_accountNo)).getText().toString());
		card.findViewById(R.id.rl_item_bankcard).performClick();
		app.follow("BankCardDetailActivity_");
		assertEquals("王师傅", text(R.id.tv_accountName));
		assertEquals(CARRIER, text(R.id.tv_mobile));
	}

	/** Types the pay password on the pad the screen opened, which hands it back. */
	private void enterPayPassword(String password) {
		// The pad is the screen the current one opened; payOnPad types into it and hands its
		// result back.
		payOnPad(app.current, app.follow("InputPayWordActivity_"), password);
	}

	private void payOnPad(Activity caller, Activity pad, String password) {
		app.type(R.id.view_pay_password_et, password);
		returnTo(caller, pad);
	}

	/** The payment screen of an order, as the order list's pay button opens it. */
	private Activity payFreight(long orderNo) {
		// The order number travels as a long extra under "orderno", as the payment screen reads
		// it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreightPaymentActivity_.class);
		intent.putExtra("orderno", orderNo);
		return app.start(intent);
	}

	/** The balance the wallet shows once its count-up has run. */
	private String balance() {
		app.waitUntil("the balance", () -> {
			// Each poll runs the main looper 100 ms on so the count-up advances; once it leaves
			// 0.00, two more seconds let it reach its final value.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return !text(R.id.tv_account_balance).equals("0.00");
		});
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return text(R.id.tv_account_balance);
	}

	@Test
	public void payPasswordChangeNeedsTheOldOne() {
		app.logIn(CARRIER, "C", "王师傅");
		app.server.wallet.openAccount(CARRIER, "6222021001123456789", "135790");
		openWallet();
		tapUntil(R.id.ll_password, "PaymentPasswordActivity_");
		app.tap(R.id.tv_update_paypwd);
		Activity update = app.follow("UpdatePayPwdActivity_");
		app.type(R.id.et_old_password, "111111");
		app.type(R.id.et_new_password, "246810");
		// The mismatch is caught first; the old password 111111 is then refused, and 135790, the
		// one openAccount set, succeeds.
		app.type(R.id.et_new_password_two, "246811");
		app.tap(R.id.btn_bind);
		app.waitForToast("两次输入密码不一致");
		app.type(R.id.et_new_password_two, "246810");
		app.tap(R.id.btn_bind);
		app.waitForToast("支付密码错误");
		app.type(R.id.et_old_password, "135790");
		app.tap(R.id.btn_bind);
		app.waitForToast("支付密码修改成功");
		assertTrue(update.isFinishing());
	}

	@Test
	public void rechargeFromTheCardThenWithdrawToIt() {
		app.logIn(CARRIER, "C", "王师傅");
		app.server.wallet.openAccount(CARRIER, "6222021001123456789", "135790");
		openWallet();
		Activity recharge = tapUntil(R.id.ll_recharge_mycard, "RechargeActivity_");
		assertEquals("尾号6789", text(R.id.tv_bank_no));
		// The card's balance, 50000.00, comes from the wallet backend and shows once its reply is
		// in.
		app.waitUntil("the card's balance", () -> text(R.id.tv_usable_balance).equals("50000.00"));
		app.type(R.id.et_recharge_money, "800");
		app.tap(R.id.btn_recharge);
		enterPayPassword("135790");
		app.waitForToast("充值成功");
		assertTrue(recharge.isFinishing());

		openWallet();
		assertEquals("800.00", balance());
		Activity withdraw = tapUntil(R.id.ll_withdraw, "RechargeActivity_");
		assertEquals("800.00", text(R.id.tv_usable_balance));
		// 300.5 is shown as 300.50, and the backend keeps 800 - 300.50 = 499.50.
		app.type(R.id.et_recharge_money, "300.5");
		app.tap(R.id.btn_recharge);
		enterPayPassword("135790");
		app.waitForToast("提现申请成功");
		assertTrue(withdraw.isFinishing());
		app.follow("BillDetailActivity_");
		// A new withdrawal opens on its bill, which reads as still being processed.
		app.waitUntil("the withdrawal", () -> text(R.id.tv_state).equals("处理中"));
		assertEquals("300.50", text(R.id.tv_money));
		assertEquals("499.50", app.server.wallet.balance(CARRIER));
	}

	@Test
	public void withdrawalRefusals() {
		app.logIn(CARRIER, "C", "王师傅");
		app.server.wallet.openAccount(CARRIER, "6222021001123456789", "135790");
		openWallet();
		tapUntil(R.id.ll_withdraw, "RechargeActivity_");
		// An input of "." and one of 0.001 get the same balance hint, 10 exceeds the empty
		// balance, and the all-amount button on a zero balance is refused.
		app.type(R.id.et_recharge_money, ".");
		app.tap(R.id.btn_recharge);
		app.waitForToast(app.current.getString(R.string.hint_error_blance));
		app.type(R.id.et_recharge_money, "0.001");
		app.tap(R.id.btn_recharge);
		app.waitForToast(app.current.getString(R.string.hint_error_blance));
		app.type(R.id.et_recharge_money, "10");
		app.tap(R.id.btn_recharge);
		app.waitForToast("提现金额不能大于可用金额");
		app.tap(R.id.tv_all_recharge);
		app.waitForToast("您当前没有可用余额，不能提现");
	}

	@Test
	public void wrongPayPasswordIsRefused() {
		app.logIn(CARRIER, "C", "王师傅");
		app.server.wallet.openAccount(CARRIER, "6222021001123456789", "135790");
		openWallet();
		Activity recharge = tapUntil(R.id.ll_recharge_mycard, "RechargeActivity_");
		app.waitUntil("the card's balance", () -> text(R.id.tv_usable_balance).equals("50000.00"));
		app.type(R.id.et_recharge_money, "100");
		app.tap(R.id.btn_recharge);
		enterPayPassword("000000");
		app.waitForToast("支付密码错误");
		// A wrong pay password leaves the recharge screen open and the balance at 0.00.
		assertFalse(recharge.isFinishing());
		assertEquals("0.00", app.server.wallet.balance(CARRIER));
	}

	private int rows(int listId) {
		ListView list = app.view(listId);
		// Headers and footers are left out, so the load-more footer is not counted as a bill.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	@Test
	public void billsByTypeWithLoadMoreAndWithdrawalDetail() {
		app.logIn(CARRIER, "C", "王师傅");
		app.server.wallet.openAccount(CARRIER, "6222021001123456789", "135790");
		// 21 credits and one debit of 5 make 22 bills; the first page holds 20, and the debit, the
		// newest, is row 0.
		for (int i = 1; i <= 21; i++) {
			app.server.wallet.trade(CARRIER, String.valueOf(i));
		}
		app.server.wallet.trade(CARRIER, "-5");
		openWallet();
		app.tap(R.id.ll_bill_detail);
		app.follow("BillActivity_");
		app.waitUntil("the first page", () -> rows(R.id.lv_billList) == 20);
		assertEquals("-5.00", ((TextView) row(R.id.lv_billList, 0).findViewById(R.id.tv_amount)).getText().toString());
		ListView list = app.view(R.id.lv_billList);
		// The last adapter item is the load-more footer; clicking it fetches the last two bills,
		// giving 22.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		app.waitUntil("the second page", () -> rows(R.id.lv_billList) == 22);

		app.tap(R.id.tv_zhifu);
		// The tv_zhifu filter finds no bills and toasts, while tv_tixian lists just the debit of 5
		// as a withdrawal.
		app.waitForToast(app.current.getString(R.string.no_related_data));
		assertEquals(0, rows(R.id.lv_billList));
		app.tap(R.id.tv_tixian);
		app.waitUntil("the withdrawals", () -> rows(R.id.lv_billList) == 1);
		// The position includes the header count, as the list's item click listener sees it.
		list.performItemClick(row(R.id.lv_billList, 0), list.getHeaderViewsCount(), 0);
		app.follow("BillDetailActivity_");
		app.waitUntil("the withdrawal", () -> text(R.id.tv_money).equals("5.00"));
		assertEquals("处理中", text(R.id.tv_state));
	}

	@Test
	public void shipperPaysFreightFromTheBalance() {
		// an order of 600 yuan that the shipper owes, paid from his waybill list
		Map<String, Object> fs = new HashMap<String, Object>();
		fs.put("departCt", 330100);
		fs.put("targetCt", 310100);
		fs.put("weight", 10.0);
		fs.put("volume", 0.0);
		// Freight is stored in hundredths, so 60000 is shown as ￥600.00.
		fs.put("freight", 60000L);
		// addMember returns what orders.add takes for the shipper and carrier, and the new order's
		// map holds its number.
		Object orderNo = app.server.orders.add(app.server.accounts.addMember(SHIPPER, "S", "杭州货运"),
				app.server.accounts.addMember(CARRIER, "C", "王师傅"), fs).get("orderNo");
		app.logInAs(SHIPPER);
		app.server.wallet.openAccount(SHIPPER, "6222021001123456789", "135790");
		app.server.wallet.trade(SHIPPER, "1000");
		app.openTab("myTrucker");
		app.tap(R.id.btn_quote);
		app.follow("OrderManageActivity_");
		app.waitUntil("the order", () -> app.rows(R.id.lv_order_manage).getCount() == 1);
		app.row(R.id.lv_order_manage, 0).findViewById(R.id.btn_payment).performClick();
		Activity payment = app.follow("FreightPaymentActivity_");
		app.waitUntil("the amounts", () -> text(R.id.tv_payment_blance).equals("￥600.00")
				&& text(R.id.tv_account_blance).equals("￥1000.00"));
		payOnPad(payment, tapUntil(R.id.btn_toPay, "InputPayWordActivity_"), "111111");
		// A wrong password on the pad leads to the failure screen with a toast; its retry button
		// returns to the payment screen, which app.current is set back to.
		app.follow("FreightPaymentFailureActivity_");
		assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
		app.tap(R.id.btn_again_payment);
		app.current = payment;
		app.tap(R.id.btn_toPay);
		enterPayPassword("135790");
		app.follow("FreightPaymentSuccActivity_");
		assertTrue(payment.isFinishing());
		assertEquals(String.valueOf(orderNo), text(R.id.tv_order_no));
		assertEquals("￥600.00", text(R.id.tv_payment_blance));
		// The 1000 balance less the 600 freight leaves 400.00.
		assertEquals("400.00", app.server.wallet.balance(SHIPPER));
	}

	@Test
	public void freightPaymentRefusals() {
		app.logIn(SHIPPER, "S", "杭州货运");
		app.server.wallet.billFreight(880002L, "600");
		payFreight(880002L);
		app.waitUntil("the amount due", () -> text(R.id.tv_payment_blance).equals("￥600.00"));
		app.tap(R.id.btn_toPay);
		// Without a bound card the payment is refused before the balance is checked.
		app.waitForToast("您还未绑定银行卡，请先去我的钱包绑定");

		app.server.wallet.openAccount(SHIPPER, "6222021001123456789", "135790");
		app.server.wallet.trade(SHIPPER, "100");
		payFreight(880002L);
		app.waitUntil("the balance", () -> text(R.id.tv_account_blance).equals("￥100.00"));
		// The tap is repeated because the button can be ignored until the balance reply is in; 100
		// is less than the 600 due.
		app.waitUntil("the balance check", () -> {
			app.tap(R.id.btn_toPay);
			return "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast());
		});
		payFreight(990001L);
		// 990001 was never billed, so the payment screen reports that the order does not exist.
		app.waitForToast("订单不存在");
	}

	/** Taps the row of a list screen that reads as the text given. */
	private void tapRow(int listId, String label) {
		// Each poll reads the list again, since the list is reloaded after every pick; province,
		// city and branch are picked in turn.
		app.waitUntil("the row " + label, () -> {
			for (int i = 0; i < rows(listId); i++) {
				TextView item = (TextView) row(listId, i).findViewById(R.id.tv_item_dialog);
				if (item.getText().toString().equals(label)) {
					item.performClick();
					app.idle();
					return true;
				}
			}
			return false;
		});
	}

	@Test
	public void shipperBindsCompanyCardCheckedByAmount() {
		app.logIn(SHIPPER, "S", "杭州货运");
		openWallet();
		app.tap(R.id.tv_bank_card);
		Activity adding = app.follow("AddBankcardActivity_");
		assertEquals("杭州货运", text(R.id.et_company_account_name));
		app.waitUntil("the banks", () -> {
			app.tap(R.id.tv_bank);
			return ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog)).getAdapter().getCount() > 0;
		});
		pick(0);
		app.tap(R.id.tv_account_branch);
		app.waitForToast("地区或者银行没有选定");
		app.tap(R.id.tv_region);
		Activity search = app.follow("RegionSearchActivity_");
		tapRow(R.id.lv_list, "江苏省");
		tapRow(R.id.lv_list, "南京市");
		tapRow(R.id.lv_list, "中国工商银行南京城东支行");
		// The region search finishes after the branch is picked, and its result fills both the
		// region and the branch on the binding screen.
		returnTo(adding, search);
		assertEquals("南京市", text(R.id.tv_region));
		assertEquals("中国工商银行南京城东支行", text(R.id.tv_account_branch));
		app.type(R.id.et_id_number, "330102198001011234");
		app.type(R.id.et_user_bankno, "6222021001123456789");
		app.type(R.id.et_bank_mobile, SHIPPER);
		app.type(R.id.et_contacts_name, "李经理");
		app.type(R.id.et_contact_mobile, "13900011003");
		app.type(R.id.et_contacts_address, "杭州市西湖区文三路1号");
		app.type(R.id.et_postcode, "31000");
		app.tap(R.id.btn_bind_bank);
		// A five-digit postcode is refused with an error on the field rather than a toast.
		assertEquals("邮编为6个数字", ((TextView) app.view(R.id.et_postcode)).getError().toString());
		app.type(R.id.et_postcode, "310000");
		app.tap(R.id.btn_bind_bank);
		Activity detail = app.follow("BankCardDetailActivity_");
		assertTrue(adding.isFinishing());
		assertEquals("6222021001123456789", text(R.id.tv_accountNo));
		app.type(R.id.et_identify_code, "1.00");
		app.tap(R.id.btn_validate);
		// A wrong check amount leaves two more attempts; the amount the backend holds for the
		// shipper then completes the binding.
		app.waitForToast("验证失败，还可以验证2次");
		app.type(R.id.et_identify_code, app.server.wallet.checkAmount(SHIPPER));
		app.tap(R.id.btn_validate);
		app.waitForToast("银行卡绑定成功");
		assertTrue(detail.isFinishing());
		openWallet();
		assertEquals("我的银行卡", text(R.id.tv_bank_card));
	}

	private String error(int id) {
		CharSequence error = ((TextView) app.view(id)).getError();
		return error == null ? null : error.toString();
	}

	@Test
	public void unfinishedPersonalCardIsCheckedFromTheWallet() {
		app.logIn(CARRIER, "C", "王师傅");
		openWallet();
		app.tap(R.id.tv_bank_card);
		app.follow("AddBankcardPersonalActivity_");
		app.tap(R.id.btn_identify_code);
		app.waitForToast("请选择银行");
		app.waitUntil("the banks", () -> {
			app.tap(R.id.tv_bank);
			return ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog)).getAdapter().getCount() > 0;
		});
		pick(0);
		app.type(R.id.et_user_bankno, "6222021001123456780");
		app.tap(R.id.btn_identify_code);
		// A card number ending in 0 is refused and the same number ending in 9 accepted; a
		// 17-character ID number is refused and one of 18 ending in X accepted.
		assertEquals("请输入有效的银行卡号", error(R.id.et_user_bankno));
		app.type(R.id.et_user_bankno, "6222021001123456789");
		app.type(R.id.et_bank_mobile, CARRIER);
		app.type(R.id.et_id_number, "33010219800101123");
		app.tap(R.id.btn_identify_code);
		assertEquals(app.current.getString(R.string.hint_effective_userid), error(R.id.et_id_number));
		app.type(R.id.et_id_number, "33010219800101123X");
		app.tap(R.id.btn_identify_code);
		app.waitForToast("验证码已发送至" + CARRIER);

		openWallet();
		// Once a code has been sent for a card that is not yet bound, the wallet offers to finish
		// opening the account and the card detail screen completes the binding.
		assertEquals("开通易宝账户", text(R.id.tv_bank_card));
		app.tap(R.id.tv_bank_card);
		Activity detail = app.follow("BankCardDetailActivity_");
		assertEquals("***************6789", text(R.id.tv_accountNo));
		ShadowToast.reset(); // the binding's code showed the same toast
		app.tap(R.id.btn_identify_code);
		app.waitForToast("验证码已发送至" + CARRIER);
		// Whichever code the backend sent, this picks a different one.
		app.type(R.id.et_identify_code, "000000".equals(app.server.wallet.smsCode(CARRIER)) ? "111111" : "000000");
		app.tap(R.id.btn_validate);
		app.waitForToast("验证失败，还可以验证2次");
		assertFalse(detail.isFinishing());
		app.type(R.id.et_identify_code, app.server.wallet.smsCode(CARRIER));
		app.tap(R.id.btn_validate);
		app.waitForToast("银行卡绑定成功");
		assertTrue(detail.isFinishing());
	}

	@Test
	public void payPasswordSettingRefusals() {
		app.logIn(CARRIER, "C", "王师傅");
		openWallet();
		app.tap(R.id.ll_password);
		app.follow("FindPayPwdActivity_");
		app.type(R.id.et_moblie, "1390001");
		app.tap(R.id.btn_identify_code);
		assertEquals(app.current.getString(R.string.error_mobile_format), error(R.id.et_moblie));
		app.type(R.id.et_moblie, CARRIER);
		app.tap(R.id.btn_identify_code);
		app.waitForToast("验证码已发送至" + CARRIER);
		app.type(R.id.et_identify_code, "000000".equals(app.server.wallet.smsCode(CARRIER)) ? "111111" : "000000");
		app.tap(R.id.btn_next);
		app.waitForToast("验证码错误");
		app.type(R.id.et_identify_code, app.server.wallet.smsCode(CARRIER));
		app.tap(R.id.btn_next);
		app.follow("FindPayPwdTwoActivity_");
		app.type(R.id.et_new_password, "13579");
		app.type(R.id.et_new_password_two, "13579");
		app.tap(R.id.btn_bind);
		assertEquals("支付密码为6位数字", error(R.id.et_new_password));
		app.type(R.id.et_new_password, "135790");
		app.type(R.id.et_new_password_two, "135799");
		app.tap(R.id.btn_bind);
		app.waitForToast("两次输入密码不一致");
	}

	@Test
	public void walletWithoutPayPasswordLeadsToSettingOne() {
		app.logIn(CARRIER, "C", "王师傅");
		// A null pay password opens the account with a bound card but no pay password.
		app.server.wallet.openAccount(CARRIER, "6222021001123456789", null); // a card bound, no pay password yet
		openWallet();
		assertEquals("0.00", text(R.id.tv_account_balance));
		assertEquals("我的银行卡", text(R.id.tv_bank_card));
		// Both entries are clickable, yet recharge is refused until a pay password is set.
		assertTrue(app.view(R.id.ll_recharge_mycard).isClickable() && app.view(R.id.ll_password).isClickable());
		app.tap(R.id.ll_recharge_mycard);
		app.waitForToast("您还未设置支付密码，请先设置");
		app.tap(R.id.ll_password);
		app.follow("FindPayPwdActivity_");
		assertEquals(CARRIER, text(R.id.et_moblie));
		setPayPassword(CARRIER, "135790");

		openWallet();
		tapUntil(R.id.ll_password, "PaymentPasswordActivity_");
	}

	/**
	 * The recharge success screen, which nothing starts (a recharge toasts and closes the recharge
	 * screen): an empty page without buttons that the back key closes.
	 */
	@Test
	public void rechargeSucceedScreenStartedByIntent() {
		app.logIn(CARRIER, "C", "王师傅");
		Activity succeed = app.start(new Intent(app.current, RechargeSucceedActivity_.class));
		android.view.ViewGroup page = (android.view.ViewGroup) ((android.view.ViewGroup) succeed.findViewById(android.R.id.content)).getChildAt(0);
		// The content root's first child is the page, and it holds no views.
		assertEquals(0, page.getChildCount());
		succeed.onBackPressed();
		assertTrue(succeed.isFinishing());
	}
}
