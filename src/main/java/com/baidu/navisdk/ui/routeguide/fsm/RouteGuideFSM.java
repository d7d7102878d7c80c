package com.baidu.navisdk.ui.routeguide.fsm;

import com.baidu.navisdk.ui.routeguide.panel.RouteGuidePanelManager;

import tdh.ifm.android.imatch.app.R;

/**
 * The state of the guidance map: following the car heading up ("Car3D") or north up ("North2D"),
 * the whole route ("Fullview"), or browsing ("BrowseMap"). Events are the buttons' names: back
 * returns to following, the map-mode button switches between the two following modes, the
 * overview button goes into and out of the whole-route view. On a new state the overlay's map-mode
 * button shows its icon.
 */
public class RouteGuideFSM {

	/**
	 * Events are matched with equals, so callers pass these constants; any other string changes
	 * nothing.
	 */
	public static final String EVENT_BACK = "[返回]按钮点击";
	public static final String EVENT_SWITCH_MAP_MODE = "[视角切换]按钮点击";
	public static final String EVENT_FULLVIEW = "[全览]按钮点击";

	private static RouteGuideFSM sInstance;

	/**
	 * Both the state and the following mode to return to start at Car3D.
	 */
	private String currentState = "Car3D";
	/** The following mode to go back to. */
	private String followState = "Car3D";

	public static synchronized RouteGuideFSM getInstance() {
		if (sInstance == null) {
			sInstance = new RouteGuideFSM();
		}
		return sInstance;
	}

	public String getCurrentState() {
		return currentState;
	}

	/** Unknown events leave the state as it is. */
	public void run(String event) {
		String next = currentState;
		if (EVENT_BACK.equals(event)) {
			next = followState;
		} else if (EVENT_SWITCH_MAP_MODE.equals(event)) {
			// From Fullview or BrowseMap the map-mode button goes back to the remembered following
			// mode rather than toggling it.
			if ("Car3D".equals(currentState)) {
				next = "North2D";
			} else if ("North2D".equals(currentState)) {
				next = "Car3D";
			} else {
				next = followState;
			}
		} else if (EVENT_FULLVIEW.equals(event)) {
			// Pressing overview twice returns to the mode that was being followed, Car3D or
			// North2D.
			next = "Fullview".equals(currentState) ? followState : "Fullview";
		}
		// An event that leaves the state unchanged sets no icon, so repeated presses reach the
		// overlay at most once.
		if (next.equals(currentState)) {
			return;
		}
		currentState = next;
		// Only the two following modes are remembered, so back and overview never return to
		// Fullview or BrowseMap.
		if ("Car3D".equals(next) || "North2D".equals(next)) {
			followState = next;
		}
		RouteGuidePanelManager.getInstance().setOverlayMode(modeIcon(next));
	}

	/** The icon of the map-mode button in a state, 0 for a state that keeps the icon. */
	private static int modeIcon(String state) {
		if ("Car3D".equals(state)) {
			return R.drawable.bitmap_btn_straight_line;
		} else if ("North2D".equals(state)) {
			return R.drawable.btn_bank_add;
		} else if ("BrowseMap".equals(state)) {
			return R.drawable.bitmap_transaction_count;
		}
		// Fullview and unknown states land here.
		return 0;
	}
}
