/*
 * Robolectric tests that feed guidance bundles and assist data into the route-guide panels and
 * check the views that result. The first test sends a step bundle (update type 1) and a route
 * bundle (type 2) through host.manager.updateMainPanel. It then drives a separate NaviPanel with a
 * step near a via point and checks the static RoutePlanModel.sNavNodeList. The second test pushes
 * RGAssistGuideModel data through updateSidePanel and advances the main looper to see the delayed
 * hiding. Each test builds its own RouteGuideHost, and tearDown destroys the panel-manager
 * singleton.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.routeguide.RouteGuideHost;
import com.baidu.navisdk.ui.routeguide.model.RGAssistGuideModel;
import com.baidu.navisdk.ui.routeguide.panel.RouteGuidePanelManager;
import com.baidu.navisdk.ui.routeguide.subview.widget.CircleProgressImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;

import tdh.ifm.android.imatch.app.R;

/** Job 5: the next-road panel and the warning icons follow the guidance data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the app's own Application is not in this build
public class GuidanceDataTest {

	@After
	public void tearDown() {
		// The manager is a singleton, so destroying it after each test keeps one test's panels and
		// state from reaching the next.
		RouteGuidePanelManager.destroyInstance();
	}

	@Test
	public void nextRoadPanelFollowsGuidanceData() {
		RouteGuideHost host = RouteGuideHost.start(1);
		Bundle step = new Bundle();
		step.putInt("updatetype", 1);
		step.putInt("remain_dist", 250);
		step.putInt("start_dist", 1000);
		step.putInt("resid", R.drawable.icon_arrow);
		step.putString("road_name", "长安街");
		host.manager.updateMainPanel(step);
		assertEquals("250米", text(host, R.string.txt_open_bank));
		assertEquals("长安街", text(host, R.string.txt_user_name));
		// Progress is the share of the step already driven: (1000 - 250) / 1000 gives 75 percent.
		assertEquals(75, ((ProgressBar) host.container.findViewById(R.string.txt_open_region)).getProgress());
		ImageView turn = (ImageView) host.container.findViewById(R.string.hint_company_bank_no);
		assertEquals(R.drawable.icon_arrow, shadowOf(turn.getDrawable()).getCreatedFromResId());

		Bundle route = new Bundle();
		route.putInt("updatetype", 2);
		route.putInt("totaldist", 800);
		route.putInt("totaltime", 600);
		host.manager.updateMainPanel(route);
		assertEquals("800米", text(host, R.string.hint_company_account_name));
		// A totaltime of 600 shows as 10 minutes, so the panel divides the value by 60.
		assertEquals("10分钟", text(host, R.string.hint_txt_photo));

		// 80 m before a via point (its icon), the passed via point leaves the guidance's nodes
		ArrayList<RoutePlanNode> nodes = new ArrayList<RoutePlanNode>();
		nodes.add(new RoutePlanNode(RouteGuideHost.CAR, 1, null, null));
		nodes.add(new RoutePlanNode(RouteGuideHost.CAR, 4, "途经点", null));
		nodes.add(new RoutePlanNode(RouteGuideHost.DESTINATION, 2, "目的地", null));
		// The list is static and the panel reads the list set here: car first, then the via point,
		// then the destination last.
		RoutePlanModel.sNavNodeList = nodes;
		FrameLayout other = new FrameLayout(host.activity);
		// This NaviPanel puts its views into its own FrameLayout rather than into host.container.
		NaviPanel naviPanel = new NaviPanel(host.activity, other, host.locator);
		Bundle nearVia = new Bundle();
		nearVia.putInt("resid", R.drawable.icon_arrow);
		nearVia.putInt("remain_dist", 80);
		nearVia.putInt("start_dist", 500);
		naviPanel.updateGuideData(nearVia);
		// Only the via node has gone: two nodes remain and the destination has moved up to index
		// 1.
		assertEquals(2, RoutePlanModel.sNavNodeList.size());
		assertEquals("目的地", RoutePlanModel.sNavNodeList.get(1).getName());
	}

	@Test
	public void warningIconsShowProgressAndGo() {
		RouteGuideHost host = RouteGuideHost.start(1);
		host.manager.startSidePanel();
		CircleProgressImageView first = (CircleProgressImageView) host.container.findViewById(R.string.audit_advantage);
		CircleProgressImageView second = (CircleProgressImageView) host.container.findViewById(R.string.audit_state);
		RGAssistGuideModel assist = RGAssistGuideModel.getInstance();

		host.manager.updateSidePanel(assist.getData(1, 8, 60500)); // speed limit 60
		host.manager.updateSidePanel(assist.getData(1, 4, 1)); // blind bend, right-hand
		assertEquals(View.VISIBLE, first.getVisibility());
		assertEquals("60", first.getText());
		assertEquals(R.drawable.navi_assist_8, iconOf(first));
		assertEquals(R.drawable.navi_assist_blind_bend_right, iconOf(second));

		host.manager.updateSidePanel(assist.getData(2, 8, 40)); // progress
		assertEquals(40, first.getProgress());

		// hiding fills the ring first; the icon goes 50 ms later and the blind bend moves up
		host.manager.updateSidePanel(assist.getData(3, 8, 0));
		// Hiding kind 8 sets the ring to 100 at once, before the delayed removal runs.
		assertEquals(100, first.getProgress());
		// Waiting 60 ms passes the 50 ms delay, so the posted removal runs; the blind bend then
		// takes the first slot and the second icon goes GONE.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
		assertEquals(R.drawable.navi_assist_blind_bend_right, iconOf(first));
		assertEquals(View.GONE, second.getVisibility());
	}

	/**
	 * Finds the view by id in the host's container and reads it as a TextView; a missing view or a
	 * view of another type throws instead of returning text.
	 */
	private static String text(RouteGuideHost host, int id) {
		return ((TextView) host.container.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the resource id that the drawable was created from, read through its Robolectric
	 * shadow, so icons can be compared as ints.
	 */
	private static int iconOf(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}
}
