package com.baidu.navisdk.ui.routeguide.subview;

/**
 * Told about the zoom and overview buttons of AuxiliaryPanel. The constants are also the Handler
 * message ids of the long press; FLOAT is a zoom asked for at the map's bound.
 */
public interface ZoomButtonListener {

	int ZOOM_IN = 1;
	int ZOOM_OUT = 2;
	int FLOAT = 3;
	/** How long (ms) a zoom button is held before it counts as a long press. */
	int ZOOM_LONG_PRESS_TIMEOUT = 500;

	/**
	 * type is ZOOM_IN, ZOOM_OUT or FLOAT; no other value is defined.
	 */
	void onZoom(int type);

	void onFullview();
}
