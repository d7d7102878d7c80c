/*
 * Tests a carrier's account screen after setUp credits 20000 on the server, shown as 200.00, so
 * the app keeps amounts in hundredths. setUp logs in, credits, starts the account activity and
 * waits for the balance text, so every test starts from a loaded screen. From there the tests walk
 * into recharge, into withdrawal and then the transaction history, or into the password change.
 * The confirm helper taps the latest dialog's confirm button and idles the driver so the posted
 * work runs before the next step.
 */
package tdh.ifm.android.imatch.app.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.activity.personal.AccountActivity_;

/**
 * The account screen, which nothing in the app starts: recharge through the Alipay stand-in,
 * withdrawal against the balance, the transaction history and the login password.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	private static final String MOBILE = "13900005001";
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
		app.logIn(MOBILE, "C", "王师傅");
		app.server.personal.credit(MOBILE, 20000, "运费结算");
		app.start(new Intent(app.current, AccountActivity_.class));
		// Waiting for the balance proves the credit has loaded, so the withdrawal limits below are
		// checked against 200.
		app.waitUntil("the balance", () -> "200.00 元".equals(text(R.id.mycard_tv_balance)));
	}

	@After
	public void tearDown() {
		app.stop();
	}

	private String text(int id) {
		return ((TextView) app.view(id)).getText().toString();
	}

	/**
	 * Builds row 0's view with no parent; callers use it only while the filtered list holds a
	 * single row.
	 */
	private String text(ListAdapter rows, int id) {
		return ((TextView) rows.getView(0, null, null).findViewById(id)).getText().toString();
	}

	private void confirm() {
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_confirm).performClick();
		app.idle();
	}

	@Test
	public void rechargeIsLeftUnpaid() {
		// A tap with no amount gets a toast; with 50 entered the payment fails, its result code
		// shows in the toast and the screen stays open.
		app.tap(R.id.recharge_mycard);
		app.follow("PaymentActivity_");
		app.tap(R.id.pay_alipay);
		app.waitForToast("请输入充值金额");
		app.type(R.id.txt_recharge_amount, "50");
		app.tap(R.id.pay_alipay);
		app.waitForToast("支付失败:6001");
		assertFalse(app.current.isFinishing());
	}

	@Test
	public void withdrawThenHistory() {
		Activity account = app.current;
		app.tap(R.id.redeem_mycard);
		app.follow("RedeemActivity_");
		app.type(R.id.txt_bankname, "工商银行");
		app.type(R.id.txt_accountno, "6222020200112233");
		// A lone dot is not a number, so the amount field gets an error instead of a toast.
		app.type(R.id.txt_redeemamount, ".");
		app.tap(R.id.btn_redeem);
		assertEquals("请填写提现金额", ((EditText) app.view(R.id.txt_redeemamount)).getError().toString());
		// 300 exceeds the 200 balance and 50 is below the 100 minimum; 150 passes both and then
		// needs confirming.
		app.type(R.id.txt_redeemamount, "300");
		app.tap(R.id.btn_redeem);
		app.waitForToast("提现金额不能超过账户余额");
		app.type(R.id.txt_redeemamount, "50");
		app.tap(R.id.btn_redeem);
		app.waitForToast("提现金额不能低于100元");
		app.type(R.id.txt_redeemamount, "150");
		app.tap(R.id.btn_redeem);
		confirm();
		app.waitForToast("提现申请已提交");

		// follow moved current to the withdrawal screen; the history button is on the account
		// screen.
		app.current = account;
		app.tap(R.id.show_mycard_list);
		app.follow("TxHistoryActivity_");
		// The list sits in the ViewPager's first page, and its adapter is wrapped with header or
		// footer views, so the wrapped adapter counts only transactions.
		ListView list = (ListView) ((ViewPager) app.view(R.id.id_tx_hist_viewpager)).getChildAt(0).findViewById(R.id.lv_route);
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// Two transactions: the credit from setUp and the 150 withdrawal.
		app.waitUntil("two transactions", () -> rows.getCount() == 2);
		app.tap(R.id.mc_btn_income);
		// The income filter leaves the credit, whose amount starts with a plus sign; the expense
		// filter leaves the withdrawal.
		app.waitUntil("the income only", () -> rows.getCount() == 1 && text(rows, R.id.mc_tv_amount).startsWith("+"));
		app.tap(R.id.mc_btn_expend);
		app.waitUntil("the expense only", () -> rows.getCount() == 1 && !text(rows, R.id.mc_tv_amount).startsWith("+"));
		rows.getView(0, null, list).findViewById(R.id.view_trade).performClick();
		app.follow("TxDetailActivity_");
		assertEquals("支出", text(R.id.mc_tv_inout));
		assertEquals("150.00", text(R.id.mc_tv_amount));
	}

	@Test
	public void changeLoginPassword() {
		app.tap(R.id.mc_update_paypwd);
		app.follow("ChangePwdActivity_");
		// Checks run in order: the mismatched new passwords are caught on the field before any
		// request, then the server rejects the wrong old password.
		app.type(R.id.et_password, "000000");
		app.type(R.id.et_newpassword, "abc123");
		app.type(R.id.et_newpassword2, "abc124");
		app.tap(R.id.conf_btn_submit);
		assertEquals(app.current.getString(R.string.pwd_error_notsame), ((EditText) app.view(R.id.et_newpassword2)).getError());
		app.type(R.id.et_newpassword2, "abc123");
		app.tap(R.id.conf_btn_submit);
		app.waitForToast("原密码错误");
		// The server's login code for this mobile is the current password.
		app.type(R.id.et_password, app.server.accounts.loginCode(MOBILE));
		app.tap(R.id.conf_btn_submit);
		app.waitForToast("密码已修改");
		// The server now stores the new password.
		assertEquals("abc123", app.server.personal.password(MOBILE));
	}
}
