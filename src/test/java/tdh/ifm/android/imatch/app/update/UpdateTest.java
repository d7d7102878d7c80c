/*
 * Drives the app through AppDriver against an UpdateServer whose published version (code, name,
 * package bytes, forced flag) decides what each check sees, and reads the form the app last posted
 * through lastForm. setUp starts the server, mounts external storage and puts a new UpdateManager
 * into its static field before each test, and tearDown stops both the server and the app.
 * awaitUpdateDialog and installIntent poll through app.waitUntil until the dialog shows or the
 * installer is started. The tests cover a check with nothing newer, later or now from the product
 * screen, a forced update on launch, the check a network change starts, and the recovery path on a
 * ROM.
 */
package tdh.ifm.android.imatch.app.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystemProperties;

import backend.UpdateServer;
import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.activity.personal.MoreInfoActivity_;

/**
 * Update checks against the stand-in update server, the download and the hand-over to the system
 * installer (or, on a ROM, the recovery command and the reboot), and the check on network changes.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	private static final String ME = "13900014000";
	/**
	 * The bytes the server serves as the 2.0 package; the downloaded file is compared with them
	 * byte for byte.
	 */
	private static final byte[] APK = "the apk of version 2.0".getBytes();
	private AppDriver app;
	private UpdateServer updates;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
		updates = new UpdateServer();
		// Started before each test and stopped in tearDown, so every test publishes its own
		// version before the app checks.
		updates.start();
		// the phone's storage: the folder Robolectric gives this run
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// each test starts the app afresh, as a phone does, with a new UpdateManager to choose the
		// phone's update manager (Robolectric keeps static fields from test to test)
		Constructor<UpdateManager> fresh = UpdateManager.class.getDeclaredConstructor();
		fresh.setAccessible(true);
		Field instance = UpdateManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Without this the UpdateManager built in an earlier test, and what it chose, would stay
		// in the static field and carry over into this test.
		instance.set(null, fresh.newInstance());
	}

	@After
	public void tearDown() {
		updates.stop();
		app.stop();
	}

	/** Waits for the update dialog and taps one of its buttons. */
	private void answerUpdateDialog(int button) {
		awaitUpdateDialog();
		app.tapInDialog(button);
	}

	private void awaitUpdateDialog() {
		app.waitUntil("the update dialog", () -> {
			Dialog d = ShadowDialog.getLatestDialog();
			// A dialog counts only while it is showing and has the common message view, so a
			// dismissed dialog from an earlier step, or none at all, keeps the wait going.
			TextView msg = d == null || !d.isShowing() ? null : (TextView) d.findViewById(R.id.dialog_common_msg);
			return msg != null && "发现新版本2.0，是否立即更新？".equals(msg.getText().toString());
		});
	}

	/** Waits for the app to hand a package to the system installer. */
	private Intent installIntent() {
		Intent[] started = new Intent[1];
		app.waitUntil("the installer", () -> {
			// getNextStartedActivity takes each started intent off the queue, so starts other than
			// ACTION_VIEW are dropped; the one-element array holds the match because the lambda
			// cannot assign a local.
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
				started[0] = next;
			}
			return started[0] != null;
		});
		return started[0];
	}

	@Test
	public void thePersonalTabFindsNoNewerVersion() {
		updates.publish(1, "1.0", APK, false);
		app.logIn(ME, "C", "王师傅");
		app.openTab("personal");
		app.tap(R.id.uc_subitem_update);
		app.waitForToast("当前已是最新版本");
		// The app posts its own version code, 1, with the phone model, and version 1 on the server
		// is not newer, so only the toast follows.
		assertEquals("1", updates.lastForm().get("version"));
		assertEquals(Build.MODEL, updates.lastForm().get("model"));
	}

	@Test
	public void productInfoOffersAnUpdateLaterOrNowAndInstallsIt() throws Exception {
		app.logIn(ME, "S", "杭州货运");
		updates.publish(2, "2.0", APK, false);
		// nothing in the app opens the "more" screen: it is started as the manifest declares it
		app.start(new Intent(app.main, MoreInfoActivity_.class));
		app.tap(R.id.act_checkupdate);
		Activity info = app.follow("ProductInfoActivity_");
		assertTrue(((TextView) app.view(R.id.set_txt_product_version)).getText().toString().endsWith("  v1.0"));
		app.tap(R.id.set_btn_checkupdate);
		answerUpdateDialog(R.id.dialog_common_cancel);
		// Refusing a non-forced update stores false under update.show and leaves the product
		// screen open, and the same button can ask again.
		assertFalse(PreferenceUtil.getBoolean("update.show", true));
		assertFalse(info.isFinishing());

		app.tap(R.id.set_btn_checkupdate);
		answerUpdateDialog(R.id.dialog_common_confirm);
		Intent install = installIntent();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The installer intent carries the package MIME type and a path to the downloaded file,
		// which holds exactly the served bytes.
		assertArrayEquals(APK, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	@Test
	public void aForcedUpdateOnTheLoginScreenExitsWhenRefusedBeforeOrAfterItsDownload() {
		updates.publish(2, "2.0", APK, true);
		Activity login = app.launch();
		answerUpdateDialog(R.id.dialog_common_cancel);
		// A forced update refused on the login screen finishes it and kills the process.
		assertTrue(login.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

		app.launch();
		answerUpdateDialog(R.id.dialog_common_confirm);
		installIntent();

		// The package downloaded by the previous launch does not spare the prompt: the next launch
		// asks again, and refusing still exits.
		login = app.launch();
		answerUpdateDialog(R.id.dialog_common_cancel);
		assertTrue(login.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void aNetworkChangeChecksHourlyInTheForegroundAndNotOnMobileData() {
		app.logIn(ME, "C", "王师傅");
		Context context = RuntimeEnvironment.getApplication();
		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.topActivity = new ComponentName(context, app.main.getClass());
		// The main activity is made the top task so the app counts as in the foreground.
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
		updates.publish(2, "2.0", APK, false);

		// Only mobile data is connected here, so the broadcast starts no check and update.wifi
		// stays 0.
		context.sendBroadcast(change);
		app.idle();
		assertEquals(0, PreferenceUtil.getLong("update.wifi", 0));

		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		context.sendBroadcast(change);
		app.idle();
		// Once Wi-Fi is connected the broadcast runs a check and stores a positive value under
		// update.wifi.
		long checked = PreferenceUtil.getLong("update.wifi", 0);
		assertTrue(checked > 0);

		context.sendBroadcast(change);
		app.idle();
		// A third broadcast right after leaves the stored value as it was, so a repeat within the
		// hourly period starts no new check.
		assertEquals(checked, PreferenceUtil.getLong("update.wifi", 0));
	}

	@Test
	public void onARomTheUpdateWritesTheRecoveryCommandAndRebootsUnlessTheDownloadFails() throws Exception {
		// the phone: a ROM of OTA version 1 with the app under /system/app, its recovery folder one of this machine
		Context context = RuntimeEnvironment.getApplication();
		ShadowSystemProperties.override("bjrom.otaver", "1");
		// The OTA property and a source directory under /system/app make the app take the ROM path
		// instead of the package installer.
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.sourceDir = "/system/app/imatch.apk";
		File recovery = RuntimeEnvironment.getTempDirectory().create("recovery").toFile();
		// The update preferences point RECOVERY_DIR to a temporary folder, so the command file is
		// written where the test can read it.
		context.getSharedPreferences("sybevik.update", Context.MODE_PRIVATE).edit().putString("RECOVERY_DIR", recovery.getPath()).commit();
		PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		app.logIn(ME, "C", "王师傅");
		app.openTab("personal");

		// the package is withdrawn between the check and the download
		updates.publish(2, "2.0", APK, false);
		app.tap(R.id.uc_subitem_update);
		awaitUpdateDialog();
		// Publishing null after the dialog has shown withdraws the package, so the download fails
		// with a toast and no reboot.
		updates.publish(2, "2.0", null, false);
		app.tapInDialog(R.id.dialog_common_confirm);
		app.waitForToast("下载更新失败");
		assertEquals(0, shadowOf(power).getTimesRebooted());

		updates.publish(2, "2.0", APK, false);
		app.tap(R.id.uc_subitem_update);
		answerUpdateDialog(R.id.dialog_common_confirm);
		app.waitUntil("the reboot", () -> shadowOf(power).getTimesRebooted() > 0);
		// A successful download reboots exactly once, with the recovery reason.
		assertEquals(Collections.singletonList("recovery"), shadowOf(power).getRebootReasons());
		assertEquals("1", updates.lastForm().get("version"));
		// The command file names the package path on external storage, under bjsoft/ota, with the
		// version name in the file name.
		assertEquals("ui_print(\"Acme ROM Update Program\");\nassert(install_zip(\"/sdcard/bjsoft/ota/imatch-2.0.apk\"));\n",
				new String(Files.readAllBytes(new File(recovery, "extendedcommand").toPath()), "UTF-8"));
		assertArrayEquals(APK, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "bjsoft/ota/imatch-2.0.apk").toPath()));
	}
}
