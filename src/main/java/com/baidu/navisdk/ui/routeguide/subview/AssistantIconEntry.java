package com.baidu.navisdk.ui.routeguide.subview;

/**
 * A warning icon on show: its type, the speed (or subtype) it came with, and its progress.
 */
class AssistantIconEntry {

	int type;
	/**
	 * The speed for the speed-limit type, the subtype for types that come in subtypes.
	 */
	int speed;
	int progress;
}
