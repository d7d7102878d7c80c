package tdh.ifm.android.imatch.app.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import tdh.ifm.android.common.AppContext;

/**
 * The "&lt;package&gt;.city" provider that common.util.CityProvider reads: the city table of the
 * bundled database. city/prov gives the provinces, city/parent/&lt;code&gt; the children of a code,
 * city/search/&lt;PINYIN&gt; the cities whose pinyin holds the text, city/&lt;code&gt; one city.
 */
public class CityContentProvider extends ContentProvider {
	private static final String AUTHORITY = "tdh.ifm.android.imatch.app.city";
	private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		URI_MATCHER.addURI(AUTHORITY, "city/prov", 1);
		URI_MATCHER.addURI(AUTHORITY, "city/parent/#", 2);
		URI_MATCHER.addURI(AUTHORITY, "city/search/*", 3);
		URI_MATCHER.addURI(AUTHORITY, "city/#", 4);
	}

	@Override
	public boolean onCreate() {
		AppContext.init(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String last = uri.getLastPathSegment();
		switch (URI_MATCHER.match(uri)) {
		case 1:
			return query(projection, "CTPARENT is null", null, sortOrder);
		case 2:
			return query(projection, "CTPARENT = ?", new String[] { last }, sortOrder);
		case 3:
			return query(projection, "PYCODE like ?", new String[] { "%" + last + "%" }, sortOrder);
		case 4:
			return query(projection, "CTCODE = ?", new String[] { last }, sortOrder);
		default:
			return null;
		}
	}

	private Cursor query(String[] projection, String selection, String[] args, String sortOrder) {
		return DatabaseHelper.getInstance().getWritableDatabase()
				.query("city", projection, selection, args, null, null, sortOrder);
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
