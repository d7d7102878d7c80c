package tdh.ifm.android.imatch.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * A small bitmap cache kept in memory and as PNG files in the app's cache folder, so a cached
 * picture (the user's portrait, key "head_.portrait") survives a restart. One instance per
 * process.
 */
public class CacheManager {

	private static CacheManager instance;

	private final File cacheDir;
	private final Map<String, Bitmap> memory = new HashMap<String, Bitmap>();

	private CacheManager(File cacheDir) {
		this.cacheDir = cacheDir;
		// mkdirs returns false when the folder already exists, which is the usual case; the result
		// is not needed.
		cacheDir.mkdirs();
	}

	public static synchronized CacheManager get(Context context) {
		if (instance == null) {
			instance = new CacheManager(new File(context.getCacheDir(), "CacheManager"));
		}
		return instance;
	}

	private File fileOf(String key) {
		// The file name is the key's hashCode in decimal, possibly negative. A null key throws
		// here.
		return new File(cacheDir, String.valueOf(key.hashCode()));
	}

	/**
	 * Stores the bitmap under the key; a null bitmap removes the key.
	 */
	public synchronized void put(String key, Bitmap bitmap) {
		if (bitmap == null) {
			remove(key);
			return;
		}
		// The memory map has no size limit; a bitmap stays until remove is called.
		memory.put(key, bitmap);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(fileOf(key));
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * The bitmap stored under the key, or null.
	 */
	public synchronized Bitmap getBitmap(String key) {
		Bitmap bitmap = memory.get(key);
		if (bitmap == null) {
			File file = fileOf(key);
			if (file.exists()) {
				// The disk copy is read only on a memory miss, then kept in memory.
				bitmap = BitmapFactory.decodeFile(file.getPath());
				if (bitmap != null) {
					memory.put(key, bitmap);
				}
			}
		}
		return bitmap;
	}

	public synchronized boolean remove(String key) {
		memory.remove(key);
		// Returns whether a file was deleted; a key present only in memory still gives false.
		return fileOf(key).delete();
	}
}
