/*
 * Starts the reset-password screen by intent, fills in the code and the new password twice, and
 * checks the refusals and the password stored on the test server; the last test then changes that
 * password through the security settings. openReset registers the member, launches the app and
 * requests a reset code. submit fills all three fields and taps submit, so each call overwrites
 * the previous inputs.
 */
package tdh.ifm.android.imatch.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
 * The forgotten-password and security-settings screens; nothing in the app opens them, so they
 * are started by their intents.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
	private static final String MOBILE = "13900007501";
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	/**
	 * The launch gives a current activity to start the reset screen from; the code request must
	 * succeed before the server holds a code to read.
	 */
	private void openReset() {
		app.server.accounts.addMember(MOBILE, "C", "王师傅");
		app.launch();
		app.start(new Intent(app.current, ResetPasswordActivity_.class).putExtra("username", "王师傅")
				.putExtra("mobile", MOBILE));
		app.tap(R.id.btn_reset_identify_code);
		app.waitForToast("验证码发送到手机上");
	}

	private void submit(String code, String password, String again) {
		app.type(R.id.et_reset_identify_code, code);
		app.type(R.id.et_new_password_reset, password);
		app.type(R.id.et_confirm_password_reset, again);
		app.tap(R.id.tv_submit_reset);
	}

	private String error(int field) {
		return ((EditText) app.view(field)).getError().toString();
	}

	@Test
	public void resetTheForgottenPassword() {
		openReset();
		submit(app.server.home.resetCode(MOBILE), "abc12345", "abc12345");
		app.waitForToast("密码已重置");
		assertTrue(app.current.isFinishing());
		// The reset is checked on the server's stored profile, not only by the toast.
		assertEquals("abc12345", app.server.home.member(MOBILE).profile.get("password"));
	}

	@Test
	public void resetRefusals() {
		openReset();
		// A two-digit code fails the six-digit check and a three-character password the 6-16
		// length check, each error set on its field; mismatched passwords give a toast instead.
		submit("12", "abc12345", "abc12345");
		assertEquals("请输入6位验证码", error(R.id.et_reset_identify_code));
		submit("123456", "abc", "abc");
		assertEquals("请输入6-16位密码", error(R.id.et_new_password_reset));
		submit("123456", "abc12345", "abc99999");
		assertEquals("两次输入的新密码不一样", ShadowToast.getTextOfLatestToast());
		String code = app.server.home.resetCode(MOBILE);
		// The wrong code always differs from the real one, whatever that is, so the server must
		// refuse it and the screen stays open.
		submit(code.equals("000000") ? "111111" : "000000", "abc12345", "abc12345");
		app.waitForToast("验证码错误");
		assertFalse(app.current.isFinishing());
	}

	/** The password that a reset set is the old password that the change of password asks for. */
	@Test
	public void securitySettingsChangeThePasswordAfterAReset() {
		openReset();
		submit(app.server.home.resetCode(MOBILE), "Kong2024", "Kong2024");
		app.waitForToast("密码已重置");
		// logInAs signs in the member already registered, whose password is now the one the reset
		// set.
		app.logInAs(MOBILE);
		app.start(new Intent(app.main, SecuritySettingsActivity_.class));
		app.tap(R.id.btn_myinfo_modify_password);
		app.follow("ChangePwdActivity_");
		// The old-password field takes the password the reset set.
		app.type(R.id.et_password, "Kong2024");
		app.type(R.id.et_newpassword, "Kong2025");
		app.type(R.id.et_newpassword2, "Kong2025");
		app.tap(R.id.conf_btn_submit);
		app.waitForToast("密码已修改");
		assertEquals("Kong2025", app.server.personal.password(MOBILE));
	}
}
