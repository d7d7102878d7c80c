package tdh.ifm.android.imatch.app.agent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import backend.Member;
import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.widget.StorageUtil;

/** A broker registers from the login screen, gives the company's details and completes the certification. */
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
		app.idle();
		ViewGroup pager = app.view(R.id.id_register_way);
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
		return error == null ? null : error.toString();
	}

	/**
	 * The broker picks a photo from the gallery for the certification. The app reads the
	 * storage root once per class loader, so that root (not this test's) is the mounted card.
	 */
	private void pickPhoto() throws Exception {
		File card = new File(StorageUtil.externalDir);
		card.mkdirs();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(card, 1000, 1000, 1000);
		File photo = new File(app.current.getCacheDir(), "id.png");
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
	public void aNewBrokerRegistersAndCompletesTheCertification() throws Exception {
		registerAsBroker();
		app.type(R.id.et_broker_company_address, "杭州市西湖区文三路1号");
		app.type(R.id.et_broker_tel, "057188880000");
		app.tap(R.id.btn_broker_next);

		app.follow("CompleteCertificationByBrokerActivity_");
		app.type(R.id.et_user_name, "钱大明");
		app.type(R.id.et_userid, "11010519491231002X");
		pickPhoto();
		app.type(R.id.et_account_name, "钱大明");
		app.type(R.id.et_bank_name, "建设银行");
		app.type(R.id.et_account_no, "6227000000000000001");
		app.tap(R.id.btn_complete_certification);
		app.follow("WaitingAuditActivity_");

		Member broker = app.server.home.member(MOBILE);
		assertEquals("AGENT", broker.type);
		assertEquals("杭州市西湖区文三路1号", broker.profile.get("address"));
		assertEquals("钱大明", broker.name);
		assertEquals("A", broker.level);
	}

	@Test
	public void certificationRefusalsAndBackLeavesForTheLoginScreen() throws Exception {
		registerAsBroker();
		app.tap(R.id.btn_broker_next);
		assertEquals("请输入公司地址", error(R.id.et_broker_company_address));
		app.type(R.id.et_broker_company_address, "杭州市西湖区文三路1号");
		app.tap(R.id.btn_broker_next);

		app.follow("CompleteCertificationByBrokerActivity_");
		app.type(R.id.et_user_name, "钱");
		app.tap(R.id.btn_complete_certification);
		assertEquals("姓名为2-10个字符", error(R.id.et_user_name));
		app.type(R.id.et_user_name, "钱大明");
		app.type(R.id.et_userid, "1101051949");
		app.tap(R.id.btn_complete_certification);
		assertEquals("请输入有效的身份证号码", error(R.id.et_userid));
		app.type(R.id.et_userid, "11010519491231002X");
		app.tap(R.id.btn_complete_certification);
		assertEquals("请上传本人照片", ShadowToast.getTextOfLatestToast());
		pickPhoto();
		app.type(R.id.et_account_name, "钱");
		app.tap(R.id.btn_complete_certification);
		assertEquals("开户名为2-10个字符", error(R.id.et_account_name));
		assertEquals("R", app.server.home.member(MOBILE).level);

		app.current.onBackPressed();
		app.follow("LoginActivity_");
	}
}
