package tdh.ifm.android.imatch.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;

/** A new member registers, completes the information and the certification, waits for the audit and logs in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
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

	/** From the login screen to the information screen of the chosen type, with the SMS code. */
	private void register(String mobile) {
		app.launch();
		app.tap(R.id.txt_register);
		app.follow("RegisterChooseTypeActivity");
		app.type(R.id.et_usertel, mobile);
		app.tap(R.id.txt_register_code);
		app.waitForToast("验证码已发送");
		app.type(R.id.et_password, app.server.accounts.registrationCode(mobile));
		app.tap(R.id.btn_register);
	}

	private void choose(int field, int item) {
		app.tap(field);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	/** The user picks a photo from the gallery for the certification. */
	private void pickPhoto() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "id.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		app.tap(R.id.iv_photo);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnChoosePic).performClick();
		Intent picker = shadowOf(app.current).getNextStartedActivityForResult().intent;
		assertEquals("ImageFile", picker.getComponent().getShortClassName().replaceAll(".*\\.", ""));
		shadowOf(app.current).receiveResult(picker, 2, new Intent().putExtra("imagePath", photo.getPath()));
	}

	@Test
	public void aNewCarrierRegistersIsAuditedAndLogsIn() throws Exception {
		register(MOBILE);
		app.follow("PerfectInformationByCarrierActivity_");
		app.type(R.id.et_tk_no, "浙A12345");
		choose(R.id.et_tk_len, 2);
		app.type(R.id.et_tk_load, "20");
		choose(R.id.et_tk_date, 3);
		choose(R.id.et_tk_type, 0);
		app.tap(R.id.btn_goto);

		app.follow("CompleteCertificationByCarrierActivity_");
		app.type(R.id.et_user_name, "王大明");
		app.type(R.id.et_userid, "11010519491231002X");
		pickPhoto();
		app.type(R.id.et_account_name, "王大明");
		app.type(R.id.et_bank_name, "工商银行");
		app.type(R.id.et_account_no, "6222020000000000001");
		app.tap(R.id.btn_complete_certification);

		app.follow("WaitingAuditActivity_");
		app.tap(R.id.btn_login);
		app.follow("LoginActivity_");
		app.type(R.id.et_usertel, MOBILE);
		app.tap(R.id.btn_identify_code);
		app.waitForToast("验证码已发送");
		app.type(R.id.et_identify_code, app.server.accounts.loginCode(MOBILE));
		app.tap(R.id.btn_login);
		app.follow("MainTabActivity_");
		assertEquals("C", PreferenceUtil.getString("user.type", ""));
		assertEquals("A", PreferenceUtil.getString("merlevelcd", ""));
		assertEquals("浙A12345", PreferenceUtil.getString("truck.no", ""));
	}
}
