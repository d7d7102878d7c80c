package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * The assist panel of the guidance screen. Its warning icons are drawn by the side panel's
 * AssistantIconView; this keeps the state the manager gives the panel.
 */
public class AssistPanel {

	private boolean shown;
	private boolean paused;
	private boolean enabled = true;
	private boolean state;
	private int mode;

	/**
	 * The arguments are not kept; this panel only holds state.
	 */
	public AssistPanel(Activity activity, ViewGroup container, RouteGuideLocator locator) {
	}

	public void show() {
		shown = true;
	}

	public void hide() {
		shown = false;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public void update() {
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setState(boolean state) {
		this.state = state;
	}

	public void setPanelEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Only marks the panel hidden.
	 */
	public void dispose() {
		shown = false;
	}
}
