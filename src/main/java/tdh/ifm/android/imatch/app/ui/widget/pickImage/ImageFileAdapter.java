/*
 * Serves the path list it was given as a grid of square, centre-cropped ImageViews; each
 * position's item is its path and its id is the position itself.
 */
package tdh.ifm.android.imatch.app.ui.widget.pickImage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import tdh.ifm.android.imatch.app.ui.BaseActivity;

/**
 * Square thumbnails of the listed image files, loaded from "file://" paths.
 */
class ImageFileAdapter extends BaseAdapter {

	private final Context context;
	private final List<String> imagePaths;
	private final int size;

	ImageFileAdapter(Context context, List<String> imagePaths) {
		this.context = context;
		this.imagePaths = imagePaths;
		// Each cell is one third of the screen width, e.g. a 1080 px wide screen gives 360 px
		// squares.
		this.size = context.getResources().getDisplayMetrics().widthPixels / 3;
	}

	@Override
	public int getCount() {
		return imagePaths.size();
	}

	@Override
	public Object getItem(int position) {
		return imagePaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled views are always ImageViews made below, so the cast holds; only new ones get
		// their size and scale type set.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		// The stored paths are absolute, so the prefix turns each into a file URI for the shared
		// loader.
		BaseActivity.imageLoader.displayImage("file://" + imagePaths.get(position), imageView,
				BaseActivity.defaultImageOptions);
		return imageView;
	}
}
