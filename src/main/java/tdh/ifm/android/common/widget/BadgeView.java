/*
 * A TextView styled as a count badge in its constructor: white 10sp centred text, 4dp side padding
 * and an oval translucent red background. show and hide only switch visibility; hide uses GONE, so
 * a hidden badge also takes no layout space.
 */
package tdh.ifm.android.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A small red round badge with a white count, shown or hidden by the screens that own it.
 */
public class BadgeView extends TextView {

	/**
	 * The CC alpha byte makes the red about 80% opaque (204 of 255).
	 */
	private static final int DEFAULT_BADGE_COLOR = Color.parseColor("#CCFF0000");

	public BadgeView(Context context) {
		this(context, null);
	}

	public BadgeView(Context context, AttributeSet attrs) {
		// Passing textViewStyle applies the theme's normal TextView style before the badge
		// settings override it.
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public BadgeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setTextColor(Color.WHITE);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		setGravity(Gravity.CENTER);
		// Converts 4dp to pixels for the current density; on a density-2.0 screen this gives 8px,
		// and the cast drops any fraction.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
				getResources().getDisplayMetrics());
		setPadding(padding, 0, padding, 0);
		GradientDrawable background = new GradientDrawable();
		background.setShape(GradientDrawable.OVAL);
		background.setColor(DEFAULT_BADGE_COLOR);
		setBackgroundDrawable(background);
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(GONE);
	}
}
