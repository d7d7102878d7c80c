/*
 * Draws a clockwise ring over the image, starting at the top, with a length set by a progress held
 * between 0 and 100, and centres an optional text on it; each setter redraws the view.
 */
package com.baidu.navisdk.ui.routeguide.subview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An icon with a progress ring (0 to 100) around it and an optional text (such as a speed limit)
 * over it.
 */
public class CircleProgressImageView extends ImageView {

	private int progress;
	private String text;
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF ringBounds = new RectF();

	public CircleProgressImageView(Context context) {
		this(context, null);
	}

	public CircleProgressImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
		ringPaint.setColor(0xFF3385FF);
		textPaint.setColor(0xFF000000);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		// Out-of-range values are clamped, e.g. 150 gives 100 and -5 gives 0.
		this.progress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	public CharSequence getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Insetting by half the stroke width keeps the whole ring inside the view.
		float inset = ringPaint.getStrokeWidth() / 2;
		ringBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
		// -90 degrees is the top; progress 25 sweeps 360 * 25 / 100 = 90 degrees clockwise.
		canvas.drawArc(ringBounds, -90, 360 * progress / 100f, false, ringPaint);
		if (text != null && text.length() > 0) {
			// ascent is negative, so this baseline centres the glyphs vertically: height 100,
			// ascent -13 and descent 3 give (100 + 13 - 3) / 2 = 55.
			canvas.drawText(text, getWidth() / 2f, (getHeight() - textPaint.ascent() - textPaint.descent()) / 2f, textPaint);
		}
	}
}
