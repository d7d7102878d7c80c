package tdh.ifm.android.imatch.app.ui.widget.zoomctr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.Observable;
import java.util.Observer;

/**
 * This view is responsible for displaying different visual focuses of a bitmap depending on the zoom state.
 *
 */
public class ImageZoomView extends View implements Observer {
    // All purpose objects can allocated and re-used for better performance
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Reused on every draw so onDraw allocates nothing; both are overwritten in full each frame.
     */
    private final Rect sourceRect = new Rect();
    private final Rect destRect = new Rect();
    /**
     * The bitmap we visualize with this view.
     */
    private Bitmap image;
    /**
     * Bitmap aspect divided by view aspect. 1 means same shape, above 1 means the bitmap is
     * relatively wider. Recomputed on layout and on setImage.
     */
    private float aspectRatio;
    /**
     * The zoom state that we use to visualize the bitmap.
     * For example the zoom state tells us where we are looking in the bitmap (pans) and how much (zoom level).
     */
    private ZoomState zoomState;

    /**
     * Used by the LayoutInflater
     */
    public ImageZoomView(Context context, AttributeSet attrs)  {
        super(context, attrs);
    }

    /**
     * Update the aspect ratio to be used for drawing. The aspect
     * ratio is defined by the bitmap aspect ratio and the aspect ratio of the view.
     * It will be used when calculating the visible rect for the bitmap and the
     * Rect on the screen where the bitmap will be displayed.
     */
    private void updateAspectRatio() {
        if (image != null) {
            // Example: an 800x400 bitmap (2.0) in a 400x400 view (1.0) gives 2.0.
            aspectRatio = ((float) image.getWidth() / (float) image.getHeight()) /
                    (float) ((float) getWidth() / (float) getHeight());
        }
    }

    /**
     * Here we draw the bitmap on screen. We calculate the destRect and sourceRect
     * from the zoom state to zoom and position what we draw.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until both a bitmap and a zoom state are set.
        if (image == null || zoomState == null) return;

        final int viewWidth = getWidth();
        final int viewHeight = getHeight();

        final int bitmapWidth = image.getWidth();
        final int bitmapHeight = image.getHeight();

        final float panX = zoomState.getOffsetX();
        final float panY = zoomState.getOffsetY();

        // zoomX and zoomY are screen pixels per bitmap pixel. Example: scale 1, aspectRatio 2,
        // 800x400 bitmap, 400x400 view gives min(1,2)*400/800 = 0.5 and min(1,0.5)*400/400 = 0.5,
        // so both axes match and nothing stretches.
        final float zoomX = zoomState.clampedScaleX(aspectRatio) * viewWidth / bitmapWidth;
        final float zoomY = zoomState.clampedScaleY(aspectRatio) * viewHeight / bitmapHeight;

        // Setting up sourceRect and destRect for canvas.drawBitmap, which will animate the pan and zoom.
        // if (zoomX == zoomY) - both scales are the same - no stretching
        // if (zoomX != zoomY) - one of the scales is different which means stretching will occur.

        sourceRect.left = (int) (panX * bitmapWidth - viewWidth / (zoomX * 2));
        sourceRect.top = (int) (panY * bitmapHeight - viewHeight / (zoomY * 2));
        sourceRect.right = (int) (sourceRect.left + viewWidth / zoomX);
        sourceRect.bottom = (int) (sourceRect.top + viewHeight / zoomY);

        destRect.left = 0;
        destRect.top = 0;
        destRect.right = viewWidth;
        destRect.bottom = viewHeight;

        // Adjusting sourceRect to be within the visible rectangle of the bitmap.
        // Adjusting the destRect by keeping the scale (zoomX, zoomY) the same.

        if (sourceRect.left < 0) {
            destRect.left +=
                    -sourceRect.left * zoomX;
            sourceRect.left = 0;
        }

        if (sourceRect.right > bitmapWidth) {
            destRect.right -=
                    (sourceRect.right - bitmapWidth) * zoomX;
            sourceRect.right = bitmapWidth;
        }

        if (sourceRect.top < 0) {
            destRect.top +=
                    -sourceRect.top * zoomY;
            sourceRect.top = 0;
        }

        if (sourceRect.bottom > bitmapHeight) {
            destRect.bottom -=
                    (sourceRect.bottom - bitmapHeight) * zoomY;
            sourceRect.bottom = bitmapHeight;
        }

        canvas.drawBitmap(image, sourceRect, destRect, paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The view size is only known after layout, so the ratio is refreshed here.
        updateAspectRatio();
    }

    /**
     * Public facing API to set the Bitmap we visualize.
     */
    public void setImage(Bitmap bitmap) {
        image = bitmap;
        updateAspectRatio();
        invalidate();
    }

    /**
     * Detaches from the previous state so it no longer triggers redraws. state must be non-null,
     * since it is registered as observed.
     */
    public void setZoomState(ZoomState state) {
        if (zoomState != null) {
            zoomState.deleteObserver(this);
        }

        zoomState = state;
        zoomState.addObserver(this);
        invalidate();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Any notified change to the zoom state schedules a redraw.
        invalidate();
    }
}
