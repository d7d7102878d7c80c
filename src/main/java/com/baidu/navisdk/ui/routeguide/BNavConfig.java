package com.baidu.navisdk.ui.routeguide;

/**
 * How the host runs guidance, set before RouteGuidePanelManager.init: the locate mode (1 GPS
 * guidance, 2 simulated guidance) and whether the overlay offers network replanning and live
 * traffic.
 */
public class BNavConfig {

	public static int pRGLocateMode = 1;
	/**
	 * Both switches default to on, so a host that sets nothing gets network replanning and live
	 * traffic.
	 */
	public static boolean pRGNetRefreshEnable = true;
	public static boolean pRGRoadConditionEnable = true;

	private BNavConfig() {
	}
}
