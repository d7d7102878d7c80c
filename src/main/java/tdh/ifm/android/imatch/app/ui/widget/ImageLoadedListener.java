package tdh.ifm.android.imatch.app.ui.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Hands the loaded picture to ViewImageActivity and asks its handler for the first display.
 */
class ImageLoadedListener extends SimpleImageLoadingListener {

	final ViewImageActivity activity;

	ImageLoadedListener(ViewImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The bitmap is stored before the message is sent, so the handler always finds it set.
		activity.image = loadedImage;
		activity.handler.sendEmptyMessage(0);
	}
}
