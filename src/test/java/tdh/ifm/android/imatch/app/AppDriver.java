package tdh.ifm.android.imatch.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import androidx.test.platform.app.InstrumentationRegistry;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import backend.StandInServer;
import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.imatch.app.db.DatabaseHelper;
import tdh.ifm.android.imatch.app.location.LocationService;
import tdh.ifm.android.imatch.app.ui.widget.StorageUtil;

/**
 * Drives the app as a user does, against the stand-in server: starts at the launcher, follows the
 * screens the app opens, taps and types by view id, and waits for the server's replies.
 */
public class AppDriver {
	public final StandInServer server = new StandInServer();
	public Activity current;
	/** The main tab screen after {@link #logIn}. */
	public Activity main;

	public AppDriver() throws Exception {
		// the app's requests run as AsyncTasks on one serial executor: a fresh one per test, so a
		// request left waiting by an earlier test doesn't hold this test's requests back
		ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
		server.start(StandInServer.configuredPort());
	}

	public void stop() {
		server.stop();
		// the loading dialogs are static: one left showing would be closed by the next test, after
		// the looper's reset has dropped its pending layout pass
		CommonDialog.dismissProgress();
		CommonUtil.dismissProgressDialog();
	}

	/** Starts the launcher and follows it to the login screen. */
	public Activity launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		current = start(intent);
		return follow("LoginActivity_");
	}

	/**
	 * A registered member of that type logs on from the launcher with the SMS code; returns the
	 * main tab screen.
	 */
	public Activity logIn(String mobile, String type, String name) {
		server.accounts.addMember(mobile, type, name);
		return logInAs(mobile);
	}

	@SuppressWarnings("unchecked")
	public Activity start(Intent intent) {
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			current = Robolectric.buildActivity(cls, intent).setup().get();
			return current;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Waits until the app starts the screen of that class (simple name) and opens it. */
	public Activity follow(String simpleName) {
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			idle();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null && next.getComponent() != null
					&& next.getComponent().getClassName().endsWith("." + simpleName)) {
				return start(next);
			}
			pause();
		}
		fail("the app did not open " + simpleName + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
		return null;
	}

	/** Runs the main looper until the condition holds, while the server answers. */
	public void waitUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
			}
			idle();
			pause();
		}
	}

	/** Waits for a toast with that text. */
	public void waitForToast(String text) {
		waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void pause() {
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Opens the content of a tab of the main tab screen, null when there is no such tab. The host
	 * doesn't embed a tab's activity, so the tab's own intent is started as a screen of its own.
	 */
	public Activity openTab(String tag) {
		TabHost.TabSpec spec = shadowOf(((TabActivity) current).getTabHost()).getSpecByTag(tag);
		return spec == null ? null : start(shadowOf(spec).getContentAsIntent());
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T view(int id) {
		View v = current.findViewById(id);
		assertNotNull("no view " + current.getResources().getResourceEntryName(id), v);
		return (T) v;
	}

	public void tap(int id) {
		awaitLoading();
		view(id).performClick();
		idle();
	}

	public void type(int id, String text) {
		awaitLoading();
		((TextView) view(id)).setText(text);
	}

	/** Waits, as a user must, until the loading dialog closes: what the screen loads fills it first. */
	private void awaitLoading() {
		waitUntil("the loading dialog to close", () -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			return dialog == null || !dialog.isShowing() || !(dialog instanceof ProgressDialog
					|| dialog.findViewById(R.id.dialog_common_progress_msg) != null);
		});
	}

	/** The rows of a list screen's own adapter (the list's header and footer left out). */
	public ListAdapter rows(int listId) {
		return ((HeaderViewListAdapter) ((ListView) view(listId)).getAdapter()).getWrappedAdapter();
	}

	/** The view of row i of a list, as the list shows it. */
	public View row(int listId, int i) {
		return rows(listId).getView(i, null, view(listId));
	}

	/** Taps the field and picks item i of the list dialog that it opens. */
	public void choose(int field, int item) {
		tap(field);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	/** Taps a button of the dialog shown last, once it shows. */
	public void tapInDialog(int buttonId) {
		waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(buttonId) != null);
		ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
		idle();
	}

	/**
	 * A certified member (level A) logs on; the home screens keep the level that the profile
	 * reply gives in the "merlevelcd" preference.
	 */
	public Activity logInCertified(String mobile, String type, String name) {
		logIn(mobile, type, name);
		server.freight.member(mobile).level = "A";
		PreferenceUtil.putString("merlevelcd", "A");
		return main;
	}

	/**
	 * The current screen has finished: hands its result to the screen that started it for a
	 * result, which becomes the current screen again.
	 */
	public Activity back(Activity caller) {
		ShadowActivity.IntentForResult started;
		do {
			started = shadowOf(caller).getNextStartedActivityForResult();
		} while (!started.intent.getComponent().getClassName().equals(current.getClass().getName()));
		shadowOf(caller).receiveResult(started.intent, shadowOf(current).getResultCode(), shadowOf(current).getResultIntent());
		current = caller;
		idle();
		return caller;
	}

	/**
	 * Opens the city picker from the field of the form, walks the picker's grid through the
	 * names and confirms the city back to the form.
	 */
	public void pickCity(Activity form, int field, String... names) {
		tap(field);
		follow("CityFilterByInputActivity_");
		for (String name : names) {
			GridView grid = view(R.id.address_view);
			for (int i = 0; i < grid.getAdapter().getCount(); i++) {
				TextView cell = grid.getAdapter().getView(i, null, grid).findViewById(R.id.city_name);
				if (name.equals(cell.getText().toString())) {
					grid.performItemClick(null, i, i);
					break;
				}
			}
			idle();
		}
		tap(R.id.d_confirm);
		back(form);
	}

	/**
	 * The user picks a photo (40 x 30) from the gallery for the certification screen on show. The
	 * app reads the storage root once per class loader, so that root (not this test's) is the mounted card.
	 */
	public void pickPhoto() throws Exception {
		File card = new File(StorageUtil.externalDir);
		card.mkdirs();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(card, 1000, 1000, 1000);
		File photo = new File(current.getCacheDir(), "id.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		tap(R.id.iv_photo);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnChoosePic).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the gallery, answered here
		Intent picker = shadowOf(current).getNextStartedActivityForResult().intent;
		assertEquals("ImageFile", picker.getComponent().getShortClassName().replaceAll(".*\\.", ""));
		shadowOf(current).receiveResult(picker, 2, new Intent().putExtra("imagePath", photo.getPath()));
	}

	/** A member the test made (server.accounts.addMember) logs on from the launcher; returns the main tab screen. */
	public Activity logInAs(String mobile) {
		launch();
		type(R.id.et_usertel, mobile);
		String before = server.accounts.loginCode(mobile);
		tap(R.id.btn_identify_code);
		// a member who logged on before has his last code: wait for the new one
		waitUntil("the SMS code", () -> server.accounts.loginCode(mobile) != null && !server.accounts.loginCode(mobile).equals(before));
		type(R.id.et_identify_code, server.accounts.loginCode(mobile));
		tap(R.id.btn_login);
		main = follow("MainTabActivity_");
		return main;
	}

	/** The user comes back to the screen: it resumes and asks the server again. */
	public void resume(Activity screen) {
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
		current = screen;
		idle();
	}

	/** A fix in Hangzhou (Xihu) at that longitude, as the location SDK reports it. */
	public static BDLocation hangzhouFix(double longitude) {
		BDLocation fix = new BDLocation();
		fix.setLatitude(30.27);
		fix.setLongitude(longitude);
		fix.setProvince("浙江省");
		fix.setCity("杭州市");
		fix.setDistrict("西湖区");
		fix.setAddrStr("浙江省杭州市西湖区文三路90号");
		return fix;
	}

	/** The logged-on member's phone uploads a fix in Hangzhou, at that longitude, through the app's location service. */
	public void uploadFixInHangzhou(String mobile, double longitude) {
		int before = server.personal.locations(mobile).size();
		LocationClient.setTestLocation(hangzhouFix(longitude));
		Robolectric.buildService(LocationService.class, new Intent(main, LocationService.class)).create().startCommand(0, 1);
		waitUntil("the upload", () -> server.personal.locations(mobile).size() > before);
		LocationClient.setTestLocation(null);
		DatabaseHelper.getInstance().getWritableDatabase().delete("Location", null, null); // the phone's rows stay out of later tests
	}

	/** The shipper's truck search (找车), from his home tab. */
	public Activity openTruckSearch() {
		openTab("myTrucker");
		tap(R.id.btn_carrier);
		follow("FsTruckActivity_");
		tap(R.id.btn_findtruck);
		return follow("SearchFsActivity_");
	}

	/** Taps the button and checks the screen (simple name) that it starts. */
	public void tapOpens(int button, String screen) {
		tap(button);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(screen, next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
	}

	/** Picks the one friend in the friend list that the detail opened; returns to the detail. */
	public Activity pickTheFriend(Activity detail) {
		Activity picker = follow("FriendListActivity_");
		waitUntil("the friend", () -> rows(R.id.lv_list).getCount() == 1);
		row(R.id.lv_list, 0).findViewById(R.id.tv_delefriend).performClick();
		waitUntil("the agreement flag", picker::isFinishing);
		return back(detail);
	}
}
