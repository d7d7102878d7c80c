/*
 * Walks a new broker from the login screen through registration into the company details and
 * certification screens, checking each refusal in turn. The test server supplies the SMS code.
 * registerAsBroker fills the broker page of the registration pager. The test then checks field
 * errors and toasts, that the address reached the server when the next screen opened, that the
 * member stays at level R, and that Back leads to the login screen.
 */
package tdh.ifm.android.imatch.app.agent;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.R;

/**
 * The broker's registration screens refuse what is missing or malformed, and Back during
 * registration leaves for the login screen (RegisterTest goes through the whole flow).
 */
@RunWith(RobolectricTestRunner.class)
public class BrokerRegisterTest {
	private static final String MOBILE = "13900010201";
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	/** From the login screen, as a broker, to the company details screen. */
	private void registerAsBroker() {
		app.launch();
		app.tap(R.id.txt_register);
		app.follow("RegisterChooseTypeActivity");
		app.tap(R.id.rad_broker_register);
		// Idling lets the pager show the broker page before its views are looked up.
		app.idle();
		ViewGroup pager = app.view(R.id.id_register_way);
		// The broker page is taken as the pager's last child view.
		View page = pager.getChildAt(pager.getChildCount() - 1);
		((EditText) page.findViewById(R.id.et_usertel)).setText(MOBILE);
		page.findViewById(R.id.txt_register_code).performClick();
		app.waitForToast("验证码已发送");
		((EditText) page.findViewById(R.id.et_password)).setText(app.server.accounts.registrationCode(MOBILE));
		page.findViewById(R.id.btn_register).performClick();
		app.follow("PerfectInformtionByBrokerActivity_");
	}

	private String error(int field) {
		CharSequence error = ((EditText) app.view(field)).getError();
		// Returns null when the field shows no error.
		return error == null ? null : error.toString();
	}

	@Test
	public void certificationRefusalsAndBackLeavesForTheLoginScreen() throws Exception {
		registerAsBroker();
		app.tap(R.id.btn_broker_next);
		assertEquals("请输入公司地址", error(R.id.et_broker_company_address));
		app.type(R.id.et_broker_company_address, "杭州市西湖区文三路1号");
		app.tap(R.id.btn_broker_next);

		app.follow("CompleteCertificationByBrokerActivity_");
		// The address has been stored on the server by the time the certification screen opens.
		assertEquals("杭州市西湖区文三路1号", app.server.home.member(MOBILE).profile.get("address"));
		app.type(R.id.et_user_name, "钱");
		app.tap(R.id.btn_complete_certification);
		// A one-character name is refused, since names must have 2 to 10 characters.
		assertEquals("姓名为2-10个字符", error(R.id.et_user_name));
		app.type(R.id.et_user_name, "钱大明");
		app.type(R.id.et_userid, "1101051949");
		app.tap(R.id.btn_complete_certification);
		assertEquals("请输入有效的身份证号码", error(R.id.et_userid));
		app.type(R.id.et_userid, "11010519491231002X");
		app.tap(R.id.btn_complete_certification);
		// A missing photo is reported by a toast, not as a field error.
		assertEquals("请上传本人照片", ShadowToast.getTextOfLatestToast());
		app.pickPhoto();
		app.type(R.id.et_account_name, "钱");
		app.tap(R.id.btn_complete_certification);
		assertEquals("开户名为2-10个字符", error(R.id.et_account_name));
		// After these refusals the member is still at level R.
		assertEquals("R", app.server.home.member(MOBILE).level);

		app.current.onBackPressed();
		app.follow("LoginActivity_");
	}
}
