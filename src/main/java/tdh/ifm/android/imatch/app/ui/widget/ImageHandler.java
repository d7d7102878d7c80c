/*
 * Handler created by ViewImageActivity's field initializer, so it is bound to the thread that
 * builds the activity, and it applies the loaded bitmap to the zoom view. A message with what 0
 * sets up a fresh ZoomState and ZoomTouchListener that share one state, then resets the zoom. A
 * message with what 1 only swaps the bitmap and keeps the current zoom.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.os.Handler;
import android.os.Message;

import tdh.ifm.android.imatch.app.ui.widget.zoomctr.ZoomState;
import tdh.ifm.android.imatch.app.ui.widget.zoomctr.ZoomTouchListener;

class ImageHandler extends Handler {

	final ViewImageActivity activity;

	ImageHandler(ViewImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Show image on the zoom view
			activity.zoomView.setImage(activity. image);
			
			activity.zoomState = new ZoomState();
			activity.zoomView.setZoomState(activity.zoomState);
			activity.touchListener = new ZoomTouchListener();
			activity.touchListener.setZoomState(activity.zoomState);
			activity.zoomView.setOnTouchListener(activity.touchListener);
			
			// resetZoom dereferences zoomState, so it has to run after the new state is created
			// above.
			activity.resetZoom();
			break;
		case 1:
			activity.zoomView.setImage(activity.image);
			break;

		}
	}
}
