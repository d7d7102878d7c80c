package com.baidu.navisdk.ui.routeguide.subview;

/**
 * Hands the zoom and overview buttons of the control panel's AuxiliaryPanel to the panel's
 * listener, then brings the zoom buttons and the scale bar in step with the map.
 */
class PanelCallback implements ZoomButtonListener {

	final GuideControlPanel panel;

	PanelCallback(GuideControlPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onZoom(int type) {
		if (panel.listener != null) {
			if (type == ZOOM_IN) {
				panel.listener.onZoomIn();
			} else if (type == ZOOM_OUT) {
				panel.listener.onZoomOut();
			}
		}
		// Runs even with no listener or an unknown type, so the zoom buttons and the scale bar
		// always follow the map.
		panel.resetViews();
	}

	@Override
	public void onFullview() {
		if (panel.listener != null) {
			panel.listener.onFullview();
		}
		// Same as after a zoom: the views catch up with the map even with no listener.
		panel.resetViews();
	}
}
