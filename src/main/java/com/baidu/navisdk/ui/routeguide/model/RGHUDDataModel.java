package com.baidu.navisdk.ui.routeguide.model;

import android.os.Bundle;

/**
 * Data of the head-up display that the simple guidance lacks: hud_head_angle, the car's heading
 * in degrees ("0" until guidance reports one).
 */
public class RGHUDDataModel {

	private static RGHUDDataModel sInstance;

	private final Bundle data = new Bundle();

	private RGHUDDataModel() {
		data.putString("hud_head_angle", "0");
	}

	public static synchronized RGHUDDataModel getInstance() {
		if (sInstance == null) {
			sInstance = new RGHUDDataModel();
		}
		return sInstance;
	}

	/** The shared bundle; guidance writes into it. */
	public Bundle getData() {
		// The same bundle on every call, not a copy: a write by one caller is seen by all.
		return data;
	}
}
