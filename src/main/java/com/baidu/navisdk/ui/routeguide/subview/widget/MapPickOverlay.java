package com.baidu.navisdk.ui.routeguide.subview.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comjni.tools.JNITools;

/**
 * The bubble that marks a point picked on the map, with its title. Hidden until a point is shown.
 */
public class MapPickOverlay {

	private TextView bubble;
	/**
	 * Kept after hide, so getPickedPoint still returns the last point shown.
	 */
	private GeoPoint pickedPoint;
	private BNMapController mapController;

	public MapPickOverlay(Activity activity) {
		bubble = new TextView(activity);
		bubble.setBackgroundColor(0xFFFFFFFF);
		bubble.setTextColor(0xFF333333);
		bubble.setVisibility(View.GONE);
	}

	public View getView() {
		return bubble;
	}

	public void setInteractive(boolean interactive) {
		bubble.setClickable(interactive);
	}

	/** The map the bubble is drawn on. */
	public void setMapController(BNMapController mapController) {
		this.mapController = mapController;
	}

	/**
	 * Marks point with title and subtitle (either may be null); iconResId 0 means no icon, and
	 * onClick (may be null) is told about taps on the bubble. With center the map is moved so the
	 * point is in the middle.
	 */
	public void show(GeoPoint point, String title, String subtitle, int iconResId, boolean center,
			View.OnClickListener onClick) {
		pickedPoint = point;
		// With a subtitle the bubble shows two lines; without one, only the title.
		bubble.setText(subtitle == null ? title : title + "\n" + subtitle);
		bubble.setCompoundDrawablesWithIntrinsicBounds(
				iconResId != 0 ? JarUtils.getResources().getDrawable(iconResId) : null, null, null, null);
		// Replaces any earlier listener; null leaves taps on the bubble unhandled.
		bubble.setOnClickListener(onClick);
		bubble.setVisibility(View.VISIBLE);
		// Centring needs a map, a point and a valid point. Otherwise the bubble shows but the map
		// stays where it is.
		if (center && mapController != null && point != null && point.isValid()) {
			MapStatus status = mapController.getMapStatus();
			// The map centre is set in MC coordinates, so the point is converted first. The other
			// fields of the current status are kept.
			Bundle mc = JNITools.LL2MC(point.getLongitudeE6() / 100000D, point.getLatitudeE6() / 100000D);
			status._CenterPtX = mc.getInt("MCx");
			status._CenterPtY = mc.getInt("MCy");
			// The move is animated over 300 ms.
			mapController.setMapStatus(status, 300);
		}
	}

	public boolean isShowing() {
		return bubble.getVisibility() == View.VISIBLE;
	}

	public void hide() {
		bubble.setVisibility(View.GONE);
	}

	public GeoPoint getPickedPoint() {
		return pickedPoint;
	}
}
