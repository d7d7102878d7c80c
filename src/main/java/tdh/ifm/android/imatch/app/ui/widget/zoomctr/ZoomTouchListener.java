/*
 * Turns touches into changes on a shared ZoomState: one pointer pans the offsets and two pointers
 * pinch the scale. The last position and finger spacing are kept between events, so each move
 * applies only the change since the previous event, and notifyObservers then prompts observers to
 * redraw. setZoomState must be called before the first move.
 */
package tdh.ifm.android.imatch.app.ui.widget.zoomctr;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Pans and zooms the ZoomState based on how the user touches the screen.
 */
public class ZoomTouchListener implements View.OnTouchListener {
    private ZoomState zoomState;
    private TouchMode mode = TouchMode.PAN;

    // Used for pan
    private float lastX;
    private float lastY;

    // Used for zoom
    private float lastSpacing;


    /**
     * Euclidean distance between (x1, y1) and (x2, y2); both x values come first.
     */
    private float distance(float x1, float x2, float y1, float y2) {
        float deltaX = x1 - x2;
        float deltaY = y1 - y2;
        return (float) Math.pow(Math.pow(deltaX, 2) + Math.pow(deltaY, 2), 0.5);
    }

    public void setZoomState(ZoomState zoomState) {
        this.zoomState = zoomState;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int action = event.getAction();
        int pointerCount = event.getPointerCount();

        if (pointerCount == 1) {
            float x = event.getX();
            float y = event.getY();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    lastX = x;
                    lastY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                        // Movement becomes a fraction of the view size: dragging 100 px right on a
                        // 500 px wide view gives deltaX 0.2.
                        float deltaX = (x - lastX) / v.getWidth();
                        float deltaY = (y - lastY) / v.getHeight();

                        // Subtracting moves the visible area against the finger, so the image
                        // follows it; here offsetX drops by 0.2.
                        zoomState.setOffsetX(zoomState.getOffsetX() - deltaX);
                        zoomState.setOffsetY(zoomState.getOffsetY() - deltaY);
                        zoomState.notifyObservers();

                        lastX = x;
                        lastY = y;
                    break;
            }
        }
        if (pointerCount == 2) {

            float x1 = event.getX(0);
            float y1 = event.getY(0);
            float x2 = 0;
            float y2 = 0;

            try {
                x2 = event.getX(1);
                y2 = event.getY(1);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

            float spacing = distance(x1,x2,y1,y2);

            switch(action){
                case MotionEvent.ACTION_POINTER_DOWN:
                case 0x105: //ACTION_POINTER_DOWN of the second pointer
                    lastSpacing = spacing;
                    break;
                case MotionEvent.ACTION_MOVE:
                        // The relative spacing change is an exponent of 5: spreading fingers from
                        // 100 to 120 px gives scaleDiff 0.2 and a factor of about 1.38.
                        float scaleDiff = (spacing-lastSpacing)/lastSpacing;
                        float scaleFactor = (float)Math.pow(5, scaleDiff);
                        Log.d("Gap",String.valueOf((float)Math.pow(20, scaleDiff)));
                        zoomState.setScale(zoomState.getScale() * scaleFactor);
                        zoomState.notifyObservers();
                        lastSpacing = spacing;
                    break;
                case 0x6: //ACTION_POINTER_UP of the first pointer, keep panning with the second
                    // Re-anchoring on the remaining pointer keeps the next one-pointer move from
                    // jumping by the gap between fingers.
                    lastX = x2;
                    lastY = y2;
                    break;
                case 0x106: //ACTION_POINTER_UP of the second pointer, keep panning with the first
                    lastX = x1;
                    lastY = y1;
                    break;
            }
        }
        return true;
    }
}
