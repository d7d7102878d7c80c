package com.baidu.navisdk.ui.routeguide.subview.hud;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.navisdk.util.jar.JarUtils;

/**
 * The head-up display: the turn icon, the distance to it and the next road, large on a dark
 * ground, over the whole container. Hidden until shown.
 */
public class HudView {

	private ViewGroup container;
	private LinearLayout hudLayout;
	private ImageView turnIcon;
	private TextView remainDistText;
	private TextView nextRoadText;
	/**
	 * The last bundle given, kept so refresh can draw it again.
	 */
	private Bundle lastData;

	public HudView(Activity activity, ViewGroup container) {
		this.container = container;
		hudLayout = new LinearLayout(activity);
		hudLayout.setOrientation(LinearLayout.VERTICAL);
		hudLayout.setBackgroundColor(0xFF000000);
		turnIcon = new ImageView(activity);
		remainDistText = new TextView(activity);
		remainDistText.setTextColor(0xFF00E676);
		remainDistText.setTextSize(48);
		nextRoadText = new TextView(activity);
		nextRoadText.setTextColor(0xFF00E676);
		nextRoadText.setTextSize(32);
		hudLayout.addView(turnIcon);
		hudLayout.addView(remainDistText);
		hudLayout.addView(nextRoadText);
		hudLayout.setVisibility(View.GONE);
		// Added once, at full size. show and hide only switch visibility, so the layout is never
		// added twice.
		container.addView(hudLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public void show() {
		hudLayout.setVisibility(View.VISIBLE);
	}

	public void hide() {
		hudLayout.setVisibility(View.GONE);
	}

	/** Keys hud_remaindist, hud_nextroad and hud_resid; a missing key keeps what is shown. */
	public void update(Bundle bundle) {
		if (bundle == null) {
			return;
		}
		// Stored even when partial. Refresh then replays only the keys this bundle has, and the
		// views keep whatever the others set.
		lastData = bundle;
		if (bundle.containsKey("hud_remaindist")) {
			remainDistText.setText(bundle.getString("hud_remaindist"));
		}
		if (bundle.containsKey("hud_nextroad")) {
			nextRoadText.setText(bundle.getString("hud_nextroad"));
		}
		if (bundle.containsKey("hud_resid")) {
			// The id is looked up in the JarUtils resources.
			turnIcon.setImageDrawable(JarUtils.getResources().getDrawable(bundle.getInt("hud_resid")));
		}
	}

	/** Draws the last data again, as after a rotation. */
	public void refresh() {
		if (lastData != null) {
			update(lastData);
		}
		// Runs even without data, so a rotation still lays the views out again.
		hudLayout.requestLayout();
	}

	public boolean isShowing() {
		return hudLayout.getVisibility() == View.VISIBLE;
	}
}
