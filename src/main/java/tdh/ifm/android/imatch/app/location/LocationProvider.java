/*
 * Content provider over the Location table of the shared DatabaseHelper. Query matches only the
 * "list" path under its authority. Insert and update write to the table whatever the URI. Delete
 * changes nothing and returns 0, and getType gives null.
 */
package tdh.ifm.android.imatch.app.location;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import tdh.ifm.android.common.AppContext;
import tdh.ifm.android.imatch.app.db.DatabaseHelper;

public class LocationProvider extends ContentProvider {

	private static final UriMatcher URI_MATCHER = new UriMatcher(
			UriMatcher.NO_MATCH);

	static {

		URI_MATCHER.addURI("tdh.ifm.android.imatch.app.location", "list",
				1);

	}

	private DatabaseHelper cache;

	private SQLiteDatabase database;

	public LocationProvider() {
	}

	@Override
	public boolean onCreate() {
		// AppContext is given the provider's context before the shared helper is fetched.
		AppContext.init(getContext());
		cache = DatabaseHelper.getInstance();
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String arg1, String[] arg2) {
		return 0;
	}

	@Override
	public Uri insert(Uri uri, ContentValues value) {
		database = cache.getWritableDatabase();
		int flag = (int) database.insert("Location",null, value);
		return null;

	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Cursor cursor = null;
		database = cache.getWritableDatabase();
		// Any URI other than the "list" path leaves cursor null, so the caller gets null.
		switch (URI_MATCHER.match(uri)) {
		case 1:
			cursor = database.query("Location",
					projection, selection, selectionArgs, null, null,
					sortOrder);
			break;
		}
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues value, String where,
			String[] selectionArgs) {
		database = cache.getWritableDatabase();
		// Returns the number of rows changed; UploadListener marks rows synced through this path.
		return database.update("Location", value, where,selectionArgs);
	}
}
