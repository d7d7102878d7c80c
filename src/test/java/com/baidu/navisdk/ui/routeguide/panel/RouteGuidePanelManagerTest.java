/*
 * Runs Robolectric tests that drive RouteGuidePanelManager through RouteGuideHost. One test starts
 * guidance, feeds delayed guidance data, and checks the panel texts and both exit-dialog buttons.
 * One checks the two buttons of the location-source dialog, and one runs the exit countdown to its
 * timeout. Each test starts a fresh host in GPS mode 1. Time moves only when a test idles the main
 * looper, so posted and delayed work runs only at those points.
 */
package com.baidu.navisdk.ui.routeguide.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.ui.routeguide.RouteGuideHost;
import com.baidu.navisdk.ui.routeguide.model.RGAssistGuideModel;
import com.baidu.navisdk.ui.routeguide.subview.widget.CircleProgressImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import tdh.ifm.android.imatch.app.R;

/** Job 1: init builds and shows the panels; the exit and location-source dialogs act. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the app's own Application is not in this build
public class RouteGuidePanelManagerTest {

	/**
	 * Clears the singleton after every test, failing ones included; RouteGuideHost.start also
	 * destroys it before building a host.
	 */
	@After
	public void tearDown() {
		RouteGuidePanelManager.destroyInstance();
	}

	@Test
	public void initShowsThePanelsAndTheExitDialogLeavesGuidance() {
		RouteGuideHost host = RouteGuideHost.start(1);
		// A route of 12500 m and 3900 s. The asserts below expect 12.5公里 and 1小时5分钟, because 3900
		// s is 65 minutes.
		RouteGuideParams.getInstance().setRouteResult(12500, 3900, 1, "推荐", 0);
		host.manager.prepareRouteGuide();
		host.manager.startGuide();
		// as the README's example: the guidance data comes after the panels started afresh
		Bundle step = new Bundle();
		step.putInt("updatetype", 1);
		step.putString("road_name", "长安街");
		// Posted one second later so the data arrives after startGuide has set up the panels.
		host.container.postDelayed(() -> {
			host.manager.updateMainPanel(step);
			host.manager.updateSidePanel(RGAssistGuideModel.getInstance().getData(1, 8, 60500)); // speed limit 60
		}, 1000);
		// Two seconds covers the one-second delay. Without idling, the posted updates never run
		// and the road-name and limit asserts fail.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		assertTrue(BNRouteGuider.getInstance().isRouteGuideRunning());
		assertEquals(View.VISIBLE, host.container.findViewById(R.string.txt_bank_account).getVisibility());
		assertEquals("12.5公里", text(host.container.findViewById(R.string.hint_company_account_name)));
		assertEquals("1小时5分钟", text(host.container.findViewById(R.string.hint_txt_photo)));
		assertEquals(View.VISIBLE, host.container.findViewById(R.string.btn_next_step).getVisibility());
		assertEquals("长安街", text(host.container.findViewById(R.string.txt_user_name)));
		CircleProgressImageView limit = (CircleProgressImageView) host.container.findViewById(R.string.audit_advantage);
		assertEquals(View.VISIBLE, limit.getVisibility());
		assertEquals("60", limit.getText());

		host.manager.showExitDialog();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确定要退出导航吗？", text(dialog.findViewById(R.id.navi_dialog_content)));
		// The first button only closes the dialog; the activity must not be finishing.
		dialog.findViewById(R.id.navi_dialog_first_btn).performClick(); // 取消
		assertFalse(dialog.isShowing());
		assertFalse(host.activity.isFinishing());

		// A second call opens a new dialog, so getLatestDialog is read again rather than reusing
		// the closed one.
		host.manager.showExitDialog();
		dialog = ShadowDialog.getLatestDialog();
		assertEquals("退出", text(dialog.findViewById(R.id.navi_dialog_second_btn)));
		// Reaches HostLocator.onExitDialogConfirm, which counts the confirm and finishes the
		// activity; guidance must be stopped as well.
		dialog.findViewById(R.id.navi_dialog_second_btn).performClick();
		assertEquals(1, host.locator.exitConfirms);
		assertFalse(BNRouteGuider.getInstance().isRouteGuideRunning());
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void locationSourceDialogOpensTheSettingsOrWarns() {
		RouteGuideHost host = RouteGuideHost.start(1);
		host.manager.showConfirmDialog();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("去设置", text(dialog.findViewById(R.id.navi_dialog_first_btn)));
		// Must start an activity with the location-source settings action; getNextStartedActivity
		// returns that intent.
		dialog.findViewById(R.id.navi_dialog_first_btn).performClick();
		Intent settings = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

		host.manager.showConfirmDialog();
		ShadowDialog.getLatestDialog().findViewById(R.id.navi_dialog_second_btn).performClick();
		// Runs pending main-looper work before the latest toast is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("GPS未开启，将无法准确定位", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitCountdownTicksAndTimesOut() {
		RouteGuideHost host = RouteGuideHost.start(1);
		host.manager.showCountdownDialog();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("5秒后将退出导航", text(dialog.findViewById(R.id.navi_dialog_content)));
		// One second of looper time moves the countdown text from 5 to 4.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("4秒后将退出导航", text(dialog.findViewById(R.id.navi_dialog_content)));
		// Four more seconds run the countdown out: the dialog closes and
		// HostLocator.onExitDialogTimeOut runs exactly once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertFalse(dialog.isShowing());
		assertEquals(1, host.locator.exitTimeouts);
	}

	/**
	 * Casts to TextView, so a view of another kind throws ClassCastException. A missing id gives
	 * null, which throws NullPointerException at getText.
	 */
	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}
}
