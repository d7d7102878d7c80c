package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

/**
 * The side panel of the guidance screen: the warning icons (AssistantIconView) beside the
 * next-road panel, fed with assist guidance data.
 */
public class SidePanel {

	/** What the side panel reports to its owner. */
	public interface Callback {
	}

	private AssistantIconView assistView;
	private Callback callback;

	public SidePanel(Context context, ViewGroup container, RouteGuideLocator locator) {
		// The view is built here and never handed out; callers drive it through show, hide, reset
		// and updateData.
		assistView = new AssistantIconView(context, container, locator);
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public void show() {
		assistView.showAssistView();
	}

	public void hide() {
		assistView.hideAssistView();
	}

	public void reset() {
		assistView.clearAssist();
	}

	/** Assist data: updatetype (1 show, 2 progress, 3 hide), assisttype, speed. */
	public void updateData(Bundle bundle) {
		// A null bundle is dropped, and the icons keep what they show.
		if (bundle != null) {
			assistView.updateFromBundle(bundle);
		}
	}

	public void onConfigurationChanged(Configuration configuration) {
		assistView.onConfigurationChanged(configuration);
	}
}
