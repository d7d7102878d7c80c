/*
 * Draws the drawable as a circle inscribed in the padded content area. onDraw turns the drawable
 * into a bitmap if needed and scales it through a BitmapShader so it covers the inner circle. It
 * then strokes an optional ring outside the picture. Border width and colour come from styled
 * attributes or from the setters, which redraw.
 */
package tdh.ifm.android.imatch.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import tdh.ifm.android.imatch.app.Styleable;

/**
 * An ImageView that shows its picture cropped to a circle, with an optional ring around it
 * (attributes border_width and border_color).
 */
public class CircleImageView extends ImageView {

	private static final int DEFAULT_BORDER_WIDTH = 0;
	private static final int DEFAULT_BORDER_COLOR = Color.BLACK;

	private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix shaderMatrix = new Matrix();

	private int borderWidth = DEFAULT_BORDER_WIDTH;
	private int borderColor = DEFAULT_BORDER_COLOR;

	/**
	 * Without attributes the defaults stand: no border and a black colour.
	 */
	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, Styleable.CircleImageView, defStyle, 0);
		borderWidth = a.getDimensionPixelSize(Styleable.CircleImageView_border_width, DEFAULT_BORDER_WIDTH);
		borderColor = a.getColor(Styleable.CircleImageView_border_color, DEFAULT_BORDER_COLOR);
		a.recycle();
	}

	public int getBorderWidth() {
		return borderWidth;
	}

	public void setBorderWidth(int borderWidth) {
		this.borderWidth = borderWidth;
		invalidate();
	}

	public int getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap bitmap = toBitmap(getDrawable());
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		// Nothing is drawn when there is no drawable or the padded area is zero or less.
		if (bitmap == null || width <= 0 || height <= 0) {
			return;
		}
		float cx = getPaddingLeft() + width / 2f;
		float cy = getPaddingTop() + height / 2f;
		float outerRadius = Math.min(width, height) / 2f;
		// The picture shrinks to leave room for the ring: a 100x80 content area with border 4
		// gives outerRadius 40 and radius 36.
		float radius = outerRadius - borderWidth;

		// Centre-crops the picture onto the inner circle.
		float diameter = radius * 2;
		// Taking the larger ratio makes the picture cover the circle: a 200x100 bitmap with
		// diameter 72 scales by max(0.36, 0.72) = 0.72 to 144x72, then shifts so its centre lands
		// on (cx, cy).
		float scale = Math.max(diameter / bitmap.getWidth(), diameter / bitmap.getHeight());
		shaderMatrix.reset();
		shaderMatrix.setScale(scale, scale);
		shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(shaderMatrix);
		bitmapPaint.setShader(shader);
		canvas.drawCircle(cx, cy, radius, bitmapPaint);

		if (borderWidth > 0) {
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setColor(borderColor);
			borderPaint.setStrokeWidth(borderWidth);
			// A stroke is centred on its path, so radius 40 - 2 with width 4 fills 36 to 40, just
			// outside the picture.
			canvas.drawCircle(cx, cy, outerRadius - borderWidth / 2f, borderPaint);
		}
	}

	private Bitmap toBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		if (w <= 0 || h <= 0) {
			// Drawables without an intrinsic size, such as a plain colour, are drawn into a 2x2
			// bitmap instead.
			w = h = 2;
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}
}
