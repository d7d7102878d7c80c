package tdh.ifm.android.imatch.app.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.List;

/**
 * The "<package>.city" provider that CityProvider reads: the city table of the bundled database,
 * by code (city/<code>), the provinces (city/prov), the children of a code (city/parent/<code>)
 * and a pinyin search (city/search/<PINYIN>).
 */
public class CityContentProvider extends ContentProvider {

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		List<String> path = uri.getPathSegments();
		String where;
		// Expects at least two segments. city/<code> gives the code as the second one;
		// parent/<code> and search/<text> give it as the third.
		String arg = path.size() > 2 ? path.get(2) : path.get(1);
		if ("prov".equals(path.get(1))) {
			where = "CTPARENT is null";
			// The province filter has no placeholder, so no argument may be bound.
			arg = null;
		} else if ("parent".equals(path.get(1))) {
			where = "CTPARENT = ?";
		} else if ("search".equals(path.get(1))) {
			where = "PYCODE like '%' || ? || '%'";
		} else {
			where = "CTCODE = ?";
		}
		// The argument is bound, never spliced into the SQL. city/search/BJ filters on PYCODE like
		// '%BJ%'.
		return DatabaseHelper.getInstance().getReadableDatabase().query("city", projection, where,
				arg == null ? null : new String[] { arg }, null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
