/*
 * Sizes a map scale bar and its label. updateScale reads the level, units per pixel and maximum
 * bar width from the MapScale singleton, converts the level's scale distance into pixels, then
 * sets the bar width and the label text. reset simply calls updateScale, setNightMode swaps
 * colours, and show reveals the container.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.ui.routeguide.panel.MapScale;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;

import tdh.ifm.android.imatch.app.R;

public class ZoomControlView {

	private Context context = null;
	private RelativeLayout container = null;
	private TextView scaleText = null;
	private TextView scaleBar = null;

	public ZoomControlView(Context context, View view) {
		this.context = context;
		container = (RelativeLayout) view.findViewById(R.string.txt_company_address);
		scaleText = (TextView) view.findViewById(R.string.hint_et_address);
		scaleBar = (TextView) view.findViewById(R.string.hint_tel_format);
	}

	/**
	 * Bar width is ceil(dis1 / u) pixels. With maximum width 200, dis1 500 and u 10, the width is
	 * 50, which is at most 100, so the loop is skipped. With u 2 the width is 250, so the level
	 * steps up while it stays between 3 and 19. Distances of 1000 or more are divided by 1000 with
	 * integer division, so 2500 is labelled 2.
	 */
	public void updateScale() {
		int requireMax = MapScale.getInstance().getMaxScaleWidth();
		int tmpLevel = MapScale.getInstance().getLevel();
		double u = MapScale.getInstance().getUnitsPerPixel();
		
		int dis1 = MapScale.getScaleDistance(tmpLevel);
		
		LogUtil.e("Meter", "room updateScale dis=" + dis1 + " level=" + tmpLevel + " u=" + u);
		
		int tanni = tmpLevel;
		
		int dis = (int) Math.ceil(dis1 / u );
		
		// step the level until the bar fits within half of the maximum width
		while (dis>requireMax/2 && tanni>=3 && tanni<=19) {
			
			tanni = tanni + 1;
			
			dis1 = MapScale.getScaleDistance(tanni);
			
			dis = (int) Math.ceil(dis1 / u );
		}
		
		String disString;
		
		if (dis1 >= 1000) {
			disString = dis1 / 1000
					+ JarUtils.getResources().getString(
							R.string.button_publish);
		} else {
			disString = dis1
					+ JarUtils.getResources().getString(
							R.string.button_searchfs);
		}

		scaleText.setText(disString);

		scaleBar.setWidth(dis);

	}

	/**
	 * Each view is skipped when null. The label switches between a dark and a light colour, and
	 * the bar swaps between two background drawables.
	 */
	@SuppressLint("NewApi")
	public void setNightMode(boolean isNight) {
		if (scaleText != null) {
			if (isNight)
				scaleText.setTextColor(0xFF363A3E);
			else
				scaleText.setTextColor(0xFFEFF0F0);
		}

		if (scaleBar != null) {
			if (isNight)
				scaleBar.setBackgroundDrawable(JarUtils.getResources()
						.getDrawable(R.drawable.buddle_time));
			else
				scaleBar.setBackgroundDrawable(JarUtils.getResources()
						.getDrawable(R.drawable.cargo));
		}
	}
	/** Redraws the scale bar for the map's current level. */
	public void reset() {
		updateScale();
	}

	public void show(){
		if(container!=null){
			container.setVisibility(View.VISIBLE);
		}
	}

}
