package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.util.jar.JarUtils;

import tdh.ifm.android.imatch.app.R;

/**
 * The main panel of the guidance screen. It puts the guidance layout (next-road panel, warning
 * icons, control overlay) into the host's container, so it must be built before the other panels,
 * which look their views up there, and it feeds the next-road panel.
 */
public class NaviPanel {

	private ViewGroup container;
	private View rootView;
	private SimpleGuidePanel simpleGuidePanel;

	public NaviPanel(Activity activity, ViewGroup container, RouteGuideLocator locator) {
		this.container = container;
		// Must be inflated and added before SimpleGuidePanel is built, since that panel looks its
		// views up in rootView.
		rootView = JarUtils.inflate(activity, R.layout.navi_route_guide, null);
		container.addView(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		simpleGuidePanel = new SimpleGuidePanel(activity, rootView, locator);
	}

	/** Guidance data of the current step (updatetype 1) or of the whole route (2). */
	public void updateData(Bundle bundle) {
		simpleGuidePanel.updateByType(bundle);
	}

	/** Guidance data with any of the next-road and route keys. */
	public void updateGuideData(Bundle bundle) {
		simpleGuidePanel.applyGuideData(bundle);
	}

	/** The GPS state: the number of satellites in use. */
	public void setState(int state) {
		simpleGuidePanel.setLocateLevel(state);
	}

	/** The overlay comes up: the next-road panel slides away. */
	public void prepareUpdate() {
		simpleGuidePanel.animateOut();
	}

	/** The overlay went away: the next-road panel slides back. */
	public void resume() {
		simpleGuidePanel.animateIn();
	}

	public void refresh() {
		// Unlike resume, the next-road panel appears without sliding in.
		simpleGuidePanel.showWithoutAnimation();
	}

	public void reset() {
		// The cache is cleared before show, so earlier guidance data is not shown again.
		simpleGuidePanel.clearCache();
		simpleGuidePanel.show();
	}

	public void setPanelEnabled(boolean enabled) {
		rootView.setEnabled(enabled);
	}

	public void dispose() {
		// Removing the layout also takes away the views the other panels found in it.
		if (container != null && rootView != null) {
			container.removeView(rootView);
		}
		container = null;
	}
}
