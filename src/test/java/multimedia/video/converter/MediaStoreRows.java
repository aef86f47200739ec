/*
 * A test ContentProvider registered through Robolectric under the "media" authority, so MediaStore
 * uris resolve to it. query ignores the uri, projection, selection and sort order, and returns
 * every stored row under the stored columns, in the given order. delete always reports one row,
 * and the remaining operations do nothing.
 */
package multimedia.video.converter;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.shadows.ShadowContentResolver;

/** Plays the device's MediaStore in tests: every query answers with the given video rows. */
class MediaStoreRows extends ContentProvider {
	private final String[] columns;
	private final Object[][] rows;

	private MediaStoreRows(String[] columns, Object[][] rows) {
		this.columns = columns;
		this.rows = rows;
	}

	static void register(String[] columns, Object[]... rows) {
		// The column names must match the keys the activities read with getColumnIndexOrThrow, or
		// those lookups throw.
		ShadowContentResolver.registerProviderInternal("media", new MediaStoreRows(columns, rows));
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// A new cursor for each query, because each caller closes the cursor it gets. Every row
		// must be as long as columns, or MatrixCursor.addRow throws.
		MatrixCursor cursor = new MatrixCursor(columns);
		for (Object[] row : rows) {
			cursor.addRow(row);
		}
		return cursor;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Nothing is removed, so a later query still returns the same rows.
		return 1;
	}

	@Override
	public boolean onCreate() {
		return true;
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
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
