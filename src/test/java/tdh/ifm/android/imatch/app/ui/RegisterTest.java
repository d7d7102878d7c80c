package tdh.ifm.android.imatch.app.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;

/** A new member registers, completes the information and the certification, waits for the audit and logs in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
	/**
	 * Carrier mobile used for registration and log-in by the first test, and registered again by
	 * the refusal test.
	 */
	private static final String MOBILE = "13900007101";
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	/** From the login screen to the information screen of the type on that page, with the SMS code. */
	private void register(String mobile, int type) {
		openRegistration(type);
		((EditText) pageView(R.id.et_usertel)).setText(mobile);
		pageView(R.id.txt_register_code).performClick();
		app.waitUntil("the SMS code", () -> app.server.accounts.registrationCode(mobile) != null);
		((EditText) pageView(R.id.et_password)).setText(app.server.accounts.registrationCode(mobile));
		pageView(R.id.btn_register).performClick();
	}

	private void openRegistration(int type) {
		app.launch();
		app.tap(R.id.txt_register);
		app.follow("RegisterChooseTypeActivity");
		// Maps the type index to its radio button: 0 chauffeur (carrier), 1 cargo (shipper), 2
		// broker. An index above 2 throws ArrayIndexOutOfBoundsException.
		app.tap(new int[] { R.id.rad_chauffeur_register, R.id.rad_cargo_register, R.id.rad_broker_register }[type]);
	}

	/** A view of the registration page on show (the three pages share their ids). */
	private View pageView(int id) {
		RegisterChooseTypeActivity screen = (RegisterChooseTypeActivity) app.current;
		// The id is looked up only inside the page at currentType. Because the pages reuse ids, a
		// search over the whole activity could return a hidden page's field.
		return ((View) screen.pages.get(screen.currentType)).findViewById(id);
	}

	/** The certification screen: name, ID number, photo and, where the screen has them, the bank account. */
	private void certify(String idno) throws Exception {
		app.type(R.id.et_user_name, "王大明");
		app.type(R.id.et_userid, idno);
		app.pickPhoto();
		// findViewById returns null on certification screens whose layout has no bank fields, so
		// those fields are filled only where they exist.
		if (app.current.findViewById(R.id.et_account_name) != null) {
			app.type(R.id.et_account_name, "王大明");
			app.type(R.id.et_bank_name, "工商银行");
			app.type(R.id.et_account_no, "6222020000000000001");
		}
		app.tap(R.id.btn_complete_certification);
	}

	private String error(int field) {
		CharSequence error = ((EditText) app.view(field)).getError();
		// Returns null when the field shows no error, so the assertions can tell "no error" apart
		// from an empty message.
		return error == null ? null : error.toString();
	}

	@Test
	public void aNewCarrierRegistersIsAuditedAndLogsIn() throws Exception {
		register(MOBILE, 0);
		app.follow("PerfectInformationByCarrierActivity_");
		app.type(R.id.et_tk_no, "浙A12345");
		app.choose(R.id.et_tk_len, 2);
		app.type(R.id.et_tk_load, "20");
		app.choose(R.id.et_tk_date, 3);
		app.choose(R.id.et_tk_type, 0);
		app.tap(R.id.btn_goto);

		app.follow("CompleteCertificationByCarrierActivity_");
		certify("11010519491231002X");

		app.follow("WaitingAuditActivity_");
		app.tap(R.id.btn_login);
		app.follow("LoginActivity_");
		app.type(R.id.et_usertel, MOBILE);
		// Without this reset, waitForToast could match the toast left over from the registration
		// code and read the log-on code before the server has issued one.
		ShadowToast.reset(); // the registration's code showed the same toast
		app.tap(R.id.btn_identify_code);
		app.waitForToast("验证码已发送");
		app.type(R.id.et_identify_code, app.server.accounts.loginCode(MOBILE));
		app.tap(R.id.btn_login);
		app.follow("MainTabActivity_");
		// A carrier registration creates a member of type C. The app stores that type here
		// together with the audited level A and the plate typed above.
		assertEquals("C", PreferenceUtil.getString("user.type", ""));
		assertEquals("A", PreferenceUtil.getString("merlevelcd", ""));
		assertEquals("浙A12345", PreferenceUtil.getString("truck.no", ""));
	}

	@Test
	public void shipperAndBrokerRegisterAsTheirTypes() throws Exception {
		register("13900007102", 1);
		app.follow("PerfectInformationActivity_");
		app.type(R.id.et_company_name, "杭州货运");
		app.type(R.id.et_company_address, "杭州市西湖区");
		app.type(R.id.et_tel, "057188888888");
		app.tap(R.id.btn_next);
		app.follow("CompleteCertificationActivity_");
		certify("11010519491231002X");
		app.follow("WaitingAuditActivity_");
		// After certification the shipper is recorded as type S at level A; the broker below is
		// expected as AGENT.
		assertEquals("S", app.server.home.member("13900007102").type);
		assertEquals("A", app.server.home.member("13900007102").level);

		register("13900007103", 2);
		app.follow("PerfectInformtionByBrokerActivity_");
		app.type(R.id.et_broker_company_address, "宁波市");
		app.type(R.id.et_broker_tel, "057488888888");
		app.tap(R.id.btn_broker_next);
		app.follow("CompleteCertificationByBrokerActivity_");
		certify("11010519491231002X");
		app.follow("WaitingAuditActivity_");
		assertEquals("AGENT", app.server.home.member("13900007103").type);
		assertEquals("A", app.server.home.member("13900007103").level);
	}

	@Test
	public void refusalsOfTheAppTheServerAndTheAudit() throws Exception {
		// A member created directly on the server, so the code request for 13900007104 below is
		// refused as already registered.
		app.server.accounts.addMember("13900007104", "C", "老会员");
		openRegistration(0);
		// With an empty mobile, the page refuses before sending any request and puts the error on
		// the mobile field.
		pageView(R.id.txt_register_code).performClick();
		assertEquals("请输入手机号码", ((EditText) pageView(R.id.et_usertel)).getError().toString());
		((EditText) pageView(R.id.et_usertel)).setText("1390000");
		// A seven-digit number fails the format check.
		pageView(R.id.txt_register_code).performClick();
		assertEquals("手机号码格式不正确", ((EditText) pageView(R.id.et_usertel)).getError().toString());
		((EditText) pageView(R.id.et_usertel)).setText("13900007104");
		pageView(R.id.txt_register_code).performClick();
		app.waitForToast("该手机号已注册");
		((EditText) pageView(R.id.et_usertel)).setText(MOBILE);
		((EditText) pageView(R.id.et_password)).setText("000000");
		pageView(R.id.btn_register).performClick();
		app.waitForToast("验证码错误");

		register(MOBILE, 0);
		app.follow("PerfectInformationByCarrierActivity_");
		app.tap(R.id.btn_goto);
		assertEquals("请输入车牌号", error(R.id.et_tk_no));
		app.type(R.id.et_tk_no, "浙12345");
		app.tap(R.id.btn_goto);
		// A plate without a letter after the province character is refused as malformed.
		assertEquals("请输入正确的车牌号", error(R.id.et_tk_no));
		app.type(R.id.et_tk_no, "浙A12345");
		app.choose(R.id.et_tk_len, 2);
		app.type(R.id.et_tk_load, "200");
		app.tap(R.id.btn_goto);
		// A load of 200 is rejected, while 20 passes below.
		assertEquals("请输入正确的载重", error(R.id.et_tk_load));
		app.type(R.id.et_tk_load, "20");
		app.choose(R.id.et_tk_date, 3);
		app.choose(R.id.et_tk_type, 0);
		app.tap(R.id.btn_goto);

		app.follow("CompleteCertificationByCarrierActivity_");
		app.type(R.id.et_user_name, "王大明");
		app.type(R.id.et_userid, "1234");
		app.tap(R.id.btn_complete_certification);
		// A four-digit ID number fails the app's own check before anything is submitted.
		assertEquals("请输入有效的身份证号码", error(R.id.et_userid));
		certify("110105194912310021");
		app.follow("WaitingAuditActivity_");
		// The second ID number passes the app's check, yet the audit leaves the member at level R
		// rather than the A given with the other number.
		assertEquals("R", app.server.home.member(MOBILE).level);
	}
}
