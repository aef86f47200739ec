/*
 * Reads MediaStore columns at the cursor's current row. getColumnIndexOrThrow throws
 * IllegalArgumentException when a column is absent.
 */
package multimedia.video.converter.utill;

import android.database.Cursor;
import android.provider.MediaStore;

public class VideoUtill {

    public static String getLong(Cursor cursor) {
        int index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
        // The row id comes back as a decimal string, so 42 becomes "42".
        return "" + cursor.getLong(index);
    }

    public static String getTime(Cursor cursor, String columnName) {
        // The column is read as an int and formatted by TimeUtils.toFormattedTime.
        int time = getInt(cursor, columnName);
        return TimeUtils.toFormattedTime(time);
    }

    public static int getInt(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndexOrThrow(columnName);
        return cursor.getInt(index);
    }
}
