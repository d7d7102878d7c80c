package tdh.ifm.android.imatch.app.personal;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Member;
import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.R;

/** The personal tab of each member type: the profile from the server and its edit menus. */
@RunWith(RobolectricTestRunner.class)
public class PersonalMainTest {
	/**
	 * Each test gets a fresh driver here and stops it in tearDown, so no screen or server state
	 * carries over between tests.
	 */
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	private String text(int id) {
		return ((TextView) app.view(id)).getText().toString();
	}

	private void waitForText(int id, String text) {
		app.waitUntil(text, () -> text.equals(text(id)));
	}

	/** A carrier not yet certified sees its review state and edits its bank account from the menu. */
	@Test
	public void carrierEditsAccount() {
		app.logIn("13900004001", "C", "王师傅");
		app.openTab("personal");
		waitForText(R.id.txt_usr_name, "王师傅");
		// This carrier was never certified, so the tab shows the prompt to complete his details
		// and the unreviewed level.
		assertEquals("完善资料", text(R.id.txt_usr_state));
		assertEquals("未审核", text(R.id.txt_usr_level));
		app.tap(R.id.ll_usr_state);
		app.follow("UpdateInfoActivity_");
		app.tap(R.id.update_subitem_account);
		app.follow("PerfectInformtionActivity_");
		app.tap(R.id.btn_submit_audit);
		// Submitting with an empty name is refused: the name field gets the hint text as its error
		// and the screen stays open.
		assertEquals(app.current.getString(R.string.hint_et_user_name), ((EditText) app.view(R.id.et_user_name)).getError());
		app.type(R.id.et_user_name, "王大明");
		app.type(R.id.et_user_bankno, "6222020200112233");
		app.type(R.id.et_user_open_bank, "工商银行");
		app.tap(R.id.btn_submit_audit);
		app.waitForToast("账户信息已保存");
		app.waitUntil("the screen closes", app.current::isFinishing);
	}

	/** A carrier changes his truck from the menu; the form and his tab then show what he saved. */
	@Test
	public void carrierEditsTruck() {
		app.logIn("13900004005", "C", "王师傅");
		// The plate is set on the server's member before the tab opens, so the truck form loads
		// it.
		app.server.personal.member("13900004005").plateNo = "浙A12345";
		app.openTab("personal");
		app.tap(R.id.ll_usr_state);
		app.follow("UpdateInfoActivity_");
		app.tap(R.id.update_basic_message);
		app.follow("PerfectInformationByCarrierActivity_");
		waitForText(R.id.et_tk_no, "浙A12345");
		app.type(R.id.et_tk_no, "浙B54321");
		// Choices are by position in each list: position 4 of the lengths must read 9.6米 and
		// position 2 of the years 2015年, as the reopened form asserts.
		app.choose(R.id.et_tk_len, 4);
		app.type(R.id.et_tk_load, "15.5");
		app.choose(R.id.et_tk_date, 2);
		app.choose(R.id.et_tk_type, 3);
		app.tap(R.id.btn_goto);
		app.waitForToast("车辆信息已保存");
		app.waitUntil("the screen closes", app.current::isFinishing);

		// Reopening the same intent loads the form again, which shows that the save reached the
		// server.
		app.start(app.current.getIntent());
		waitForText(R.id.et_tk_no, "浙B54321");
		assertEquals("9.6米", text(R.id.et_tk_len));
		assertEquals("15.5", text(R.id.et_tk_load));
		assertEquals("2015年", text(R.id.et_tk_date));
		// The form screen has finished, so the driver goes back to the main screen before opening
		// the tab.
		app.current = app.main;
		app.openTab("personal");
		waitForText(R.id.txt_trucker_no, "浙B54321");
	}

	/** A certified shipper sees its counts and evaluations; the account row is not for shippers. */
	@Test
	public void certifiedShipperProfile() {
		app.logIn("13900004002", "S", "杭州货运");
		Member member = app.server.personal.member("13900004002");
		// Level A is what these tests treat as certified.
		member.level = "A";
		member.profile.put("totalFs", 7);
		app.openTab("personal");
		waitForText(R.id.fs_publish_count, "7");
		assertEquals(View.GONE, app.view(R.id.ll_usr_state).getVisibility());
		// No evaluations were given, so the good-comment count reads 0.
		assertEquals("0", text(R.id.txt_good_comment));
		app.tap(R.id.uc_subitem_basic_info);
		app.follow("UpdateInfoByShipperActivity_");
		assertEquals(View.GONE, app.view(R.id.update_subitem_account).getVisibility());
		app.tap(R.id.update_basic);
		app.follow("PerfectInformationByShipperActivity_");
	}

	/** Exit from the personal tab, confirmed, goes back to the login screen. */
	@Test
	public void shipperLogsOut() {
		app.logIn("13900004004", "S", "杭州货运");
		app.openTab("personal");
		app.tap(R.id.uc_subitem_exit);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_confirm).performClick();
		app.follow("LoginActivity_");
	}

	/** An agent's edit menu opens the broker's own screens. */
	@Test
	public void agentEditMenu() {
		app.logIn("13900004003", "AGENT", "钱经纪");
		app.openTab("personal");
		waitForText(R.id.txt_usr_name, "钱经纪");
		app.tap(R.id.ll_usr_state);
		// An agent gets the shipper's update screen, not the carrier's.
		app.follow("UpdateInfoByShipperActivity_");
		app.tap(R.id.update_certification);
		app.follow("CompleteCertificationByBrokerActivity_");
	}
}
