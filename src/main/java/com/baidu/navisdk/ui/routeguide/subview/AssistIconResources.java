package com.baidu.navisdk.ui.routeguide.subview;

import tdh.ifm.android.imatch.app.R;

/**
 * Icons of the warning types (index = assist type, 0 to 13; type 8 is the speed limit) and, for
 * the types that come in subtypes (joint 0, blind bend 4, slope 5, rock fall 6, narrow road 13),
 * icons by subtype: even subtypes show the left-hand sign, odd ones the right-hand sign.
 */
class AssistIconResources {

	/**
	 * Fourteen entries, index = assist type 0 to 13; a type outside that range has no entry.
	 */
	static final int[] assistIconIds = { R.drawable.navi_assist_0, R.drawable.navi_assist_1,
			R.drawable.navi_assist_2, R.drawable.navi_assist_3, R.drawable.navi_assist_4,
			R.drawable.navi_assist_5, R.drawable.navi_assist_6, R.drawable.navi_assist_7,
			R.drawable.navi_assist_8, R.drawable.navi_assist_9, R.drawable.navi_assist_10,
			R.drawable.navi_assist_11, R.drawable.navi_assist_12, R.drawable.navi_assist_13 };

	/**
	 * The same array, not a copy: a change to one shows in the other.
	 */
	static final int[] typeIconIds = assistIconIds;

	static final int[] jointIconIds = pair(R.drawable.navi_assist_joint_left, R.drawable.navi_assist_joint_right);

	static final int[] blindBendIconIds = pair(R.drawable.navi_assist_blind_bend_left,
			R.drawable.navi_assist_blind_bend_right);

	/**
	 * For slope the pair is up for even subtypes and down for odd ones.
	 */
	static final int[] slopIconIds = pair(R.drawable.navi_assist_slope_up, R.drawable.navi_assist_slope_down);

	static final int[] rockFallIconIds = pair(R.drawable.navi_assist_rock_fall_left,
			R.drawable.navi_assist_rock_fall_right);

	static final int[] narrowIconIds = pair(R.drawable.navi_assist_narrow_left, R.drawable.navi_assist_narrow_right);

	/** Eight subtypes, as many as RouteGuideParams maps. */
	private static int[] pair(int even, int odd) {
		// Eight entries, subtypes 0 to 7; a subtype of 8 or more is past the end.
		int[] ids = new int[8];
		for (int i = 0; i < ids.length; i++) {
			// Subtypes 0, 2, 4, 6 take the first icon; 1, 3, 5, 7 take the second.
			ids[i] = i % 2 == 0 ? even : odd;
		}
		return ids;
	}

	private AssistIconResources() {
	}
}
