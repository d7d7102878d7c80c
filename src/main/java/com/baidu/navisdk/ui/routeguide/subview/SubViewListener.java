package com.baidu.navisdk.ui.routeguide.subview;

/**
 * What the control overlay asks of its host: move the map closer or farther, show the whole route,
 * switch the map mode.
 */
public interface SubViewListener {

	void onZoomIn();

	void onZoomOut();

	void onFullview();

	/**
	 * RouteGuideLocator hands this to the guidance state machine rather than to the map.
	 */
	void onSwitchMapMode();
}
