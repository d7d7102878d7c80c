package com.baidu.navisdk.ui.routeguide.model;

import android.os.Bundle;

/**
 * Assist guidance data (the warning icons) in the form the side panel reads: updatetype
 * (1 show, 2 progress, 3 hide), assisttype and speed.
 */
public class RGAssistGuideModel {

	private static RGAssistGuideModel sInstance;

	public static synchronized RGAssistGuideModel getInstance() {
		if (sInstance == null) {
			sInstance = new RGAssistGuideModel();
		}
		return sInstance;
	}

	public Bundle getData(int updateType, int assistType, int speed) {
		// A new bundle on each call, so a caller may keep or change it without touching later
		// results.
		Bundle bundle = new Bundle();
		bundle.putInt("updatetype", updateType);
		bundle.putInt("assisttype", assistType);
		bundle.putInt("speed", speed);
		return bundle;
	}
}
