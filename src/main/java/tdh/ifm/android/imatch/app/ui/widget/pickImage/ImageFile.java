/*
 * Builds the path list once in onCreate by walking the public Pictures and DCIM folders
 * recursively and sorting newest first. The same list feeds both the grid adapter and the click
 * handler, so a tapped position maps straight to its path. The scan runs on the main thread before
 * the grid appears.
 */
package tdh.ifm.android.imatch.app.ui.widget.pickImage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.BaseActivity;

/**
 * 选择图片: shows the image files under the device's Pictures and DCIM folders, newest first. A tap
 * answers result code 2 with the file's path in the String extra "imagePath".
 */
public class ImageFile extends BaseActivity implements AdapterView.OnItemClickListener {

	public static final int RESULT_IMAGE_PATH = 2;

	List<String> imagePaths;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_file);
		setTitle2("选择图片");
		initImageLoader(getApplicationContext());

		imagePaths = findImages();
		GridView grid = (GridView) findViewById(R.id.gv_image_file);
		grid.setAdapter(new ImageFileAdapter(this, imagePaths));
		grid.setOnItemClickListener(this);
		// The list never changes after onCreate, so the empty label is shown at most once and
		// never hidden again.
		if (imagePaths.isEmpty()) {
			findViewById(R.id.tv_image_file_empty).setVisibility(View.VISIBLE);
		}
	}

	private List<String> findImages() {
		List<File> files = new ArrayList<File>();
		collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
		collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
		Collections.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				// Sorts descending by modification time: a at 200 and b at 100 gives -1, so a
				// comes first; equal times give 0, and the stable sort keeps scan order.
				return a.lastModified() < b.lastModified() ? 1 : (a.lastModified() == b.lastModified() ? 0 : -1);
			}
		});
		List<String> paths = new ArrayList<String>();
		for (File file : files) {
			paths.add(file.getAbsolutePath());
		}
		return paths;
	}

	private void collectImages(File dir, List<File> files) {
		// A null folder or a null listFiles result (not a directory, or unreadable) adds nothing.
		File[] children = dir == null ? null : dir.listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			// Lower-casing lets names such as PHOTO.JPG match; folders are walked to any depth.
			String name = child.getName().toLowerCase();
			if (child.isDirectory()) {
				collectImages(child, files);
			} else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
					|| name.endsWith(".bmp") || name.endsWith(".webp")) {
				files.add(child);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		data.putExtra("imagePath", imagePaths.get(position));
		setResult(RESULT_IMAGE_PATH, data);
		finish();
	}
}
