/*
 * Full-screen image viewer. It takes the URL and an optional title from the intent and loads the
 * bitmap through the shared ImageLoader. The result is displayed by ImageHandler, which wires a
 * ZoomState and a ZoomTouchListener to the zoom view. The bitmap is recycled when the activity is
 * destroyed.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.ui.widget.zoomctr.ImageZoomView;
import tdh.ifm.android.imatch.app.ui.widget.zoomctr.ZoomState;
import tdh.ifm.android.imatch.app.ui.widget.zoomctr.ZoomTouchListener;

/**
 * 图片查看
 */
public class ViewImageActivity extends BaseActivity {

	/**
	 * zoomState, image and touchListener are filled in by ImageHandler; they stay null until the
	 * first message arrives.
	 */
	ZoomState zoomState;

	ImageZoomView zoomView;
	Bitmap image;
	
	ZoomTouchListener touchListener;

    /**
     * Made during construction on the main thread, so messages are handled there.
     */
    @SuppressLint("HandlerLeak")
	Handler handler = new ImageHandler(this);
	
	private void loadImage(String url) {
		// 图片加载
		CommonUtil.dismissProgressDialog();
		// The progress shown in onCreate is dismissed as soon as the load begins, not when it
		// finishes.
		CommonDialog.dismissProgress();
		final ProgressBar loading = (ProgressBar) findViewById(R.id.loading);

		// The ImageLoader is set up by initImageLoader in onCreate, so this call must come
		// after it.
		ImageLoader.getInstance().loadImage(url, new ImageLoadedListener(this));
	}
	
	/**
	 * Centres the view with offsets of 0.5 on both axes and sets the scale to 0.5; the values take
	 * effect through notifyObservers, called after all three are set.
	 */
	final void resetZoom() {
				
		zoomState.setOffsetX(0.5f);
		zoomState.setOffsetY(0.5f);
		zoomState.setScale((float)0.5);
		zoomState.notifyObservers();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imageview);

		MyApplication.getInstance().addActivity(this);
		
		// Must come before loadImage, which uses ImageLoader.getInstance().
		initImageLoader(getApplicationContext());
		
		// 加载圆形提示框
		CommonDialog.showProgress(this, "正在加载图片...", true);

		String imgUrl = getIntent().getStringExtra("EXTRA_IMAGE_URL");
		String title = getIntent().getStringExtra("EXTRA_IMAGE_TITLE");
		
		// Without a URL the activity shows a toast and finishes; returning early also skips the
		// title and the zoom-view binding.
		if (imgUrl == null) {
			CommonUtil.showToast(this, "图片地址错误");
			finish();
			return;
		}

		title = (title == null) ? "查看图片" : title;
		setTitle2(title);
		
		// The view is looked up before loadImage, because ImageHandler uses zoomView once the
		// image arrives.
		zoomView = (ImageZoomView) findViewById(R.id.zoomView);
		
		loadImage(imgUrl);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// recycle frees the bitmap's pixel memory; image is null if no image was ever delivered.
		if (image != null) {
			image.recycle();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
