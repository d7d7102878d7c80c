package tdh.ifm.android.imatch.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;

/** Log-on from the launcher with a mobile number and the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private static final String MOBILE = "13900000001";
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
		app.server.accounts.addMember(MOBILE, "C", "王师傅");
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void logOnWithTheSmsCode() {
		app.launch();
		app.type(R.id.et_usertel, MOBILE);
		app.tap(R.id.btn_identify_code);
		app.waitForToast("验证码已发送");
		app.type(R.id.et_identify_code, app.server.accounts.loginCode(MOBILE));
		app.tap(R.id.btn_login);
		assertNotNull(app.follow("MainTabActivity_"));
		assertEquals("C", PreferenceUtil.getString("user.type", ""));
		assertEquals("王师傅", PreferenceUtil.getString("user.name", ""));
	}
}
