/*
 * Robolectric test of the route-guide control overlay. A touch on the container shows the overlay.
 * Its buttons switch the map state between North2D and Car3D, pause and resume the guider, and
 * zoom the map controller between levels 3 and 19, greying a zoom button at its limit. setLevel
 * writes levels straight into BNMapController's MapStatus. The main looper is advanced to fire the
 * long-press zoom and the one-minute hide. tearDown destroys the panel-manager singleton between
 * tests.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.ui.routeguide.RouteGuideHost;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.panel.RouteGuidePanelManager;
import com.baidu.nplatform.comapi.basestruct.MapStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import tdh.ifm.android.imatch.app.R;

/** Job 2: the control overlay switches the map mode, pauses and resumes, zooms within 3 to 19. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the app's own Application is not in this build
public class GuideControlPanelTest {

	@After
	public void tearDown() {
		RouteGuidePanelManager.destroyInstance();
	}

	@Test
	public void overlayModePauseAndZoom() {
		RouteGuideHost host = RouteGuideHost.start(2); // simulated guidance: the tag button pauses
		host.manager.startGuide();
		View mapMode = host.container.findViewById(R.string.hint_et_tel);
		assertEquals(View.INVISIBLE, mapMode.getVisibility());

		// a touch on the screen brings the overlay up for a minute
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
		// The listener is taken from the container's shadow and called directly, as a real touch
		// would reach it.
		shadowOf(host.container).getOnTouchListener().onTouch(host.container, down);
		assertEquals(View.VISIBLE, mapMode.getVisibility());

		mapMode.performClick();
		assertEquals("North2D", RouteGuideFSM.getInstance().getCurrentState());
		assertEquals(R.drawable.btn_bank_add, iconOf(mapMode));
		// Each click toggles between the two states, so a second click returns to Car3D with the
		// other icon.
		mapMode.performClick();
		assertEquals("Car3D", RouteGuideFSM.getInstance().getCurrentState());
		assertEquals(R.drawable.bitmap_btn_straight_line, iconOf(mapMode));

		View pause = host.container.findViewById(R.string.txt_certification_hint);
		pause.performClick();
		assertTrue(BNRouteGuider.getInstance().isRouteGuidePaused());
		pause.performClick();
		assertFalse(BNRouteGuider.getInstance().isRouteGuidePaused());

		View zoomIn = host.container.findViewById(R.string.btn_next_step);
		View zoomOut = host.container.findViewById(R.string.btn_complete_certification);
		// From 18, one zoom-in reaches the top level 19; a second click is ignored and the level
		// stays at 19.
		setLevel(18);
		zoomIn.performClick();
		assertEquals(19, BNMapController.getInstance().getZoomLevel());
		assertEquals(R.drawable.bg_radiobutton_middle, iconOf(zoomIn)); // greyed (night icons until a theme is set)
		zoomIn.performClick();
		assertEquals(19, BNMapController.getInstance().getZoomLevel());
		zoomOut.performClick();
		assertEquals(18, BNMapController.getInstance().getZoomLevel());
		// Leaving level 19 restores the zoom-in icon.
		assertEquals(R.drawable.bg_round_border, iconOf(zoomIn));

		// holding zoom-out at the closest level zooms out after the long-press time
		setLevel(19);
		shadowOf(zoomOut).getOnTouchListener().onTouch(zoomOut, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// Idling 600 ms on the main looper lets the delayed long-press action run once, taking the
		// level from 19 to 18; the ACTION_UP below then ends the press.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(18, BNMapController.getInstance().getZoomLevel());
		shadowOf(zoomOut).getOnTouchListener().onTouch(zoomOut, MotionEvent.obtain(0, 600, MotionEvent.ACTION_UP, 5, 5, 0));

		// From 4, one zoom-out reaches the bottom level 3, which greys zoom-out and blocks any
		// further step.
		setLevel(4);
		zoomOut.performClick();
		assertEquals(3, BNMapController.getInstance().getZoomLevel());
		assertEquals(R.drawable.bg_round_border_pressed, iconOf(zoomOut)); // greyed
		zoomOut.performClick();
		assertEquals(3, BNMapController.getInstance().getZoomLevel());

		// the overlay's minute is up
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		// 61 seconds is past the minute that the touch started, so the posted hide has run.
		assertEquals(View.INVISIBLE, mapMode.getVisibility());
	}

	/**
	 * Changes only the level of the controller's current MapStatus and writes that same status
	 * back.
	 */
	private static void setLevel(int level) {
		MapStatus status = BNMapController.getInstance().getMapStatus();
		status._Level = level;
		BNMapController.getInstance().setMapStatus(status, 0);
	}

	/**
	 * Casts to ImageView and returns the drawable's creation resource id, so it fails for a view
	 * that is not an ImageView.
	 */
	private static int iconOf(View view) {
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}
}
