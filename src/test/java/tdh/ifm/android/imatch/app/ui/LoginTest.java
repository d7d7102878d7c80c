/*
 * Drives the login screen and the tab screen behind it: a full SMS-code log-on, the field and
 * server refusals, the double back press and the logout menu item. setUp registers one carrier on
 * the test server, which the first two tests log on as; the last test uses logIn with its own
 * numbers.
 */
package tdh.ifm.android.imatch.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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
		// The member must exist on the server before the screen asks it for a code.
		app.server.accounts.addMember(MOBILE, "C", "王师傅");
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void logOnWithTheSmsCode() {
		app.launch();
		// the title bar's right button, which this screen never sets, draws nothing
		View right = app.view(R.id.title_btn_right);
		// A ColorDrawable with alpha 0 is fully transparent, so the unset button draws nothing
		// while it stays in the layout.
		assertEquals(0, ((ColorDrawable) right.getBackground()).getAlpha());
		// the send-code button shows its word: the worded placeholder and its description
		ImageButton sendCode = app.view(R.id.btn_identify_code);
		// getCreatedFromResId gives the resource the drawable was loaded from.
		assertEquals(R.drawable.btn_get_code, shadowOf(sendCode.getDrawable()).getCreatedFromResId());
		assertEquals("获取验证码", sendCode.getContentDescription().toString());
		app.type(R.id.et_usertel, MOBILE);
		app.tap(R.id.btn_identify_code);
		app.waitForToast("验证码已发送");
		// The code is read from the test server, so the test does not depend on how codes are
		// made.
		app.type(R.id.et_identify_code, app.server.accounts.loginCode(MOBILE));
		app.tap(R.id.btn_login);
		assertNotNull(app.follow("MainTabActivity_"));
		// A successful log-on stores the member type and name in preferences.
		assertEquals("C", PreferenceUtil.getString("user.type", ""));
		assertEquals("王师傅", PreferenceUtil.getString("user.name", ""));
	}

	@Test
	public void refusals() {
		app.launch();
		// A seven-digit number fails the format check, and the error is set on the number field.
		app.type(R.id.et_usertel, "1390000");
		app.tap(R.id.btn_login);
		assertEquals("手机号码格式不正确", ((EditText) app.view(R.id.et_usertel)).getError().toString());
		app.type(R.id.et_usertel, MOBILE);
		app.tap(R.id.btn_login);
		// With a valid number, the empty code field is the next one refused.
		assertEquals("此项为必填项", ((EditText) app.view(R.id.et_identify_code)).getError().toString());
		// A well-formed but wrong code passes the field checks and is refused by the server, which
		// leaves the login screen current.
		app.type(R.id.et_identify_code, "000000");
		app.tap(R.id.btn_login);
		app.waitForToast("验证码错误");
		assertEquals("LoginActivity_", app.current.getClass().getSimpleName());
	}

	@Test
	public void twoBackPressesExitAndTheMenuLogsOut() {
		Activity tabs = app.logIn("13900000003", "S", "货主");
		// The first back press only shows the exit hint; the second finishes the tab screen.
		tabs.onBackPressed();
		assertEquals("再按一次退出优卡", ShadowToast.getTextOfLatestToast());
		assertFalse(tabs.isFinishing());
		tabs.onBackPressed();
		assertTrue(tabs.isFinishing());

		tabs = app.logIn("13900000004", "C", "司机");
		assertEquals("13900000004", PreferenceUtil.getString("user.account", ""));
		// Menu item 1 logs out: the stored password becomes the empty string, where the default
		// "x" would reveal a missing key, and the screen finishes.
		shadowOf(tabs).clickMenuItem(1);
		assertEquals("", PreferenceUtil.getString("user.pwd", "x"));
		assertTrue(tabs.isFinishing());
	}
}
