package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A line of information over the map (a title and a message), hidden until there is one.
 */
public class InfoPanel {

	private ViewGroup container;
	private TextView infoView;

	public InfoPanel(Activity activity, ViewGroup container, RouteGuideLocator locator) {
		this.container = container;
		infoView = new TextView(activity);
		infoView.setBackgroundColor(0xCC333333);
		infoView.setTextColor(0xFFFFFFFF);
		infoView.setVisibility(View.GONE);
		// Added at the bottom across the width, over whatever the container already shows.
		container.addView(infoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}

	public void show() {
		// Shows only text left by an earlier showInfo; with none, the line stays hidden.
		if (!TextUtils.isEmpty(infoView.getText())) {
			infoView.setVisibility(View.VISIBLE);
		}
	}

	public void hide() {
		infoView.setVisibility(View.GONE);
	}

	/** Shows the title and the message; false when both are empty. */
	public boolean showInfo(String title, String message) {
		if (TextUtils.isEmpty(title) && TextUtils.isEmpty(message)) {
			return false;
		}
		// Title only shows the title, message only shows the message, and both show the title
		// above the message on two lines.
		infoView.setText(TextUtils.isEmpty(message) ? title : TextUtils.isEmpty(title) ? message : title + "\n" + message);
		infoView.setVisibility(View.VISIBLE);
		return true;
	}

	/** Keys "title" and "message". */
	public void updateData(Bundle bundle) {
		if (bundle != null) {
			// A missing key reads as null, which showInfo treats as empty.
			showInfo(bundle.getString("title"), bundle.getString("message"));
		}
	}

	/** The line spans the width in either orientation. */
	public void onConfigurationChanged(Configuration configuration) {
	}

	public void dispose() {
		// The container is cleared after the view is removed, so a second dispose does nothing.
		if (container != null) {
			container.removeView(infoView);
			container = null;
		}
	}
}
