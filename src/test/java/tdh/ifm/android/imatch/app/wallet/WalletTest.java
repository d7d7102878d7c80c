package tdh.ifm.android.imatch.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.R;

/** The wallet from the personal tab: cards, pay password, recharge, withdraw, bills, freight payment. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
	private static final String CARRIER = "13900011001";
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
		app.current = app.main;
		app.openTab("personal");
		app.tap(R.id.uc_my_wallet);
		Activity wallet = app.follow("MyWalletActivity_");
		app.waitUntil("the card state", () -> text(R.id.tv_bank_card).length() > 0
				&& !text(R.id.tv_bank_card).equals(app.current.getString(R.string.label_tv_bank_card)));
		return wallet;
	}

	private String text(int id) {
		return ((TextView) app.view(id)).getText().toString();
	}

	/** Taps until the screen opens (the screen may still be waiting for a reply that allows it). */
	private Activity tapUntil(int id, String screen) {
		app.waitUntil(screen, () -> {
			app.tap(id);
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
			return next != null && next.getComponent().getClassName().endsWith("." + screen);
		});
		return app.follow(screen);
	}

	/** Finishes a screen started for a result and hands its result to the screen that started it. */
	private void returnTo(Activity caller, Activity finished) {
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
		app.type(R.id.et_identify_code, app.server.wallet.smsCode(mobile));
		app.tap(R.id.btn_next);
		Activity second = app.follow("FindPayPwdTwoActivity_");
		app.type(R.id.et_new_password, password);
		app.type(R.id.et_new_password_two, password);
		app.tap(R.id.btn_bind);
		app.waitForToast("支付密码设置成功");
		returnTo(first, second);
		assertTrue(first.isFinishing());
	}

	/** Taps the row of a list dialog the screen shows. */
	private void pick(int row) {
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog);
		list.getAdapter().getView(row, null, list).findViewById(R.id.tv_item_dialog).performClick();
		app.idle();
	}

	/** The row of a list screen, as it is drawn. */
	private View row(int listId, int row) {
		ListView list = app.view(listId);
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
		assertEquals("***************0122", ((TextView) card.findViewById(R.id.tv_accountNo)).getText().toString());
		card.findViewById(R.id.rl_item_bankcard).performClick();
		app.follow("BankCardDetailActivity_");
		assertEquals("王师傅", text(R.id.tv_accountName));
		assertEquals(CARRIER, text(R.id.tv_mobile));
	}

	@Test
	public void walletWithoutPayPasswordLeadsToSettingOne() {
		app.logIn(CARRIER, "C", "王师傅");
		openWallet();
		assertEquals("0.00", text(R.id.tv_account_balance));
		assertEquals("开通易宝账户", text(R.id.tv_bank_card));
		app.tap(R.id.ll_recharge_mycard);
		app.waitForToast("您还未设置支付密码，请先设置");
		app.tap(R.id.ll_password);
		app.follow("FindPayPwdActivity_");
		assertEquals(CARRIER, text(R.id.et_moblie));
		setPayPassword(CARRIER, "135790");

		openWallet();
		tapUntil(R.id.ll_password, "PaymentPasswordActivity_");
	}
}
