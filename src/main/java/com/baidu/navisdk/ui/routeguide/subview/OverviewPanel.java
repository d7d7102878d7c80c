/*
 * Keeps the overview's shown, paused and enabled flags; only show acts on the map, asking the
 * route planner to zoom to the route's bounds.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;

/**
 * The route overview: shown, it fits the whole route on the map.
 */
public class OverviewPanel {

	private boolean shown;
	private boolean paused;
	private boolean enabled = true;

	public OverviewPanel(Activity activity, ViewGroup container, RouteGuideLocator locator) {
	}

	public void show() {
		shown = true;
		// Showing also clears a pause, so a paused overview shown again refits the route.
		paused = false;
		BNRoutePlaner.getInstance().zoomToRouteBound();
	}

	public void hide() {
		shown = false;
	}

	public void pause() {
		paused = true;
	}

	public void setPanelEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void dispose() {
		shown = false;
	}
}
