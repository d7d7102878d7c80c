/*
 * Starts the picture viewer with a URL and a title, the way the avatar and photo listeners do. It
 * checks how the viewer shows a local PNG and how it refuses a null address. The picture is a
 * blank 60 by 80 bitmap written to the app's cache directory.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.R;

/** The picture viewer, opened as the avatar and photo listeners open it (url and title extras). */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	/**
	 * Sets both extras by key; the title is fixed, and only the URL varies between calls.
	 */
	private ViewImageActivity open(String url) {
		return (ViewImageActivity) app.start(new Intent(RuntimeEnvironment.getApplication(), ViewImageActivity.class)
				.putExtra("EXTRA_IMAGE_URL", url).putExtra("EXTRA_IMAGE_TITLE", "司机头像"));
	}

	@Test
	public void showsThePictureCentredAndRefusesNoAddress() throws Exception {
		File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "portrait.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ViewImageActivity viewer = open("file://" + picture.getPath());
		// zoomState is null until the viewer has loaded the picture, so the test waits for it
		// before reading the scale and offset.
		app.waitUntil("the picture", () -> viewer.zoomState != null);
		assertEquals("司机头像", ((TextView) app.view(R.id.tv_title)).getText().toString());
		// The tolerance is zero, so the value must be exactly 0.5.
		assertEquals(0.5f, viewer.zoomState.getScale(), 0f);
		assertEquals(0.5f, viewer.zoomState.getOffsetX(), 0f);

		// A null URL makes the viewer finish during start and show the error toast checked on the
		// next line.
		assertTrue(open(null).isFinishing());
		assertEquals("图片地址错误", ShadowToast.getTextOfLatestToast());
	}
}
