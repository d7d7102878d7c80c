package com.baidu.navisdk.ui.routeguide.panel;

import android.content.res.Resources;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.MapStatus;

/**
 * The guidance map as the panels see it: its level and scale, its status, its layers, and which
 * view the map is in.
 */
public class MapScale {

	/** Scale-bar distances (metres) by level, from level 3 to 20. */
	private static final int[] SCALE_DISTANCES = { 2000000, 1000000, 500000, 200000, 100000, 50000, 25000,
			20000, 10000, 5000, 2000, 1000, 500, 200, 100, 50, 20, 10 };

	private static MapScale sInstance;

	private int viewState;

	public static synchronized MapScale getInstance() {
		if (sInstance == null) {
			sInstance = new MapScale();
		}
		return sInstance;
	}

	/** The distance the scale bar shows at a level (levels outside 3 to 20 take the nearest). */
	public static int getScaleDistance(int level) {
		// The table has 18 entries for levels 3 to 20. Level 15 gives index 12, 500 m; level 1
		// clamps to 2000000 m; level 22 clamps to 10 m.
		int index = Math.max(0, Math.min(SCALE_DISTANCES.length - 1, level - 3));
		return SCALE_DISTANCES[index];
	}

	public int getZoomLevel() {
		return BNMapController.getInstance().getZoomLevel();
	}

	public int getLevel() {
		// Same value as getZoomLevel.
		return getZoomLevel();
	}

	/** Metres a pixel at the current level: 1 at level 18, twice as many a level farther. */
	public double getUnitsPerPixel() {
		// Level 16 gives 2^2 = 4 m a pixel, level 19 gives 2^-1 = 0.5 m.
		return Math.pow(2, 18 - getZoomLevel());
	}

	/** The widest the scale bar may be, in pixels: a third of the screen's width. */
	public int getMaxScaleWidth() {
		// Uses the system display metrics, so a 1080-pixel-wide screen gives 360.
		return Resources.getSystem().getDisplayMetrics().widthPixels / 3;
	}

	public MapStatus getMapStatus() {
		return BNMapController.getInstance().getMapStatus();
	}

	public void setMapStatus(MapStatus status, int animationTime) {
		BNMapController.getInstance().setMapStatus(status, animationTime);
	}

	public GeoPoint getGeoPointByScreenPos(int x, int y) {
		return BNMapController.getInstance().getGeoPosByScreenPos(x, y);
	}

	public void showLayer(int layer, boolean show) {
		BNMapController.getInstance().showLayer(layer, show);
	}

	public void updateLayer(int layer) {
		BNMapController.getInstance().updateLayer(layer);
	}

	/** Redraws a layer whose points were dropped, leaving it empty. */
	public void clearLayer(int layer) {
		// Same call as updateLayer: the caller drops the layer's points first, and the redraw then
		// shows it empty.
		BNMapController.getInstance().updateLayer(layer);
	}

	/** Which view the map is in (3 guidance, 4 point picking). */
	public void setViewState(int state) {
		// 0 until set.
		viewState = state;
	}

	public int getViewState() {
		return viewState;
	}
}
