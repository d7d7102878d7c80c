/*
 * Boots the app under Robolectric against a local test server and prints the view tree of the
 * screen it settles on. launch opens the activity named by a system property, or the package's
 * launcher activity if none is named. For about four seconds it then idles the main looper and
 * switches to each activity the current one starts. dump walks the final decor view recursively,
 * and the same view can be drawn into a PNG. The server is stopped in a finally block.
 */
package tdh.ifm.android.imatch.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import backend.StandInServer;

/**
 * "Start the app" (not a regular test: surefire's includes skip it), run it with
 *   mvn -q test -Dtest=LaunchApp [-Dlaunch.activity=fqcn] [-Dlaunch.png=/abs/screen.png]
 * Starts the stand-in server, drives the LAUNCHER activity (or the given one) to resumed under
 * Robolectric, follows the screens it opens by itself within a few seconds (the splash opens the
 * login screen) and prints the last one's view tree; with launch.png also renders it to a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		StandInServer server = new StandInServer();
		// Started before the try block, so stop in finally runs only once start has returned.
		server.start(StandInServer.configuredPort());
		try {
			Context app = RuntimeEnvironment.getApplication();
			String requested = System.getProperty("launch.activity");
			// launch.activity must be a fully qualified class name. When it is absent or empty,
			// the manifest's launcher intent is used.
			Intent intent = requested != null && !requested.isEmpty()
					? new Intent(Intent.ACTION_MAIN).setClassName(app, requested)
					: app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			Activity activity = start(intent);
			// Polls every 50 ms for 4000 ms. Each pass runs the tasks queued on the main looper,
			// and any activity started by the current one replaces it, so a chain such as splash
			// then login is followed to its end.
			for (long end = System.currentTimeMillis() + 4000; System.currentTimeMillis() < end; Thread.sleep(50)) {
				shadowOf(Looper.getMainLooper()).idle();
				// getNextStartedActivity removes the intent it returns, so each started activity
				// is built only once.
				Intent next = shadowOf(activity).getNextStartedActivity();
				if (next != null) {
					activity = start(next);
				}
			}
			StringBuilder out = new StringBuilder();
			out.append("=== ").append(activity.getClass().getName()).append(" ===\n");
			dump(activity.getWindow().getDecorView(), 0, out);
			System.out.print(out);
			String png = System.getProperty("launch.png");
			if (png != null && !png.isEmpty()) {
				View decor = activity.getWindow().getDecorView();
				// The bitmap has the decor's laid-out size. Drawing real pixels depends on the
				// NATIVE graphics mode declared on the class.
				Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
				decor.draw(new Canvas(bitmap));
				try (java.io.FileOutputStream os = new java.io.FileOutputStream(png)) {
					// PNG is lossless, so the quality value of 100 has no effect.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
				}
				System.out.println("screenshot: " + png);
			}
		} finally {
			server.stop();
		}
	}

	@SuppressWarnings("unchecked")
	private static Activity start(Intent intent) throws ClassNotFoundException {
		// The intent must name an explicit component. setup moves the built activity through
		// create, start and resume.
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static void dump(View v, int depth, StringBuilder out) {
		// A view that is not VISIBLE is skipped together with its whole subtree.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		for (int i = 0; i < depth; i++) {
			out.append("  ");
		}
		out.append(v.getClass().getSimpleName());
		if (v.getId() != View.NO_ID) {
			try {
				Resources r = v.getResources();
				// Prints the id's resource entry name. An id not found among the resources is
				// printed in hex instead.
				out.append(" #").append(r.getResourceEntryName(v.getId()));
			} catch (Resources.NotFoundException e) {
				out.append(" #0x").append(Integer.toHexString(v.getId()));
			}
		}
		// Position is relative to the parent; width and height are in pixels.
		out.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
				.append(v.getWidth()).append('x').append(v.getHeight()).append(']');
		if (v instanceof TextView) {
			out.append(" \"").append(((TextView) v).getText()).append('"');
		}
		out.append('\n');
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				dump(g.getChildAt(i), depth + 1, out);
			}
		}
	}
}
