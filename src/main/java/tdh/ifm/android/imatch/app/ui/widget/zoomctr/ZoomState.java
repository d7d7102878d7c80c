package tdh.ifm.android.imatch.app.ui.widget.zoomctr;

import java.util.Observable;

/**
 * Used by the {@link ImageZoomView} and {@link ZoomTouchListener} to save the offset and scale.
 * The zoomState is then used by {@link ImageZoomView} for rendering.
 *
 */
public class ZoomState extends Observable {
    private float offsetX;
    private float offsetY;

    private float scale;

    public float  getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(float offsetX) {
        // Each setter marks the state changed only on a real change, so notifyObservers after an
        // unchanged value notifies no one.
        if (offsetX != this.offsetX) {
            this.offsetX = offsetX;
            setChanged();
        }
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        if (offsetY != this.offsetY) {
            this.offsetY = offsetY;
            setChanged();
        }
    }

    public float  getScale() {
        return scale;
    }

    public void setScale(float scale) {
        if (scale != this.scale) {
            this.scale =scale;
            setChanged();
        }
    }

    /**
     * When scale equals 1 the bitmap fits the view.
     * When scale is 2 we're zoomed in by a factor of 2.
     * @param aspectRatio Since we can do stretching on the bitmap, we have an aspect ratio to take into account when we zoom.
     * @return The smaller of the scale and the scale multiplied by aspectRatio.
     */
    public float clampedScaleX(float aspectRatio) {
        // Only an aspectRatio below 1 lowers the X scale. Example: scale 2 and aspectRatio 0.5
        // give X 1 and Y 2. At scale 1 this lets the whole bitmap fit without stretching.
        return Math.min(scale, scale * aspectRatio);
    }

    /**
     *  @see #clampedScaleX(float)
     * @param aspectRatio Since we can stretch the image we have an aspect ratio to take into account.
     * @return The smaller of the scale and the scale divided by aspectRatio.
     */
    public float clampedScaleY(float aspectRatio) {
        return Math.min(scale, scale / aspectRatio);
    }
}
